/*
 * Looks up a calendar by its external id. A group child that shares its calendar routes the lookup
 * through the group's client, and every other session asks the Appointment backend's calendar
 * service directly.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.practice.PracticeGroupHelper;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LegacyCalendarService implements CalendarService {
   private final ClickdocClient context;

   public LegacyCalendarService(ClickdocClient context) {
      this.context = context;
   }

   @Override
   @Nullable
   public Calendar findCalendarByExId(@Nonnull String calendarExId) {
      // A null id fails here, before the routing check.
      Preconditions.requireNotNull(calendarExId, "calendarExId may not be null.");
      if (PracticeGroupHelper.isChildWithSharedCalendar(this.context)) {
         return this.context.getSdkName().createMedicalViewService().findCalendarByExId(calendarExId);
      } else {
         com.jalmenex.life.appointment.api.CalendarService calendarService = this.context.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.CalendarService.class);
         return calendarService.findCalendarByExId(calendarExId);
      }
   }

   @Override
   public String getServiceName() {
      return "LegacyCalendarService";
   }
}
