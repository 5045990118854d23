package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public interface AppointmentConfigService extends NamedService {

    String SERVICE_NAME = AppointmentConfigService.class.getSimpleName();


    /**
     * Retrieves the time lock series matching the query filter range by the from and to fields.
     *
     * @param institutionId The institution ID
     * @param from          The optional start date
     * @param to            The optional end date
     * @return the time lock series matching the query filter range
     */
    @Nonnull
    Collection<TimeLockSequence> findTimeLockSequencesByInstitutionAndDate(@Nonnull String institutionId, @Nullable LocalDate from, @Nullable LocalDate to);

    /**
     * Replaces time lock series for a date range
     *
     * @param from         The required from value.
     * @param to           The required to value
     * @param series       The series which shall be saved at the times passed by the from and to fields
     * @param stillPending The flag indicating if all pending time lock sequences should be replaced
     * @return The created time lock series.
     */
    @Nonnull
    Collection<TimeLockSequence> replaceTimeLockSequences(@Nonnull LocalDateTime from, @Nonnull LocalDateTime to, @Nullable Collection<TimeLockSequence> series, @Nullable Boolean stillPending);
}
