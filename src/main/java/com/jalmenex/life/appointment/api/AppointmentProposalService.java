package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentProposalRequest;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.CalendarView;
import com.jalmenex.life.appointment.dto.CalendarViewHolder;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.sas.SASCalendarView;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListPage;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.LocalDate;

/**
 * Generates appointment slotes proposals for physicians and institutions
 */
@Remote
@Categories("appointment")
public interface AppointmentProposalService {


    /**
     * Generates proposals for the specified physician and the specified dates from the properties in 'schedule' property
     *
     * @param request request for the proposals
     *
     * @return proposals
     */
    @Nonnull
    List<AppointmentProposal> computeAppointmentProposals(@Nonnull AppointmentProposalRequest request);


    /**
     * Generates next available proposals for the specified physician
     *
     * @param request request for the proposals
     *
     * @return proposals
     */
    @Nonnull
    List<AppointmentProposal> computeNextAvailableAppointmentProposals(@Nonnull AppointmentProposalRequest request, @Nullable ListPage page);


    /**
     * Returns a list of days on which any of the specified appointment types can be booked. Unless
     * MultiPhysician option is enabled for any of the requested appointment types, all the appointment types
     * must be assigned to the specified physician. Otherwise, all the appointment types must be assigned to the specified
     * institution.
     *
     * @param request containing apt.type ids, physician ids, and optionally an institution id
     *
     * @return a list of days on which the appointment types can be booked
     */
    @Nonnull
    List<LocalDate> searchNextAvailableAppointmentDays(@Nonnull AppointmentProposalRequest request);


    /**
     * Returning for every physician the next available appointment
     * This corresponds to {@link #searchAvailableSlots(FindAppointmentsRequest)},
     * but with {@linkplain FindAppointmentsRequest#withOnlyFirstAvailableSlot()} set, so
     * transferring this to the new caller site is straight forward.
     *
     * @param request for next available slots
     *
     * @return the next available appointments
     */
    @Nonnull
    CalendarView searchFirstAvailableSlots(@Nonnull FindAppointmentsRequest request);


    /**
     * Query possible appointment slots for doctor and his practices. The slots are only for the
     * given timespan / appointment types.
     *
     * @param request container for query slots
     *
     * @return appointment slot
     */
    @Nonnull
    Map<String, CalendarView> searchAvailableSlots(@Nonnull FindAppointmentsRequest request);


    /**
     * Query possible appointment slots for doctor and his practices. The slots are only for the
     * given timespan / appointment types, for SAS provider.
     *
     * @param request container for query slots
     *
     * @return appointment slot
     */
    @Nonnull
    List<SASCalendarView> searchSASAvailableSlots(@Nonnull FindAppointmentsRequest request);


    /**
     * Query possible appointment slots for doctor and his institutions. The slots are only for the
     * given timespan / appointment types.
     *
     * @param request container for query slots
     *
     * @return appointment slot
     */
    @Nonnull
    AppointmentSearchResult searchAppointmentProposals(@Nonnull PhysicianInstitutionSearchRequest request);


    /**
     * Query possible appointment slots for doctor and his institutions. The slots are only for the
     * given timespan / appointment types.
     *
     * @param request container for query slots
     *
     * @return appointment slot
     */
    @Nonnull
     CalendarViewHolder searchAvailableSlotsForPhysiciansAndInstitutions(@Nonnull FindAppointmentsRequest request);
}
