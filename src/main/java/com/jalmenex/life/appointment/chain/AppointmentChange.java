/*
 * Describes one change to an appointment by holding the appointment before and after, a set of
 * change types and three boolean flags. It computes nothing, so callers set the change types and
 * flags, and nothing checks them against the two appointments. Unlike most holders in this
 * package, it does not implement Serializable.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.appointment.dto.AppointmentChangeType;

import java.util.Set;

public class AppointmentChange {

	private String changeId;
	private Appointment2 oldAppointment;
	private Appointment2 newAppointment;
	private Set<AppointmentChangeType> changeTypes;
	/**
	 * Primitive booleans default to false, so a fresh change notifies no one and is not marked
	 * rescheduled until a setter says otherwise.
	 */
	private boolean notifyPatient;
	private boolean notifyPhysician;
	private boolean rescheduled;

	public String getChangeId() {
		return changeId;
	}

	public void setChangeId(String changeId) {
		this.changeId = changeId;
	}

	public Appointment2 getOldAppointment() {
		return oldAppointment;
	}

	public void setOldAppointment(Appointment2 oldAppointment) {
		this.oldAppointment = oldAppointment;
	}

	public Appointment2 getNewAppointment() {
		return newAppointment;
	}

	public void setNewAppointment(Appointment2 newAppointment) {
		this.newAppointment = newAppointment;
	}

	public Set<AppointmentChangeType> getChangeTypes() {
		return changeTypes;
	}

	public void setChangeTypes(Set<AppointmentChangeType> changeTypes) {
		this.changeTypes = changeTypes;
	}

	public boolean getNotifyPatient() {
		return notifyPatient;
	}

	public void setNotifyPatient(boolean notifyPatient) {
		this.notifyPatient = notifyPatient;
	}

	public boolean getNotifyPhysician() {
		return notifyPhysician;
	}

	public void setNotifyPhysician(boolean notifyPhysician) {
		this.notifyPhysician = notifyPhysician;
	}

	public boolean getRescheduled() {
		return rescheduled;
	}

	public void setRescheduled(boolean rescheduled) {
		this.rescheduled = rescheduled;
	}

}
