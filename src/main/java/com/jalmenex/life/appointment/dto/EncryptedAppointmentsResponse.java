/*
 * Serializable reply holding a list of AppointmentEncrypted items and a separate long maxResults
 * count.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EncryptedAppointmentsResponse implements Serializable {

	private static final long serialVersionUID = -1620224411556398540L;
	
	/**
	 * Starts as an empty ArrayList, so getAppointments stays non-null unless setAppointments is
	 * passed null.
	 */
	private List<AppointmentEncrypted> appointments = new ArrayList<AppointmentEncrypted>();
	/**
	 * Defaults to 0; it is set independently and is never derived from the list size.
	 */
	private long maxResults;
	
	public List<AppointmentEncrypted> getAppointments() {
		return appointments;
	}
	public void setAppointments(List<AppointmentEncrypted> appointments) {
		this.appointments = appointments;
	}
	public long getMaxResults() {
		return maxResults;
	}
	public void setMaxResults(long maxResults) {
		this.maxResults = maxResults;
	}
	
}
