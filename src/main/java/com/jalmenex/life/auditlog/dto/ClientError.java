/*
 * Holds a serializable record of an error reported by a client, with every field set through plain
 * getters and setters. The static factory fromException fills type, message, stack trace and
 * timestamp from a Java exception. It leaves severity, cgmId, the related system fields and silent
 * null for the caller to set.
 */
package com.jalmenex.life.auditlog.dto;

import com.jalmenex.life.common.dto.Severity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ClientError implements Serializable {

	private String type;
	private String message;
	/**
	 * Each element is one frame's toString text, kept in the exception's order with the innermost
	 * call first.
	 */
	private List<String> stackTrace;
	private DateTime timestamp;
	private Severity severity;
	private String cgmId;
	private String relatedSystemName;
	private String relatedSystemVersion;
	private Boolean silent;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getStackTrace() {
		return stackTrace;
	}
	public void setStackTrace(List<String> stackTrace) {
		this.stackTrace = stackTrace;
	}

	public DateTime getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(DateTime timestamp) {
		this.timestamp = timestamp;
	}

	public Severity getSeverity() {
		return severity;
	}
	public void setSeverity(Severity severity) {
		this.severity = severity;
	}

	public String getCgmId() {
		return cgmId;
	}
	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}

	public String getRelatedSystemName() {
		return relatedSystemName;
	}
	public void setRelatedSystemName(String relatedSystemName) {
		this.relatedSystemName = relatedSystemName;
	}

	public String getRelatedSystemVersion() {
		return relatedSystemVersion;
	}
	public void setRelatedSystemVersion(String relatedSystemVersion) {
		this.relatedSystemVersion = relatedSystemVersion;
	}

	public Boolean getSilent() {
		return silent;
	}
	public void setSilent(Boolean silent) {
		this.silent = silent;
	}


	/**
	 * exn must not be null; a null localized message is stored as null.
	 */
	public static ClientError fromException( Exception exn ) {
		ClientError error = new ClientError();
		error.setType(exn.getClass().getName());
		error.setMessage(exn.getLocalizedMessage());
		StackTraceElement[] stackTrace = exn.getStackTrace();
		// Sized to the frame count, so an exception with no frames gives an empty list rather than
		// null.
		error.setStackTrace(new ArrayList<String>(stackTrace.length));
		for (StackTraceElement line : stackTrace) {
			error.getStackTrace().add(line.toString());
		}
		// Records when the conversion ran, not when the exception was thrown.
		error.setTimestamp(DateTime.now());
		return error;
	}
}
