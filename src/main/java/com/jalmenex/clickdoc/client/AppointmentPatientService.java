package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.ParticipantTodo;

import java.util.Collection;

import javax.annotation.Nonnull;

public interface AppointmentPatientService extends NamedService {

    String SERVICE_NAME = "AppointmentPatientService";

    /**
     * Creates an appointment task registered to the given appointment for the patient.
     *
     * @param patientsAppointment The appointments the todos belong to
     * @return the todos which are related to the given appointment
     */
    Collection<ParticipantTodo> createAppointmentTodos(@Nonnull Collection<Pair<String, String>> patientsAppointment);
}
