/*
 * Pairs one audit log entry with the appointment it concerns, as a serializable holder; both
 * references are stored as given and stay null until set.
 */
package com.jalmenex.life.appointment.chain;

import com.jalmenex.life.auditlog.dto.AuditlogEntry;

import java.io.Serializable;

public class AppointmentAuditRecord implements Serializable {

	private static final long serialVersionUID = 8334724494941655565L;

	private AuditlogEntry auditEntry;

	private Appointment2 appointment;

	public AuditlogEntry getAuditEntry() {
		return auditEntry;
	}

	public void setAuditEntry(AuditlogEntry auditEntry) {
		this.auditEntry = auditEntry;
	}

	public Appointment2 getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment2 appointment) {
		this.appointment = appointment;
	}

}
