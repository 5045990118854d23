/*
 * Builds a Joda DateTime from a separate local date and time and moves it back by a count of
 * units; subtractPeriod is what RecallTextResolver uses for recall due dates. subtractInterval can
 * place the fields in a named zone, while subtractPeriod always works in the default zone.
 * getInstitutionTimezone looks up an institution's configured time zone, reading the client's
 * temporary cache first and filling it from the Participant service on a miss.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.chain.ReminderUnit;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.shared.cdm.Period;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DateTimeUtil {

    /**
     * Substract time interval from given date and time.
     *
     * @param date
     * @param time
     * @param unit
     * @param interval
     * @param timeZone time zone e.g. "Europe/Berlin"
     * @return DateTime
     */
    @Nonnull
    public static DateTime subtractInterval(@Nonnull LocalDate date, @Nonnull LocalTime time,
                                            @Nonnull ReminderUnit unit, @Nonnull Integer interval, @Nullable String timeZone) {

        // Starting from now() and overwriting the date and time keeps only the zone of now();
        // milliseconds are set to 0, so two calls with the same input in the same zone give the
        // same instant.
        DateTime dateTime;
        if (Strings.isEmpty(timeZone)) {
            dateTime = DateTime.now().withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth())
                    .withTime(time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute(), 0);
        } else {
            // withZone comes before withDate and withTime so that the given fields are read as
            // wall-clock time in that zone rather than in the default zone.
            dateTime = DateTime.now().withZone(DateTimeZone.forID(timeZone))
                    .withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth())
                    .withTime(time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute(), 0);
        }

        // Example: time 10:30, unit HOURS, interval 2 gives 08:30 on the same date; any unit other
        // than these three throws BadArgumentException.
        switch (unit) {
            case MINUTES:
                return dateTime.minusMinutes(interval);
            case HOURS:
                return dateTime.minusHours(interval);
            case DAYS:
                return dateTime.minusDays(interval);
            default:
                throw new BadArgumentException("TimeInterval " + unit + " not supported");
        }
    }

    /**
     * Subtract recall period from given due date.
     *
     * @param date
     * @param time
     * @param period
     * @param value
     * @return DateTime
     */
    @Nonnull
    public static DateTime subtractPeriod(@Nonnull LocalDate date, @Nonnull LocalTime time, @Nonnull Period period,
                                          @Nonnull Integer value) {

        DateTime dateTime = DateTime.now().withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth())
                .withTime(time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute(), 0);

        // NONE returns the due date unchanged; WEEK with value 1 gives the same time seven days
        // earlier, and MONTH relies on Joda clamping to the last valid day of a shorter month.
        switch (period) {
            case NONE:
                return dateTime;
            case MINUTE:
                return dateTime.minusMinutes(value);
            case HOUR:
                return dateTime.minusHours(value);
            case DAY:
                return dateTime.minusDays(value);
            case WEEK:
                return dateTime.minusWeeks(value);
            case MONTH:
                return dateTime.minusMonths(value);
            case YEAR:
                return dateTime.minusYears(value);
            default:
                throw new BadArgumentException("TimeInterval " + period + " not supported");
        }
    }

    /**
     * Returns the current time zone of an institution in format 'country/city'. Returns null if the institution id is empty.
     */
    public static String getInstitutionTimezone(ClickdocClient client, String institutionId) {
        if (Strings.isEmpty(institutionId)) {
            return null;
        }
        // The cache is filled after a miss so that later calls for the same institution skip the
        // service call.
        InstitutionConfig institutionConfig = client.getTemporaryCachedDataService().getInstitutionConfig(institutionId);
        if (institutionConfig == null) {
            InstitutionAdminService institutionAdminService = client.getServiceLocator().getService("Participant", InstitutionAdminService.class);
            institutionConfig = institutionAdminService.getInstitutionConfig(institutionId);
            client.getTemporaryCachedDataService().cacheInstitutionConfig(institutionConfig);
        }
        String timezone = institutionConfig.getProperties().get(InstitutionConfigOption.timezone.name());
        return timezone;
    }
}
