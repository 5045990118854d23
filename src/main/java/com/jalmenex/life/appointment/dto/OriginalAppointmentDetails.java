/*
 * Serializable snapshot of an appointment, identified by originalAppointmentId. It records the
 * appointment's date, time offset, duration and AppointmentStatus, and every setter stores its
 * value without any check.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class OriginalAppointmentDetails implements Serializable
{
	private static final long serialVersionUID = 6075459664920459208L;
	private String originalAppointmentId;
	/**
	 * Uses the same Integer offset and duration pair as SasAppointment and TimeLock; both values
	 * are boxed and may be null.
	 */
	private Integer timeDuration;
	private Integer timeOffset;
	/**
	 * A Joda LocalDate, which holds a calendar date with no time of day or time zone.
	 */
	private LocalDate date;
	/**
	 * Null until set; nothing here links it to the other fields.
	 */
	private AppointmentStatus originalAppointmentStatus;

	public String getOriginalAppointmentId() {
		return originalAppointmentId;
	}

	public void setOriginalAppointmentId(final String originalAppointmentId) {
		this.originalAppointmentId = originalAppointmentId;
	}

	public Integer getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(final Integer timeDuration) {
		this.timeDuration = timeDuration;
	}

	public Integer getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(final Integer timeOffset) {
		this.timeOffset = timeOffset;
	}

	public LocalDate getDate() {
		return date;
	}

	public void setDate(final LocalDate date) {
		this.date = date;
	}

	public AppointmentStatus getOriginalAppointmentStatus() {
		return originalAppointmentStatus;
	}

	public void setOriginalAppointmentStatus(final AppointmentStatus originalAppointmentStatus) {
		this.originalAppointmentStatus = originalAppointmentStatus;
	}
}
