package com.jalmenex.clickdoc.appointment;

import com.jalmenex.life.core.checks.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Appointment related date/time utilities
 */
public class AppointmentDates {

	/**
	 * Combine the specified date and time to a date/time.
	 *
	 * @param date   date to combine
	 * @param time   time of day, considered by priority
	 * @param offset offset (minutes) of time of day, if time is null
	 */
	public static DateTime combineDateAndTime(@Nonnull LocalDate date, @Nullable LocalTime time,
	                                          @Nullable Integer offset) {
		Preconditions.requireNotNull(date, "Date cannot be null.");
		Preconditions.requireTrue(time != null || offset != null, "Time or timeOffset must be specified.");

		DateTime startDateTime;
		if (time != null) {
			startDateTime = date.toDateTime(time);
		} else {
			startDateTime = date.toDateTime(LocalTime.fromMillisOfDay(offset.intValue() * 60 * 1000));
		}

		return startDateTime;
	}
}
