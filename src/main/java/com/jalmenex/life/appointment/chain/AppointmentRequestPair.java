/*
 * Pairs an appointment request with an appointment; both fields are package-private, so classes in
 * this package can set them directly without the setters.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentRequest;

public class AppointmentRequestPair {
	
	AppointmentRequest request;
	
	Appointment2 appointment;

	public AppointmentRequest getRequest() {
		return request;
	}

	public void setRequest(AppointmentRequest request) {
		this.request = request;
	}

	public Appointment2 getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment2 appointment) {
		this.appointment = appointment;
	}

}
