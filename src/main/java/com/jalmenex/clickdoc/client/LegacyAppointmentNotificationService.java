/*
 * Turns an appointment's reminders into Messaging notifications and keeps stored reminders in
 * sync, for the legacy appointment model. updateNotifications decides whether reminders become
 * notifications at all. buildNotifications makes one notification per reminder that has a channel,
 * filling in recipient, send time, template and text fillers, and the result goes to the Messaging
 * service together with the ids of the reminders it replaces. The two reminder-update methods load
 * the appointment, swap its reminders and resend it through the appointment support. The context
 * supplies the session, service lookups and caches.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.appointment.AppointmentAccess;
import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.clickdoc.client.adapter.DateTimeUtil;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.MessagingTemplateVariable;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.ExternalSource;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.messaging.api.NotificationService;
import com.jalmenex.life.messaging.dto.FillerDateTime;
import com.jalmenex.life.messaging.dto.FillerEntry;
import com.jalmenex.life.messaging.dto.FillerString;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.messaging.dto.NotificationRestrictionType;
import com.jalmenex.life.messaging.dto.NotificationTemplateType;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegacyAppointmentNotificationService implements AppointmentNotificationService {
   private static final Logger log = LoggerFactory.getLogger(LegacyAppointmentNotificationService.class);
   public static final String unknownCode = "UNKNOWN";
   /**
    * Built from the Catalogs service at construction and handed to the appointment support
    * whenever reminders are resent.
    */
   private final PatientLegacyDetector legacyDetector;
   private final ObjectEncryptor reminderHelper;
   private final ClickdocClient context;
   /**
    * Adds the ad-hoc link, ElVi and questionnaire fillers in buildFillers.
    */
   private final AppointmentMessageBuilder fillerFactory;

   public LegacyAppointmentNotificationService(ClickdocClient context) {
      this.context = context;
      this.legacyDetector = new PatientLegacyDetector(context.getServiceLocator().getService("Catalogs", CatalogService.class));
      this.reminderHelper = new ObjectEncryptor();
      this.fillerFactory = new AppointmentMessageBuilder(context);
   }

   /**
    * Messaging is only called when extractIds yields at least one id; those notifications are
    * replaced with nothing, which removes them.
    */
   @Override
   public void deleteNotifications(@Nullable Collection<Reminder> reminders) {
      Collection<String> reminderIds = AppointmentAccess.extractIds(reminders);
      if (CollectionUtils.isNotEmpty(reminderIds)) {
         this.context.getServiceLocator().getService("Messaging", NotificationService.class).replaceNotifications(null, reminderIds, null);
      }

   }

   @Override
   public String getServiceName() {
      return "LegacyAppointmentNotificationService";
   }

   @Override
   @Nonnull
   public Collection<Notification> updateNotifications(@Nonnull Appointment2 appointment, @Nullable Collection<Reminder> reminders) {
      Preconditions.requireNotNull(appointment, "appointment cannot be null");
      String institutionId = appointment.getInstitutionId();
      // Only an explicit FALSE counts as unpaid; a null paid flag falls through to the normal
      // path. Unpaid appointments lose their reminders, and the notifications of the passed
      // reminders are deleted.
      if (Boolean.FALSE.equals(appointment.getPaid())) {
         appointment.setReminders(new ArrayList());
         this.context.createMdoLabelService().deleteNotifications(reminders);
         return Collections.emptyList();
      } else {
         Collection<Reminder> appointmentReminders = null;
         // Copies the reminders into a new list, so an empty or missing list stays null and
         // produces no notifications.
         if (CollectionUtils.isNotEmpty(appointment.getReminders())) {
            appointmentReminders = new ArrayList(appointment.getReminders());
         }

         // Ids come from the passed reminders, not the appointment's, and are sent as the
         // notifications to replace.
         Collection<String> reminderIds = AppointmentAccess.extractIds(reminders);
         List<Notification> notifications = null;
         // Notifications are built only for the four accepted or adjusted statuses. For any other
         // status the old reminder ids are still sent, so their notifications are removed without
         // replacement.
         if (CollectionUtils.isNotEmpty(appointmentReminders) && (appointment.getStatus() == AppointmentStatus.ACCEPTED || appointment.getStatus() == AppointmentStatus.AUTO_ACCEPTED || appointment.getStatus() == AppointmentStatus.REMOTE_ACCEPTED || appointment.getStatus() == AppointmentStatus.REMOTE_ADJUSTED)) {
            // An appointment without an institution id uses the self-created reminder template.
            notifications = this.buildNotifications((List)appointmentReminders, appointment, institutionId == null ? MessagingTemplateUseCase.APPOINTMENT_REMINDER_SELF_CREATED : MessagingTemplateUseCase.APPOINTMENT_REMINDER);
         }

         // Avoids a remote call when there is nothing to add or remove; for example, no reminders
         // and no old ids return an empty list directly.
         if (CollectionUtils.isNotEmpty(notifications) || CollectionUtils.isNotEmpty(reminderIds)) {
            return this.context.getServiceLocator().getService("Messaging", NotificationService.class).updateNotifications(notifications, reminderIds, null);
         } else {
            return Collections.emptyList();
         }
      }
   }

   /**
    * Practice group members only get a warning, and the update proceeds the same way.
    */
   @Override
   @Nonnull
   public Collection<Reminder> updateReminders(@Nonnull String appointmentId, @Nullable Collection<Reminder> reminders) {
      Preconditions.requireNotNull(appointmentId, "Appointment ID cannot be null or empty.");
      if (PracticeGroupHelper.isPracticeGroupMember(this.context)) {
         log.warn("This API function is not intended for use by practice groups and using it in this context may lead to errors. Use instead: AppointmentNotificationService#updateRemindersForPracticeGroup().");
      }

      return this.updateStoredReminders(appointmentId, reminders);
   }

   @Override
   @Nonnull
   public Collection<Reminder> updateRemindersForPracticeGroup(@Nonnull String appointmentId, @Nonnull String practiceId, @Nullable Collection<Reminder> reminders) {
      // Non-practice users fail here before any other check.
      Preconditions.requireSameUserType(this.context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
      Preconditions.requireNotNull(appointmentId, "Appointment ID cannot be null or empty.");
      Preconditions.requireNonEmpty(practiceId, "Practice cgmID cannot be null or empty.");
      if (PracticeGroupHelper.isPracticeGroupChild(this.context) && this.context.getSession().getSessionToken().equals(practiceId)) {
         // The parent practice owns the reminders, so its client performs the update.
         return this.context.getSdkName().createMdoLabelService().updateRemindersForPracticeGroup(appointmentId, practiceId, reminders);
      } else {
         // Outside the delegated branch, a practice may only update its own reminders; for
         // example, session id "A" with practiceId "B" throws NotAuthorizedException naming both.
         String currentPracticeId = this.context.getSession().getCgmId();
         if (!practiceId.equals(currentPracticeId)) {
            throw new NotAuthorizedException(String.format("Practice %s is not allowed to update reminders for %s.", currentPracticeId, practiceId));
         } else {
            return this.updateStoredReminders(appointmentId, reminders);
         }
      }
   }

   /**
    * Date and time are validated before the loop because every send time is derived from them.
    * Locale and timezone are resolved once and shared by every notification. Reminders without a
    * title are skipped, and so are reminders whose recipient cannot be resolved.
    */
   private List<Notification> buildNotifications(@Nonnull List<Reminder> reminders, @Nonnull Appointment2 appointment, @Nonnull MessagingTemplateUseCase useCase) {
      this.validateDateAndTime(appointment);
      String locale = this.resolveLocale(appointment);
      String timezone = DateTimeUtil.getInstitutionTimezone(this.context, appointment.getInstitutionId());
      List<Notification> notifications = new ArrayList();

      for (Reminder reminder : reminders) {
         // The reminder title carries the channel code, such as EMAIL or SMS.
         String channel = reminder.getTitle();
         if (channel != null) {
            // The send time comes from DateTimeUtil.subtractInterval, using the appointment date
            // and time, the reminder's unit and count, and the institution timezone.
            Notification notification = this.createNotification(appointment, useCase, reminder, channel, DateTimeUtil.subtractInterval(appointment.getDate(), appointment.getTime(), reminder.getUnit(), reminder.getCount(), timezone));
            // An enabled reminder marks the notification as created by the practice.
            if (reminder.isEnabled()) {
               notification.setCreatedBy("PRACTICE");
            }

            // A null receiver drops this reminder, and the notification just created is discarded.
            Person receiver = this.resolveRecipient(channel, notification, appointment.getPatient());
            if (receiver != null) {
               notification.setLocale(locale);
               notification.setInstitutionId(appointment.getInstitutionId());
               notification.setAppId(AppointmentUtils.resolveLocationId(appointment, this.context));
               notification.setTemplateType(NotificationTemplateType.velocity);
               notification.setPhysicianId(appointment.getPhysicianDisplayName());
               notification.setPhysicianName(appointment.getPhysician());
               this.addCalendarRestriction(appointment, notification);
               String genderCode = this.genderCode(receiver);
               // Looks in the temporary cache first, then in the Catalogs service by code and
               // locale, and caches any catalog hit. If both miss, gender stays null and
               // buildFillers omits the greeting and salutation.
               Gender gender = this.context.getTemporaryCachedDataService().getGender(genderCode, locale);
               if (gender == null) {
                  gender = (Gender)this.context.getServiceLocator().getService("Catalogs", CatalogService.class).findByCodeAndLocale("Gender_id", genderCode, locale);
                  if (gender != null) {
                     this.context.getTemporaryCachedDataService().cacheGender(locale, gender);
                  }
               }

               notification.setTemplateFillers(this.buildFillers(appointment, receiver, gender));
               notifications.add(notification);
            }
         }
      }

      return notifications;
   }

   /**
    * Practice users address the patient: by the patient's account id when there is one, otherwise
    * by a matching e-mail or mobile number. A missing patient, missing telecoms or no matching
    * address returns null. Other users receive the reminder themselves, and the session person
    * becomes the receiver.
    */
   private Person resolveRecipient(String channel, Notification notification, Patient patient) {
      Person receiver = null;
      if (this.context.getSession().getUserType() == UserType.PRACTICE) {
         if (patient == null) {
            return null;
         }

         // personalData may be null here. When the patient has an account id, that leaves a null
         // receiver and the reminder is skipped.
         receiver = patient.getPersonalData();
         if (patient.getCgmId() != null) {
            notification.setRecipient(patient.getCgmId());
         } else {
            if (patient.getPersonalData() == null || patient.getPersonalData().getTelecoms() == null) {
               return null;
            }

            // Patients without an account are reached directly via e-mail or mobile phone.
            this.applyTelecomAddress(channel, notification, patient);
            if (Strings.isEmpty(notification.getAddress())) {
               return null;
            }
         }
      } else {
         // Uses the patient's account id, or the session's own id when no patient is attached.
         this.assignRecipient(notification, patient);
         receiver = this.context.getSession().getPerson();
      }

      return (Person)receiver;
   }

   private Notification createNotification(Appointment2 appointment, MessagingTemplateUseCase useCase, Reminder reminder, String channel, DateTime notificationTime) {
      Notification notification = new Notification();
      // The reminder description is used as the notification id.
      notification.setId(reminder.getDescription());
      this.applyTemplateId(appointment, useCase, channel, notification);
      notification.setChannel(channel);
      notification.setNotificationTime(notificationTime);
      return notification;
   }

   /**
    * The first telecom whose type matches the channel wins. The channel is compared
    * case-insensitively, with EMAIL matching type "EMAIL" and SMS matching "PHONE_MOBILE".
    * Telecoms without a type are ignored, and no match leaves the address unset.
    */
   private void applyTelecomAddress(String channel, Notification notification, Patient patient) {
      for (Telecom telecom : patient.getPersonalData().getTelecoms()) {
         if (telecom.getType() != null && (NotificationChannel.EMAIL.getCode().equalsIgnoreCase(channel) && "EMAIL".equals(telecom.getType().getCode()) || NotificationChannel.SMS.getCode().equalsIgnoreCase(channel) && "PHONE_MOBILE".equals(telecom.getType().getCode()))) {
            notification.setAddress(telecom.getTelecomData());
            break;
         }
      }
   }

   private void assignRecipient(Notification notification, Patient patient) {
      notification.setRecipient(patient != null ? patient.getCgmId() : this.context.getSession().getCgmId());
   }

   /**
    * A blank or missing external reference adds no restriction.
    */
   private void addCalendarRestriction(Appointment2 appointment, Notification notification) {
      if (Strings.isNotBlank(appointment.getExternalRef())) {
         notification.addNotificationRestrictions(NotificationRestrictionType.CALENDAR, appointment.getExternalRef());
      }

   }

   /**
    * A receiver without a gender is looked up under the code "UNKNOWN".
    */
   private String genderCode(Person receiver) {
      return receiver.getGender() != null ? receiver.getGender().getCode() : "UNKNOWN";
   }

   /**
    * The video template applies only when the video flag is TRUE, the channel is EMAIL (any case)
    * and the use case is APPOINTMENT_REMINDER. Self-created reminders therefore always keep their
    * own template.
    */
   private void applyTemplateId(Appointment2 appointment, MessagingTemplateUseCase useCase, String channel, Notification notification) {
      if (Boolean.TRUE.equals(appointment.getVideoAppointment()) && "EMAIL".equalsIgnoreCase(channel) && MessagingTemplateUseCase.APPOINTMENT_REMINDER.equals(useCase)) {
         notification.setTemplateId(MessagingTemplateUseCase.VIDEO_APPOINTMENT_REMINDER.name());
      } else {
         notification.setTemplateId(useCase.name());
      }

   }

   private String resolveLocale(Appointment2 appointment) {
      String locale;
      if (Strings.isNotBlank(appointment.getInstitutionName())) {
         locale = appointment.getInstitutionName();
      } else {
         locale = this.context.getLocale();
      }

      return locale;
   }

   /**
    * Throws before any notification is built, so a reminder batch is never half-built.
    */
   private void validateDateAndTime(Appointment2 appointment) {
      if (appointment.getDate() == null || appointment.getTime() == null) {
         throw new BadArgumentException("Appointment 'date' and/or 'time' isn't set.");
      }
   }

   /**
    * Keys are template variable names. The filler factory calls return a map that replaces the
    * local one, so entries added later go into whatever map the previous call returned. instInfo
    * must have at least two elements, because index 1 feeds both link fillers.
    */
   Map<String, FillerEntry> buildFillers(@Nonnull Appointment2 appointment, @Nonnull Person receiver, @Nullable Gender gender) {
      Map<String, FillerEntry> map = new HashMap();
      if (gender != null) {
         map.put(MessagingTemplateVariable.RECEIVER_GREETING.getValue(), new FillerString(gender.getGreeting()));
         map.put(MessagingTemplateVariable.RECEIVER_SALUTATION.getValue(), new FillerString(gender.getSalutation()));
      }

      map.put(MessagingTemplateVariable.RECEIVER_FIRST_NAME.getValue(), new FillerString(receiver.getGivenName()));
      map.put(MessagingTemplateVariable.RECEIVER_LAST_NAME.getValue(), new FillerString(receiver.getFamilyName()));
      map.put(MessagingTemplateVariable.PATIENT_NAME.getValue(), new FillerString(AppointmentMessageBuilder.getPatientGreetingName(appointment)));
      map.put(MessagingTemplateVariable.DATE_TIME.getValue(), new FillerDateTime(appointment.toLocalDateTime2()));
      map.put(MessagingTemplateVariable.PHYSICIAN_NAME.getValue(), new FillerString(appointment.getPhysician()));
      String[] instInfo = this.fillerFactory.splitLocaleParts(appointment);
      map = this.fillerFactory.addDefaultAdHocLinkFillers(this.context, map, appointment, instInfo[1]);
      // A null recurring flag counts as false.
      if (appointment.getRecurring() != null && appointment.getRecurring()) {
         map.put(MessagingTemplateVariable.POOLED_APPOINTMENT.getValue(), new FillerString(Boolean.TRUE.toString()));
      }

      map = this.fillerFactory.addElViFillers(appointment, map);
      // A missing extra-fields map or entry, or any value other than "true" in any case, gives
      // false.
      boolean isPipDocuments = appointment.getExtraFields() != null && Boolean.parseBoolean(appointment.getExtraFields().get(ExternalSource.PIP_DOCUMENTS.name()));
      map = this.fillerFactory.addQuestionnaireLinkFiller(this.context, map, appointment, instInfo[1], isPipDocuments);
      if (Strings.isNotBlank(appointment.getRecurrenceRule())) {
         map.put(MessagingTemplateVariable.LOCUM_DOCTOR_NAME.getValue(), new FillerString(appointment.getRecurrenceRule()));
      }

      return map;
   }

   private boolean hasPracticeReminder(@Nullable Appointment2 appointment) {
      boolean appointmentHasPracticeReminder = false;
      if (appointment != null && !CollectionUtils.isEmpty(appointment.getReminders())) {
         for (Reminder appointmentReminder : appointment.getReminders()) {
            if (appointmentReminder != null && appointmentReminder.isEnabled()) {
               appointmentHasPracticeReminder = true;
               break;
            }
         }
      }

      return appointmentHasPracticeReminder;
   }

   /**
    * Loads the appointment through the registration service and replaces its reminders; null is
    * allowed. The previous reminders are passed alongside for the resend. The result is read from
    * the appointment after sendAppointment, not taken from the argument.
    */
   @Nonnull
   private Collection<Reminder> updateStoredReminders(@Nonnull String appointmentId, @Nullable Collection<Reminder> reminders) {
      Appointment2 appointment = this.context.createRegistrationService().getAppointment(appointmentId);
      Collection<Reminder> oldReminders = appointment.getReminders();
      appointment.setReminders(reminders);
      this.context.getAppointmentSupport().sendAppointment(appointment, oldReminders, this.reminderHelper, this.legacyDetector, true);
      return appointment.getReminders();
   }
}
