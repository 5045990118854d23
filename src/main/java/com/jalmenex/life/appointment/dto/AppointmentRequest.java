/*
 * Serializable bean wrapping one AppointmentEncrypted together with a numeric request id, an
 * appointment type id and the id of an older appointment.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentRequest implements Serializable {

	private static final long serialVersionUID = -710985741536109139L;

	/**
	 * This is a primitive int, so an unset request id reads as 0, not null.
	 */
	private int requestId;
	private AppointmentEncrypted appointment;
	private String appointmentTypeId;
	/**
	 * The old appointment id stays null unless a caller sets it; nothing here checks that it
	 * refers to an existing appointment.
	 */
	private String oldAppointmentId;

	public int getRequestId() {
		return requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public AppointmentEncrypted getAppointment() {
		return appointment;
	}

	public void setAppointment(AppointmentEncrypted appointment) {
		this.appointment = appointment;
	}

	public String getAppointmentTypeId() {
		return appointmentTypeId;
	}

	public void setAppointmentTypeId(String appointmentTypeId) {
		this.appointmentTypeId = appointmentTypeId;
	}

	public String getOldAppointmentId() {
		return oldAppointmentId;
	}

	public void setOldAppointmentId(String oldAppointmentId) {
		this.oldAppointmentId = oldAppointmentId;
	}
}
