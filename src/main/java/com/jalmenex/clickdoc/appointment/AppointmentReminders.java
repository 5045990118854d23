/*
 * Pushes an appointment's reminders to the notification service and stores the appointment
 * encrypted through the appointment service. createReminder tries a plain notification update and
 * calls sendAppointment only when notifications already exist. sendAppointment clears the
 * notification IDs kept in reminder descriptions, recreates the notifications, links the returned
 * IDs back, picks a payload handler, then encrypts and persists. linkNotifications fills only null
 * descriptions, so the clearing must run first.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.clickdoc.client.adapter.DateTimeUtil;
import com.jalmenex.clickdoc.client.adapter.OneWayKeyHandler;
import com.jalmenex.clickdoc.client.legacy.LegacyMapper;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.api.AppointmentService;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.messaging.exceptions.DuplicateNotificationException;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppointmentReminders {
    private final ClickdocClient client;
    private final AppointmentService appointmentService;
    private final Logger logger = LoggerFactory.getLogger(AppointmentReminders.class);

    public AppointmentReminders(ClickdocClient client, AppointmentService appointmentService) {
        this.client = client;
        this.appointmentService = appointmentService;
    }

    /**
     * Returns the instance it was given; on the duplicate path sendAppointment rewrites its
     * reminders' descriptions. Other errors from the first update are logged, not rethrown, and
     * the notifications that update returns are not used.
     */
    public Appointment2 createReminder(@Nonnull Appointment2 appointment, @Nullable Collection<Reminder> reminderList, @Nonnull ObjectEncryptor crypto, @Nonnull PatientLegacyDetector patientLegacyDetector) {
        try {
            client.createMdoLabelService().updateNotifications(appointment, reminderList);
        } catch (DuplicateNotificationException e) {
            //notifications exist already: send the appointment without rethrowing errors
            sendAppointment(appointment, reminderList, crypto, patientLegacyDetector, false);
        } catch (Exception e) {
            logger.error("Could not create reminder for appointment with Id={}!", appointment.getAppointmentId(), e);
        }
        return appointment;
    }

    /**
     * With throwException false, failures of the notification update and of the persist are logged
     * and the method carries on; with true they are rethrown. Returns the service's stored copy,
     * or the local encrypted object when persisting fails silently.
     */
    public AppointmentEncrypted sendAppointment(@Nonnull Appointment2 appointment, @Nullable Collection<Reminder> reminderList, @Nonnull ObjectEncryptor crypto, @Nonnull PatientLegacyDetector patientLegacyDetector, boolean throwException) {
        AppointmentEncrypted encryptedAppointment = new AppointmentEncrypted();
        // Clears the appointment's own reminders, not reminderList, so every null description
        // counts as free when linking.
        clearNotificationIds(appointment.getReminders());
        try {
            // If the update throws, linking is skipped and the descriptions stay null.
            linkNotifications(appointment, client.createMdoLabelService().updateNotifications(appointment, reminderList));
        } catch (RuntimeException e) {
                logger.error("Could not create reminder for appointment with Id={}!", appointment.getAppointmentId(), e);
                if (throwException)
                    throw e;
        }

        CryptoBase cmxCrypto;
        // Practice-brokered appointments use a one-way key handler bound to the participant found
        // by the patient's CgmId, or to null when the CgmId is null or empty; others use the
        // participant secret service's payload handler.
        if (AppointmentUtils.isBrokeredByPractice(client, appointment)) {
            Participant participant = null;
            Patient patient = appointment.getPatient();
            if (patient.getCgmId() != null && !patient.getCgmId().isEmpty()) {
                participant = client.getCachedParticipantService().getParticipant(patient.getCgmId());
            }
            cmxCrypto = new OneWayKeyHandler<>(client).setParticipant(participant);
        } else {
            cmxCrypto = client.createParticipantSecretService().createAppointmentPayloadHandler();
        }

        crypto.encryptObjectWithDetector(null, AppointmentUtils.getAisEservicesData(null, client), appointment, encryptedAppointment, patientLegacyDetector, cmxCrypto);

        //set the anonymised Physician HashId value
        encryptedAppointment.setAnonymisedPhysicianId(AppointmentUtils.hashSha256Hex(appointment.getPhysicianDisplayName()));

        try {
            // An empty result makes next() throw NoSuchElementException, which the catch handles
            // like any other runtime failure.
            return appointmentService.updateAppointment(Collections.singletonList(encryptedAppointment)).iterator().next();
        } catch (RuntimeException e) {
            logger.error("Could not create reminder for appointment with Id={}!", encryptedAppointment.getId(), e);

            if (throwException) {
                throw e;
            }
        }

        return encryptedAppointment;
    }

    /**
     * Links each notification to at most one reminder and each reminder to at most one
     * notification: only null descriptions are eligible and the inner loop stops at the first
     * match. A match needs the reminder title to equal the notification's legacy channel name, and
     * the time DateTimeUtil.subtractInterval derives from the appointment date and time, the
     * reminder's unit and count and the institution timezone to equal the notification time.
     */
    private void linkNotifications(@Nonnull Appointment2 appointment, @Nonnull Collection<Notification> notifications) {
        if (CollectionUtils.isNotEmpty(appointment.getReminders())) {
            String institutionTimezone = DateTimeUtil.getInstitutionTimezone(client, appointment.getInstitutionId());
            for (Notification notification : notifications) {
                for (Reminder reminder : appointment.getReminders()) {
                    if (reminder.getDescription() == null && isMatchingNotification(notification, DateTimeUtil.subtractInterval(appointment.getDate(), appointment.getTime(), reminder.getUnit(), reminder.getCount(), institutionTimezone), reminder.getTitle())) {
                        reminder.setDescription(notification.getId());
                        break;
                    }
                }
            }
        }
    }

    /**
     * A null startDate never matches; times are compared with isEqual, which compares instants,
     * not zones.
     */
    private boolean isMatchingNotification(@Nonnull Notification notification, @Nullable DateTime startDate, @Nullable String channelName) {
        if (Strings.equalsNullSafe(channelName, LegacyMapper.getChannelName(notification.getChannel())) && startDate != null && startDate.isEqual(notification.getNotificationTime())) {
            return true;
        }
        return false;
    }

    private void clearNotificationIds(@Nullable Collection<Reminder> reminderList) {
        if (CollectionUtils.isNotEmpty(reminderList)) {
            for (Reminder reminder : reminderList) {
                reminder.setDescription(null);
            }
        }
    }
}
