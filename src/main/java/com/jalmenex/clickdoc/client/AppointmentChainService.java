package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.ChainedAppointmentDetails;
import com.jalmenex.life.appointment.chain.ReminderSeries;

import java.util.Collection;

import javax.annotation.Nonnull;

public interface AppointmentChainService extends NamedService {

    String SERVICE_NAME = "AppointmentChainService";

    /**
     * Requests the creation of an appointment chain.
     * @param series The parameters for creating the appointment chain
     * @return The created appointments
     */
    @Nonnull
    Collection<Appointment2> requestAppointmentsChain(@Nonnull ReminderSeries series);

    /**
     * Process chained appointments by either accepting, rejecting or canceling appointments.
     * @param appointments The appointment for which a chain shall be preprocessed
     * @return The changed appointments
     */
    @Nonnull
    Collection<Appointment2> processChainedAppointments(@Nonnull Collection<Appointment2> appointments, @Nonnull AppointmentStatus status, boolean supportChain);

    Collection<Appointment2> adjustChainedAppointmentsPractice(@Nonnull Collection<Appointment2> appointments, boolean supportChain);

    Collection<Appointment2> createChainedAppointments(@Nonnull Collection<Appointment2> appointments, boolean supportChain, boolean force);

    /**
     * Update appointments. If the appointment is part of a chain, update the chain also.
     *
     * @param chainedDetails identify object for updating.
     */
    @Nonnull
    Collection<Appointment2> adjustChainedAppointments(@Nonnull ChainedAppointmentDetails chainedDetails);
}
