/*
 * Returns the institution id that owns an appointment by passing the id to the remote appointment
 * service after a null check.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.checks.Preconditions;

import javax.annotation.Nonnull;

public class LegacyLifeClientAppointmentService implements LifeClientAppointmentService {

    private final com.jalmenex.life.appointment.api.LifeClientAppointmentService appointmentService;

    public LegacyLifeClientAppointmentService(
            com.jalmenex.life.appointment.api.LifeClientAppointmentService appointmentService) {
        this.appointmentService = appointmentService;
    }

    @Nonnull
    @Override
    public String getInstitutionIdByAppointmentId(@Nonnull String id) {
        // Only null is rejected here; an empty id reaches the remote service.
        Preconditions.requireNotNull(id, "The appointment id should not be null.");

        return appointmentService.getInstitutionIdByAppointmentId(id);
    }

    @Override
    public String getServiceName() {
        return "LifeClientAppointmentService";
    }
}
