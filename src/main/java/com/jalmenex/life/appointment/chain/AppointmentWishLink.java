/*
 * Deprecated serializable pair of an Appointment2 and an AppointmentWish; both are stored by
 * reference and start null.
 */
package com.jalmenex.life.appointment.chain;

import java.io.Serializable;

@Deprecated
public class AppointmentWishLink implements Serializable {

	private static final long serialVersionUID = -7315380023146693021L;

	private Appointment2 appointment;
	private AppointmentWish wish;

	public Appointment2 getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment2 appointment) {
		this.appointment = appointment;
	}

	public AppointmentWish getWish() {
		return wish;
	}

	public void setWish(AppointmentWish wish) {
		this.wish = wish;
	}
}
