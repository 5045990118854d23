/*
 * Carries a list of appointments together with a long timestamp as one serializable unit.
 */
package com.jalmenex.life.appointment.chain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppointmentBatch implements Serializable {
	private static final long serialVersionUID = -3929139985017841122L;

	/**
	 * Starts as an empty ArrayList, so getAppointments is non-null unless setAppointments passes
	 * null; the list is returned live.
	 */
	private List<Appointment2> appointments = new ArrayList<Appointment2>();

	private long timestamp;

	public List<Appointment2> getAppointments() {
		return appointments;
	}

	public void setAppointments(List<Appointment2> appointments) {
		this.appointments = appointments;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
