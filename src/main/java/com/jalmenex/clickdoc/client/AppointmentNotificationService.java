package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.messaging.dto.Notification;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface AppointmentNotificationService extends NamedService {
    String SERVICE_NAME = "LegacyAppointmentNotificationService";


    /**
     * Updates reminders for a particular institution's practice group.
     *
     * @param institutionId The id of the institution.
     * @param practiceId    The id of the practice.
     * @param reminders     The reminders to be updated.
     */
    @Nonnull
    Collection<Reminder> updateRemindersForPracticeGroup(@Nonnull String institutionId, @Nonnull String practiceId, @Nullable Collection<Reminder> reminders);

    /**
     * Updates the notifications of the given appointment for the given reminders.
     *
     * @param appointment The appointment the notifications belong to.
     * @param reminders   The reminders of the appointment.
     * @return The notifications.
     */
    @Nonnull
    public Collection<Notification> updateNotifications(@Nonnull Appointment2 appointment, @Nullable Collection<Reminder> reminders);

    /**
     * Updates a given appointment notification key to use the given notifications.
     *
     * @param notificationKey The notification key for which the notifications are to be created.
     * @param notifications   The notifications to be linked.
     */
    @Nonnull
    Collection<Reminder> updateReminders(@Nonnull String notificationKey, @Nullable Collection<Reminder> notifications);

    /**
     * Deletes all notifications specified in the collection.
     *
     * @param reminders The notifications to be deleted.
     */
    void deleteNotifications(@Nullable Collection<Reminder> reminders);

}
