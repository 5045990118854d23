/*
 * Bundles several RequestAppointmentResponse objects under one message Template. Each inner
 * response has its own messageTemplate field as well, so a result can carry a template at both
 * levels, and this class does not relate them. The collection is kept by reference.
 */
package com.jalmenex.life.appointment.dto.appointmenttypechain;

import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.communication.dto.Template;

import java.io.Serializable;
import java.util.Collection;

public class RequestAppointmentChainResponse implements Serializable {

	private static final long serialVersionUID = -479800448728105277L;

	private Collection<RequestAppointmentResponse> requestedAppointments;
	private Template messageTemplate;

	public Collection<RequestAppointmentResponse> getRequestedAppointments() {
		return requestedAppointments;
	}

	public void setRequestedAppointments(Collection<RequestAppointmentResponse> requestedAppointments) {
		this.requestedAppointments = requestedAppointments;
	}

	public Template getMessageTemplate() {
		return messageTemplate;
	}

	public void setMessageTemplate(Template messageTemplate) {
		this.messageTemplate = messageTemplate;
	}
}
