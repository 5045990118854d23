/*
 * Appointment reads and changes for one institution, all passed on to LifeSdkService. Lookups go
 * by LIFE ID, by AIS ID (exId) or by an AppointmentsByFilterRequest turned into a LIFE filter.
 * Creation checks calendars, copies patient personal data from LIFE, then creates; it recovers by
 * AIS ID any appointment missing from the result. Accept and reject load the appointments, copy
 * each receipt's institution note onto them, then set the status. Adjust loads one appointment,
 * applies the AIS fields to it and sends it back.
 */
package com.cz.a3cz.aislifesdkadapter.appointment;

import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.shared.cdm.Patient;
import com.cz.a3cz.aislifesdkadapter.appointment.dto.AisAppointment;
import com.cz.a3cz.aislifesdkadapter.appointment.dto.AisAppointmentReceipt;
import com.cz.a3cz.aislifesdkadapter.appointment.exchange.AppointmentsByFilterRequest;
import com.cz.a3cz.aislifesdkadapter.common.exception.AisLifeSdkAdapterException;
import com.cz.a3cz.aislifesdkadapter.common.exception.BadRequestException;
import com.cz.a3cz.aislifesdkadapter.common.service.LifeSdkService;
import com.cz.a3cz.aislifesdkadapter.common.util.Converters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppointmentService {

    private static Logger logger = LoggerFactory.getLogger(AppointmentService.class);

    @Autowired
    public LifeSdkService lifeSdkService;

    /**
     * Takes the first appointment the batch lookup returns for the single ID; an empty result
     * becomes an AisLifeSdkAdapterException naming the ID.
     */
    public Appointment2 getAppointmentById(String institutionId, String appointmentId) {
        return getAppointmentsById(institutionId, Collections.singletonList(appointmentId)).stream()
                .findFirst()
                .orElseThrow(() -> new AisLifeSdkAdapterException("LIFE Appointment with ID %s does not exist", appointmentId));
    }

    public Collection<Appointment2> getAppointmentsById(String institutionId, Collection<String> appointmentIds) {

        return lifeSdkService.getAppointmentsById(institutionId, appointmentIds);
    }

    /**
     * Looks appointments up by their AIS IDs (exId) through a filter query rather than by LIFE ID;
     * createAppointments uses this to recover appointments.
     */
    public Collection<Appointment2> getAppointmentsByAisId(String institutionId, Collection<String> appointmentAisIds) {
        return findAppointmentsByFilter(AppointmentsByFilterRequest.builder()
                .institutionId(institutionId)
                .appointmentAisIds(appointmentAisIds)
                .build()
                .toLifeAppointmentFilter()
        );
    }

    /**
     * The LIFE filter must carry CgmUids: LifeSdkService picks its shell from the first of them
     * and throws IllegalArgumentException when they are null.
     */
    public Collection<Appointment2> findAppointmentsByFilter(AppointmentFilter appointmentFilter) {

        return lifeSdkService.findAppointmentsByFilter(appointmentFilter);
    }

    /**
     * @param institutionId
     * @param calendarIds
     * @return List of pending Appointments (appointments with one of the pending Appointment Statuses),
     * from the current date on for the provided Calendars
     */
    public Collection<Appointment2> getPendingAppointments(String institutionId, Collection<String> calendarIds) {


        // Joda's LocalDate.now() uses the JVM default time zone, so "from today" follows the
        // server's date.
        return findAppointmentsByFilter(AppointmentsByFilterRequest.builder()
                .institutionId(institutionId)
                .calendarIds(calendarIds)
                .lifeAppointmentStatuses(AppointmentsByFilterRequest.PENDING_APPOINTMENT_STATUSES)
                .dateFrom(LocalDate.now())
                .build()
                .toLifeAppointmentFilter()
        );
    }

    /**
     * Uses the same filter as getPendingAppointments but counts on the server; keep both builders
     * identical so the count matches the list.
     */
    public long getPendingAppointmentsCount(String institutionId, Collection<String> calendarIds) {

        return lifeSdkService.countAppointmentsByFilter(AppointmentsByFilterRequest.builder()
                .institutionId(institutionId)
                .calendarIds(calendarIds)
                .lifeAppointmentStatuses(AppointmentsByFilterRequest.PENDING_APPOINTMENT_STATUSES)
                .dateFrom(LocalDate.now())
                .build()
                .toLifeAppointmentFilter()
        );
    }

    /**
     * Order matters: an unknown calendar throws BadRequestException before anything is sent, and
     * patient data is written into the caller's appointment objects before creation.
     */
    public Collection<Appointment2> createAppointments(String institutionId, Collection<Appointment2> appointments, boolean skipNotification) {

        validateCalendars(institutionId, appointments);

        amendPatientPersonalData(institutionId, appointments);

        Collection<Appointment2> createdAppointments = new ArrayList<>();
        Collection<String> failedAppointmentAisIds = new ArrayList<>();

        // Any exception is only logged; createdAppointments stays an empty list, so every input
        // appointment counts as failed and goes to recovery.
        try {
            //skipNotification -> Life SDK API parameter notifyPatient that is inverted to handle differently defined api parameter (skipNotification) value
            createdAppointments = lifeSdkService.createAppointments(institutionId, appointments, !skipNotification);
        } catch (Exception e) {
            logger.warn(String.format("Appointment failed to be created with error. Appointment will be attempted to be recovered from LIFE. Original message: %s", e.getMessage()), e);
        }

        // Created and requested appointments are matched by exId. Example: inputs A, B, C with
        // only A returned gives failed IDs B and C.
        Collection<String> createdAppointmentAisIds = createdAppointments.stream()
                .map(Appointment2::getExId)
                .collect(Collectors.toList());

        appointments.stream()
                .map(Appointment2::getExId)
                .filter(exId -> !createdAppointmentAisIds.contains(exId))
                .forEach(failedAppointmentAisIds::add);

        if (failedAppointmentAisIds.isEmpty()) {
            logger.info("Appointments created successfully, total: {}, {}", createdAppointmentAisIds.size(), createdAppointmentAisIds);

            return createdAppointments;
        }

        logger.warn(String.format("Create appointment failed for AIS IDs %s. Trying to recover those appointments from LIFE....", failedAppointmentAisIds));

        // Asks LIFE for the failed AIS IDs, so appointments that LIFE does hold are still returned
        // to the caller.
        Collection<Appointment2> fetchedAppointments = getAppointmentsByAisId(institutionId, failedAppointmentAisIds);

        // An empty recovery does not throw.
        if (fetchedAppointments.isEmpty()) {
            logger.warn("No appointment was recovered.");
        }

        fetchedAppointments.forEach(a -> logger.warn(String.format("Appointment was recovered: ID %s, AIS ID %s.", a.getAppointmentId(), a.getExId())));

        // Returns created plus recovered appointments. Those neither created nor found are left
        // out, so the result can be shorter than the input.
        return Stream.concat(createdAppointments.stream(), fetchedAppointments.stream())
                .collect(Collectors.toList());
    }

    /**
     * Discards the processed appointments that LIFE returns.
     */
    public void acceptAppointments(String institutionId, Collection<AisAppointmentReceipt> aisAppointmentReceipts, boolean skipNotification) {
        processAppointments(institutionId, aisAppointmentReceipts, AppointmentStatus.ACCEPTED, skipNotification);
    }

    public void rejectAppointments(String institutionId, Collection<AisAppointmentReceipt> aisAppointmentReceipts, boolean skipNotification) {
        processAppointments(institutionId, aisAppointmentReceipts, AppointmentStatus.REJECTED, skipNotification);
    }

    /**
     * Returns what LIFE reports after the status change. The notification flag is passed through
     * unchanged, unlike in createAppointments, which inverts it.
     */
    private Collection<Appointment2> processAppointments(String institutionId, Collection<AisAppointmentReceipt> aisAppointmentReceipts, AppointmentStatus appointmentStatus, boolean skipNotification) {
        Objects.requireNonNull(institutionId, "Parameter institutionId cannot be null");
        Objects.requireNonNull(aisAppointmentReceipts, "Parameter aisAppointmentReceipts cannot be null");
        Objects.requireNonNull(appointmentStatus, "Parameter appointmentStatus cannot be null");

        // Collectors.toMap throws IllegalStateException if two receipts share an appointment UID.
        Map<String, AisAppointmentReceipt> aisAppointmentReceiptMappedByUid = aisAppointmentReceipts.stream()
                .collect(Collectors.toMap(
                        AisAppointmentReceipt::getAppointmentUid,
                        Function.identity())
                );
        // The map's key set serves as the de-duplicated list of IDs sent to LIFE.
        Collection<String> appointmentUids = aisAppointmentReceiptMappedByUid.keySet();
        Collection<Appointment2> appointmentsToProcess = lifeSdkService.getAppointmentsById(institutionId, appointmentUids);

        // The filter keeps only appointments whose ID was requested, so the receipt lookup below
        // always finds a receipt. Notes are set before the status call so they are sent with it.
        appointmentsToProcess.stream()
                .filter(a -> appointmentUids.contains(a.getAppointmentId()))
                .forEach(a -> {
                    AisAppointmentReceipt aisAppointmentReceipt =  aisAppointmentReceiptMappedByUid.get(a.getAppointmentId());
                    a.setInstitutionNote(aisAppointmentReceipt.getInstitutionNote());
                });

        // Only a completely empty result throws; if some IDs match, those are processed and the
        // rest are ignored.
        if (appointmentsToProcess.isEmpty()) {
            throw new AisLifeSdkAdapterException("No Appointments found for Appointment IDs: %s", aisAppointmentReceipts.toString());
        }

        return lifeSdkService.processAppointments(institutionId, appointmentsToProcess, appointmentStatus, skipNotification);
    }

    public Appointment2 adjustAppointment(String institutionId, AisAppointment aisAppointment, boolean skipNotification) {
        Objects.requireNonNull(aisAppointment, "Parameter aisAppointment cannot be null");
        Objects.requireNonNull(aisAppointment.getUid(), "UID of parameter aisAppointment cannot be null");

        // The single-ID lookup returns null when no appointment has this UID.
        Appointment2 appointment = lifeSdkService.getAppointmentsById(institutionId, aisAppointment.getUid());

        // Copies the AIS values onto the fetched LIFE appointment, so fields AIS does not set keep
        // their LIFE values when the whole object is sent back.
        AisAppointment.adjustByAisAppointment(appointment, aisAppointment);

        return lifeSdkService.adjustAppointment(institutionId, appointment, skipNotification);
    }

    /**
     * Each appointment's external reference is used as a calendar EXID. distinct() means each
     * calendar is fetched once, e.g. refs X, X, Y give two lookups.
     */
    private void validateCalendars(String institutionId, Collection<Appointment2> appointments) {
        Collection<String> calendarExIds = appointments.stream()
                .map(Appointment2::getExternalRef)
                .distinct()
                .collect(Collectors.toList());

        // Check if all Calendars are valid
        Collection<String> notFoundCalendars = new ArrayList<>();
        for (String exId : calendarExIds) {
            try {
                // getCalendar throws AisLifeSdkAdapterException when LIFE returns no calendar, so
                // that exception means "not found"; any other exception stops validation at once.
                lifeSdkService.getCalendar(institutionId, exId);
            } catch (AisLifeSdkAdapterException e) {
                notFoundCalendars.add(exId);
            } catch (Exception e) {
                throw new AisLifeSdkAdapterException(
                        "Error occurred during fetching of LIFE Calendar with EXID %s for LIFE Institution with ID %s", e, exId, institutionId);
            }
        }

        // All missing EXIDs are reported together in one BadRequestException instead of failing at
        // the first one.
        if (!notFoundCalendars.isEmpty()) {
            throw new BadRequestException("LIFE Calendars with EXIDs %s do not exist for LIFE Institution with ID %s", notFoundCalendars.toString(), institutionId);
        }
    }

    private void amendPatientPersonalData(String institutionId, Collection<Appointment2> appointments) {
        // Runs before creation. getPatient throws when the patient is missing, which aborts the
        // whole create before any appointment is sent.
        for (Appointment2 a : appointments) {
            // Only appointments with a LIFE Patient ID are amended
            if (a.getPatient() == null || (a.getPatient() != null && a.getPatient().getCgmId() == null)) {
                continue;
            }

            Patient sourcePatient = lifeSdkService.getPatient(institutionId, a.getPatient().getCgmId());

            // Replaces the appointment's personal data with the patient record held by LIFE.
            a.getPatient().setPersonalData(sourcePatient.getPersonalData());

            logger.info(String.format("Patient info amended for Appointment %s: %s",
                    a.getAppointmentId(), Converters.objectToJson(sourcePatient)));
        }
    }
}
