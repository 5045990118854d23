/*
 * Serializable block of time on a calendar: a date, a time offset and duration, and a calendarId.
 * It may also hold a note, a locum doctor name and a location id. Each setter stores its value
 * without any check.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

import javax.annotation.Nonnull;

import org.joda.time.LocalDate;

public class TimeLock implements Serializable
{
	private static final long serialVersionUID = 4867660685019427487L;
	private LocalDate date;
	private Integer timeDuration;
	private Integer timeOffset;
	private String calendarId;
	private String note;
	private String locumDoctorName;
	private String locationId;

	public TimeLock()
	{
	}

	public TimeLock(@Nonnull final LocalDate date, @Nonnull final Integer timeOffset, @Nonnull final Integer timeDuration, @Nonnull final String calendarId)
	{
		this.date = date;
		this.timeOffset = timeOffset;
		this.timeDuration = timeDuration;
		this.calendarId = calendarId;
	}

	public LocalDate getDate()
	{
		return date;
	}

	public void setDate(final LocalDate date)
	{
		this.date = date;
	}

	public Integer getTimeDuration()
	{
		return timeDuration;
	}

	public void setTimeDuration(final Integer timeDuration)
	{
		this.timeDuration = timeDuration;
	}

	public Integer getTimeOffset()
	{
		return timeOffset;
	}

	public void setTimeOffset(final Integer timeOffset)
	{
		this.timeOffset = timeOffset;
	}

	public String getCalendarId()
	{
		return calendarId;
	}

	public void setCalendarId(final String calendarId)
	{
		this.calendarId = calendarId;
	}

	/**
	 * Optional free text; it is null unless setNote is called.
	 */
	public String getNote() { return note; }

	public void setNote(String note) { this.note = note; }

	public String getLocumDoctorName() {
		return locumDoctorName;
	}

	public void setLocumDoctorName(String locumDoctorName) {
		this.locumDoctorName = locumDoctorName;
	}

	/**
	 * Optional as well; only setLocationId sets it, since no constructor takes it.
	 */
	public String getLocationId() { return locationId; }

	public void setLocationId(String locationId) { this.locationId = locationId; }
}
