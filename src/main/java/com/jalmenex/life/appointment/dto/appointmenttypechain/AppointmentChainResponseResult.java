/*
 * Result of an appointment chain response: a collection of encrypted appointments plus one message
 * Template for the whole result. The Collection type promises no order, and both fields are stored
 * and returned by reference.
 */
package com.jalmenex.life.appointment.dto.appointmenttypechain;

import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.communication.dto.Template;

import java.io.Serializable;
import java.util.Collection;

public class AppointmentChainResponseResult implements Serializable {

	private static final long serialVersionUID = -3960672022135246417L;

	private Collection<AppointmentEncrypted> appointmentsEncrypted;
	private Template messageTemplate;

	public Collection<AppointmentEncrypted> getAppointmentsEncrypted() {
		return appointmentsEncrypted;
	}

	public void setAppointmentsEncrypted(Collection<AppointmentEncrypted> appointmentsEncrypted) {
		this.appointmentsEncrypted = appointmentsEncrypted;
	}

	public Template getMessageTemplate() {
		return messageTemplate;
	}

	public void setMessageTemplate(Template messageTemplate) {
		this.messageTemplate = messageTemplate;
	}
}
