/*
 * Audit log record of who did what and when: a userId, an action string and a Joda-Time DateTime
 * timestamp. AuditlogAppointmentEncrypted attaches one of these to an encrypted appointment.
 */
package com.jalmenex.life.auditlog.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

public class AuditlogEntry implements Serializable {

	private static final long serialVersionUID = 3045486424770990450L;

	private String userId;
	private String action;
	private DateTime timestamp;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public DateTime getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(DateTime timestamp) {
		this.timestamp = timestamp;
	}
}
