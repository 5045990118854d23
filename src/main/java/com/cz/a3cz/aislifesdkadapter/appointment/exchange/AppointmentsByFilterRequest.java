package com.cz.a3cz.aislifesdkadapter.appointment.exchange;

import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentStatus;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import lombok.Builder;
import lombok.Getter;

import org.joda.time.LocalDate;

/**
 * Criteria for searching LIFE Appointments of one Institution.
 */
@Getter
@Builder
public class AppointmentsByFilterRequest {

    /**
     * Statuses of Appointments that still wait for a decision of the practice
     */
    public static final Collection<AppointmentStatus> PENDING_APPOINTMENT_STATUSES = Collections.unmodifiableList(Arrays.asList(
            AppointmentStatus.REQUESTED,
            AppointmentStatus.ADJUSTED_REQUESTED,
            AppointmentStatus.ADJUSTED_CANCELLED));

    private final String institutionId;
    private final Collection<String> appointmentAisIds;
    private final Collection<String> calendarIds;
    private final Collection<AppointmentStatus> lifeAppointmentStatuses;
    private final LocalDate dateFrom;

    /**
     * @return LIFE Appointment filter with the criteria of this request
     */
    public AppointmentFilter toLifeAppointmentFilter() {
        AppointmentFilter filter = new AppointmentFilter();
        filter.setCgmUids(Collections.singletonList(institutionId));
        filter.setExIds(appointmentAisIds);
        filter.setCalendarExIds(calendarIds);
        filter.setStatus(lifeAppointmentStatuses);
        filter.setDateLaterThanOrEqual(dateFrom);
        return filter;
    }
}
