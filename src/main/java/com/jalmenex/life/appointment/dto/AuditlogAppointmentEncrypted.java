/*
 * Pairs an audit log entry with an encrypted appointment so that both travel together in one
 * serializable object. Both fields start null and are set independently, and the getters return
 * the stored references.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.auditlog.dto.AuditlogEntry;

import java.io.Serializable;

public class AuditlogAppointmentEncrypted implements Serializable {

	private static final long serialVersionUID = 1509252125536316823L;

	private AuditlogEntry auditlogMetaData;
	private AppointmentEncrypted appointmentEncrypted;

	public AuditlogEntry getAuditlogMetaData() {
		return auditlogMetaData;
	}

	public void setAuditlogMetaData(AuditlogEntry auditlogMetaData) {
		this.auditlogMetaData = auditlogMetaData;
	}

	public AppointmentEncrypted getAppointmentEncrypted() {
		return appointmentEncrypted;
	}

	public void setAppointmentEncrypted(AppointmentEncrypted appointmentEncrypted) {
		this.appointmentEncrypted = appointmentEncrypted;
	}
}
