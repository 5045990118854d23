/*
 * Counts the pending work of the logged-in institution and bundles the counts into a TimeWindow:
 * pending appointments, received messages, submitted questionnaires and pending prescriptions,
 * each taken from its own service.
 */
package com.jalmenex.clickdoc.client;

import java.util.Collections;

import javax.annotation.Nonnull;

import com.jalmenex.life.appointment.query.TimeWindow;

public class LegacyInstitutionStatusService implements InstitutionStatusService {
 
    private final ClickdocClient client;

    private final AppointmentService appointmentService;
    private final PrescriptionService prescriptionService;
    private final DialogService dialogService;
    private final QuestionnaireService questionnaireService;

    public LegacyInstitutionStatusService(ClickdocClient client, AppointmentService appointmentService,
            PrescriptionService prescriptionService, DialogService dialogService,
            QuestionnaireService questionnaireService) {
        this.client = client;
        this.appointmentService = appointmentService;
        this.prescriptionService = prescriptionService;
        this.dialogService = dialogService;
        this.questionnaireService = questionnaireService;
    }

    /**
     * expiredOnly affects only the appointment count; messages are counted for this institution's
     * id with no date range and without limiting to unread ones.
     */
    @Nonnull
    @Override
    public TimeWindow countAllPendingRequests(boolean expiredOnly) {

        // Get pending appointments.
        final long appointments = appointmentService.countPendingAppointments(null, expiredOnly);

        // Get received messages.
        final long messages = dialogService.countReceivedMessages(Collections.singletonList(
        				client.getSession().getInstitutionId()), 
        				null, null, false);

        // Get submitted questionnaires.
        final long questionnaires = questionnaireService
                .getSubmittedQuestionnaireCount(client.getSession().getInstitutionId(), null, null);

        // Get pending prescriptions.
        final long prescriptions = prescriptionService.countPendingPrescriptions();

        // The constructor takes the counts in the order appointments, prescriptions, messages,
        // questionnaires, which differs from the order in which they are computed above.
        return new TimeWindow(appointments, prescriptions, messages, questionnaires);
    }

    @Override
    public String getServiceName() {
        return "LegacyInstitutionStatusService";
    }
}
