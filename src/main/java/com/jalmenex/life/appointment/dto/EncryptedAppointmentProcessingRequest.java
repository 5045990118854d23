/*
 * Carries a batch of AppointmentEncrypted items together with a flag to skip notification. It does
 * not implement Serializable, and both constructors store the given collection by reference.
 */
package com.jalmenex.life.appointment.dto;

import java.util.Collection;

public class EncryptedAppointmentProcessingRequest {
	private Collection<AppointmentEncrypted> appointments;
	/**
	 * A primitive boolean, so it is false whenever the no-arg constructor is used.
	 */
	private boolean skipNotification;

	/**
	 * Leaves appointments null and skipNotification false, ready to be filled through the setters.
	 */
	public EncryptedAppointmentProcessingRequest() {}

	public EncryptedAppointmentProcessingRequest(Collection<AppointmentEncrypted> appointments, boolean skipNotification) {
		this.appointments = appointments;
		this.skipNotification = skipNotification;
	}

	public Collection<AppointmentEncrypted> getAppointments() {
		return appointments;
	}

	public void setAppointments(Collection<AppointmentEncrypted> appointments) {
		this.appointments = appointments;
	}

	public boolean isSkipNotification() {
		return skipNotification;
	}

	public void setSkipNotification(boolean skipNotification) {
		this.skipNotification = skipNotification;
	}
}
