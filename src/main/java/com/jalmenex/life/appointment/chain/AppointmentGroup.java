/*
 * Groups a collection of appointments with one shared status and two boolean flags, serializable
 * as a unit. The all-arguments constructor stores the collection by reference without copying it.
 * The no-argument constructor leaves appointments and status null and both flags false.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentStatus;

import java.io.Serializable;
import java.util.Collection;

public class AppointmentGroup implements Serializable {
	private static final long serialVersionUID = -6193165561165889366L;

	private Collection<Appointment2> appointments;

	private AppointmentStatus status;

	private boolean confirmed;

	private boolean urgent;

	public AppointmentGroup() {
	}

	/**
	 * The status is kept once for the whole group; nothing here checks it against the statuses of
	 * the contained appointments.
	 */
	public AppointmentGroup(Collection<Appointment2> appointments, AppointmentStatus status, boolean confirmed, boolean urgent) {
		this.appointments = appointments;
		this.status = status;
		this.confirmed = confirmed;
		this.urgent = urgent;
	}

	public Collection<Appointment2> getAppointments() {
		return appointments;
	}

	public void setAppointments(Collection<Appointment2> appointments) {
		this.appointments = appointments;
	}

	public AppointmentStatus getStatus() {
		return status;
	}

	public void setStatus(AppointmentStatus status) {
		this.status = status;
	}

	public boolean getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public boolean getUrgent() {
		return urgent;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

}
