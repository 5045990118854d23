/*
 * Collects an institution's usage counts for a time range from the appointment, prescription and
 * dialog config services. The contract service's status for the institution is fetched once per
 * call, and each count is requested only when that status lists its feature, so one call makes
 * between zero and three count requests.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.api.AppointmentConfigService;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.dialog.api.DialogConfigService;
import com.jalmenex.life.prescription.api.PrescriptionConfigService;
import com.jalmenex.life.statistics.dto.InstitutionStatistics;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class InstitutionStatisticsProvider implements StatisticsService {

    private final AppointmentConfigService appointmentConfigService;
    private final PrescriptionConfigService prescriptionConfigService;
    private final DialogConfigService dialogConfigService;
    private final ContractService contractService;

    public InstitutionStatisticsProvider(AppointmentConfigService appointmentConfigService, PrescriptionConfigService prescriptionConfigService,
                                         DialogConfigService dialogConfigService, ContractService contractService) {
        this.appointmentConfigService = appointmentConfigService;
        this.prescriptionConfigService = prescriptionConfigService;
        this.dialogConfigService = dialogConfigService;
        this.contractService = contractService;
    }

    @Nonnull
    @Override
    public InstitutionStatistics getUsageStatistics(@Nonnull String institutionID, DateTime from, DateTime to) {
        Preconditions.requireNotNull(institutionID, "The institution id must be provided.");

        InstitutionStatistics statistics = new InstitutionStatistics();

        // Status is asked for the LIFEESERVICES service with the institution as participant type;
        // its feature list decides which counts follow.
        ServiceStatus serviceStatus = contractService.getServiceStatus(institutionID, ParticipantType.INSTITUTION, "LIFEESERVICES");
        if (serviceStatus.getFeatures().contains("APPOINTMENTS")) {
            statistics.setAppointmentsStatistics(appointmentConfigService.getCountAllAppointments(institutionID, from, to));
        }

        if (serviceStatus.getFeatures().contains("PRESCRIPTIONS")) {
            statistics.setPrescriptionsStatistics(prescriptionConfigService.getCountAllPrescriptions(institutionID, from, to));
        }

        if (serviceStatus.getFeatures().contains("MESSAGES")) {
            statistics.setMessagesStatistics(dialogConfigService.getCountAllMessages(institutionID, from, to));
        }
        return statistics;
    }

    @Override
    public String getServiceName() {
        return "LegacyStatisticsService";
    }
}
