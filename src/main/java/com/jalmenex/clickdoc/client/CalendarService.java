package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.core.NamedService;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface CalendarService extends NamedService {
	String SERVICE_NAME = "LegacyCalendarService";
	
	/**
	 * Fetches a calendar by its register id.
	 *
	 * @param exId
	 * 		Calendar's register id.
	 * @return Received calendar.
	 */
	@Nullable
	Calendar findCalendarByExId(@Nonnull String exId);
}
