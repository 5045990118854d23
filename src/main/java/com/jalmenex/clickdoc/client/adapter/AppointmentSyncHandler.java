/*
 * Queues appointment ids read from a binary input stream, each tagged with a pseudonym derived
 * from the session, and on reset() sends the queued batch to the appointment service, then opens
 * pseudonym access for every distinct institution in the reply. matchesStream() fills the pending
 * list and reset() drains it, so ids collected between two resets go out in one update call.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.api.AppointmentService;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.client.PatientService;
import com.jalmenex.life.client.util.InputMatcher;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Matcher for pseudonym input. Appointment ids read from the stream are collected with a pseudonym
 * and sent to the server on {@link #reset()}.
 */
public class AppointmentSyncHandler extends InputMatcher {
    public static final String APPOINTMENT_TYPE = "APPOINTMENT";
    public static final String PSEUDO_TYPE = "PSEUDO";
    private final AppointmentService appointmentService;
    private final LoginState pseudonymProvider;
    private final ServiceInformationService serviceInformationService;
    private final PatientService patientService;
    /**
     * Batch shared between matchesStream() and reset(). It is only emptied after updateAppointment
     * returns, so if that call throws, the ids stay queued for the next reset().
     */
    private final List<AppointmentEncrypted> pendingAppointments = new ArrayList<>();

    public AppointmentSyncHandler(ClickdocClient client) {
        appointmentService = client.getAppointmentApi();
        pseudonymProvider = client.getSession();
        serviceInformationService = client.getServiceInformationService();
        patientService = client.getCachedPatientService();
    }

    @Override
    public boolean matches(@Nonnull String type) {
        return PSEUDO_TYPE.equals(type);
    }

    @Override
    public boolean matchesStream(@Nonnull DataInputStream stream) throws IOException {
        // Both strings are read before the type check, so the stream advances by two UTF entries
        // even when the method returns false.
        String type = stream.readUTF();
        String id = stream.readUTF();
        if (APPOINTMENT_TYPE.equals(type)) {
            final AppointmentEncrypted appointment = new AppointmentEncrypted();
            appointment.setId(id);
            // The pseudonym is derived anew for each appointment from the session and the service
            // information service, using a fixed label.
            appointment.setPseudo(pseudonymProvider.deriveKey("AIS.eServices", serviceInformationService));
            pendingAppointments.add(appointment);
            return true;
        }
        return false;
    }

    /**
     * Process pending appointments.
     * Sends them to the server and creates pseudonym access for every institution
     * of the updated appointments.
     */
    @Override
    public void reset() {
        if (!pendingAppointments.isEmpty()) {
            Collection<AppointmentEncrypted> updatedAppointments = appointmentService.updateAppointment(pendingAppointments);
            pendingAppointments.clear();
            // collect the distinct, non-blank institution ids
            Set<String> institutionIds = new HashSet<>();
            for (AppointmentEncrypted updatedAppointment : updatedAppointments) {
                if (updatedAppointment.getInstitutionId() != null &&
                    updatedAppointment.getInstitutionId().trim().length() > 0) {
                    // The id is stored untrimmed. Trimming only decides blankness, so " abc" and
                    // "abc" count as two ids, while null, "" and "  " are skipped.
                    institutionIds.add(updatedAppointment.getInstitutionId());
                }
            }

            for (String institutionId : institutionIds) {
                patientService.createPseudonymAccess(institutionId);
            }
        }
    }
}
