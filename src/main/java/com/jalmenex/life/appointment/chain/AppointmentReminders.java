/*
 * Pairs an appointment with a collection of reminders, set either through the two-argument
 * constructor or the setters; both are stored by reference and neither is checked for null.
 */
package com.jalmenex.life.appointment.chain;

import java.util.Collection;

public class AppointmentReminders {

	private Appointment2 appointment;

	/**
	 * Separate from Appointment2's own reminders field; nothing here keeps the two collections in
	 * step.
	 */
	private Collection<Reminder> reminders;

	public AppointmentReminders() {
	}

	public AppointmentReminders(Appointment2 appointment, Collection<Reminder> reminders) {
		this.appointment = appointment;
		this.reminders = reminders;
	}

	public Appointment2 getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment2 appointment) {
		this.appointment = appointment;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}
}
