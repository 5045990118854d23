/*
 * Answer to an appointment request, holding an int requestId, two encrypted appointments
 * (appointmentEncrypted and originalAppointment), an elViAccessCodeToken string and a message
 * Template. RequestAppointmentChainResponse collects several of these.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.communication.dto.Template;

import java.io.Serializable;

public class RequestAppointmentResponse implements Serializable {

	private static final long serialVersionUID = -4422840420812889427L;

	/**
	 * Primitive int, so an unset id reads 0 rather than null.
	 */
	private int requestId;
	private AppointmentEncrypted appointmentEncrypted;
	/**
	 * Kept separate from appointmentEncrypted. Both may be set at once, and nothing here links or
	 * compares the two.
	 */
	private AppointmentEncrypted originalAppointment;
	private String elViAccessCodeToken;
	private Template messageTemplate;

	public int getRequestId() {
		return requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public AppointmentEncrypted getAppointmentEncrypted() {
		return appointmentEncrypted;
	}

	public void setAppointmentEncrypted(AppointmentEncrypted appointmentEncrypted) {
		this.appointmentEncrypted = appointmentEncrypted;
	}

	public AppointmentEncrypted getOriginalAppointment() {
		return originalAppointment;
	}

	public void setOriginalAppointment(AppointmentEncrypted originalAppointment) {
		this.originalAppointment = originalAppointment;
	}

	public String getElViAccessCodeToken() {
		return elViAccessCodeToken;
	}

	public void setElViAccessCodeToken(String elViAccessCodeToken) {
		this.elViAccessCodeToken = elViAccessCodeToken;
	}

	public Template getMessageTemplate() {
		return messageTemplate;
	}

	public void setMessageTemplate(Template messageTemplate) {
		this.messageTemplate = messageTemplate;
	}
}
