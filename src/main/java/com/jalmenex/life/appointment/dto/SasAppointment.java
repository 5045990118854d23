/*
 * Serializable appointment record holding an id, encrypted broker metadata, a status and an
 * internal status. It also holds a date with a time offset and duration, plus an adjusted
 * appointment id and flag. Each accessor reads or writes its field directly, with no checks or
 * derived values.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class SasAppointment implements Serializable
{
	/**
	 * Fixed serialization id; changing it breaks deserializing records written earlier.
	 */
	private static final long serialVersionUID = 369273100642553815L;

	private String id;
	/**
	 * When this field is non-null, its runtime class must be Serializable, or serializing this
	 * record fails.
	 */
	private AppointmentBrokerMetadataEncrypted appointmentBrokerMetadataEncrypted;
	private AppointmentStatus appointmentStatus;
	/**
	 * The offset, date and duration form the same trio as in OriginalAppointmentDetails and
	 * TimeLock; the two Integers may be null.
	 */
	private Integer timeOffset;
	private LocalDate date;
	private Integer timeDuration;
	/**
	 * Nothing ties adjustedAppointmentId to the adjusted flag, so either one can be set without
	 * the other.
	 */
	private String adjustedAppointmentId;
	/**
	 * A primitive boolean that defaults to false. Its accessors are isAppointmentAdjusted and
	 * setAppointmentAdjusted, so bean tools see the property as appointmentAdjusted.
	 */
	private boolean isAppointmentAdjusted;
	/**
	 * Set independently of appointmentStatus; neither value updates the other.
	 */
	private AppointmentInternalStatus internalStatus;

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public AppointmentBrokerMetadataEncrypted getAppointmentBrokerMetadataEncrypted() {
		return appointmentBrokerMetadataEncrypted;
	}

	public void setAppointmentBrokerMetadataEncrypted(final AppointmentBrokerMetadataEncrypted appointmentBrokerMetadataEncrypted) {
		this.appointmentBrokerMetadataEncrypted = appointmentBrokerMetadataEncrypted;
	}

	public AppointmentStatus getAppointmentStatus() {
		return appointmentStatus;
	}

	public void setAppointmentStatus(final AppointmentStatus appointmentStatus) {
		this.appointmentStatus = appointmentStatus;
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

	public Integer getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(final Integer timeDuration) {
		this.timeDuration = timeDuration;
	}

	public String getAdjustedAppointmentId() {
		return this.adjustedAppointmentId;
	}

	public void setAdjustedAppointmentId(final String adjustedAppointmentId) {
		this.adjustedAppointmentId = adjustedAppointmentId;
	}

	public boolean isAppointmentAdjusted() {
		return this.isAppointmentAdjusted;
	}

	public void setAppointmentAdjusted(final boolean isAppointmentAdjusted) {
		this.isAppointmentAdjusted = isAppointmentAdjusted;
	}

	public AppointmentInternalStatus getInternalStatus() {
		return this.internalStatus;
	}

	public void setInternalStatus(final AppointmentInternalStatus internalStatus) {
		this.internalStatus = internalStatus;
	}
}
