package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainResponseResult;
import com.jalmenex.life.appointment.dto.appointmenttypechain.RequestAppointmentChainResponse;
import com.jalmenex.life.common.annotations.Categories;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/** The interface to the appointment chain service. */
@Remote
@Categories(values = "appointment")
public interface AppointmentChainService {
    /**
     * This method will find the appointments' possible routes for the appointments to book.
     *
     * @param iAppointmentRequest AppointmentRequest
     * @return appointmentsChainResponse RequestAppointmentChainResponse
     */
    RequestAppointmentChainResponse requestAppointmentsChain(
            @Nonnull Collection<AppointmentRequest> iAppointmentRequest);

    /**
     * This method will process chained appointment objects and create or update the respective
     * appointments.
     *
     * @param appointments collection of appointments of pre-processed chained appointments.
     * @param sendMail flag to enable/disable email notification
     * @return collection of AppointmentChainResponseResult
     */
    @Nonnull
    Collection<AppointmentChainResponseResult> processChainedAppointments(
            @Nonnull Collection<AppointmentEncrypted> appointments, boolean sendMail);

    /**
     * This method will process Chained appointment objects and create the respective appointments.
     *
     * @param appointments collection of appointments of chained appointments.
     * @return collection of AppointmentChainResponseResult
     */
    @Nonnull
    Collection<AppointmentChainResponseResult> createChainedAppointments(
            @Nonnull Collection<AppointmentEncrypted> appointments);

    /**
     * This method will adjust already booked chained appointments
     *
     * @param iAppointmentRequest AppointmentRequest
     * @return RequestAppointmentChainResponse
     */
    @Nonnull
    RequestAppointmentChainResponse adjustChainedAppointments(
            @Nonnull Collection<AppointmentRequest> iAppointmentRequest);

    /**
     * This method will adjust specified appointments
     *
     * @param appointments list of appointments to be adjusted
     * @param changeType type of changes requested
     * @param sendMail flag to enable/disable email notification
     */
    public Collection<AppointmentChainResponseResult> adjustChainedAppointmentsPractice(
            @Nonnull Collection<AppointmentEncrypted> appointments,
            @Nonnull Map<String, AppointmentChangeType> changeType,
            boolean sendMail);
}
