/*
 * Remote EJB interface for calendars. Calendars are created and updated in batches, or created
 * singly together with a physician id. They are found by exId and deleted by id.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.CalendarCreationResponse;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories("appointment")
public interface CalendarService {

    @Nonnull
    Collection<Calendar> createCalendars(@Nonnull Collection<Calendar> calendars);

    /**
     * Unlike the batch create, it returns a CalendarCreationResponse rather than the calendar
     * itself.
     */
    @Nonnull
    CalendarCreationResponse createCalendarWithExtendedPhysician(@Nonnull Calendar calendar, @Nonnull String physicianId);
    
    @Nonnull
    Collection<Calendar> updateCalendars(@Nonnull Collection<Calendar> calendars);

    /**
     * The result is nullable, so callers must handle no match.
     */
    @NonXA
    @Nullable
    Calendar findCalendarByExId(@Nonnull String exId);
    
    void deleteCalendars(@Nonnull Collection<String> cascadeIds);
}
