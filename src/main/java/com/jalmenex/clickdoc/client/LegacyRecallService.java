/*
 * Wraps the remote recall service so that callers work with decrypted RecallRecord objects, and
 * keeps each recall's scheduled reminder notifications in step with it. Reads fetch encrypted
 * recalls, using the bytes stored under the eServices key as access token, and decrypt them
 * through toRecalls. Creates and updates first replace the reminder notifications through the
 * messaging service, store the returned targets on the recall, encrypt it against the
 * institution's participant and send it. If sending throws, the notifications just scheduled are
 * removed again. Deletion collects the targets of the stored recalls before removing both the
 * recalls and their notifications.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.client.adapter.DateTimeUtil;
import com.jalmenex.clickdoc.client.adapter.PatientEncryptionHelper;
import com.jalmenex.clickdoc.client.adapter.RecallTextResolver;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.recall.model.RecallRecord;
import com.jalmenex.life.messaging.api.NotificationService;
import com.jalmenex.life.messaging.api.TemplateService;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.messaging.dto.NotificationTemplateIdentifier;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.recall.api.RecallConfigService;
import com.jalmenex.life.recall.dto.RecallEncrypted;
import com.jalmenex.life.recall.dto.RecallInterval;
import com.jalmenex.life.recall.dto.RecallTemplate;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class LegacyRecallService implements RecallService {
    /**
     * One template id names the recall reminder everywhere: in the filler lookup request, on each
     * built notification and when matching filler-map keys. Changing it therefore affects all
     * three at once.
     */
    private final static String TEMPLATE_ID = "recallInformationLink";

    private final LifeSdkClient                    clientContext;

    /**
     * Decrypts fetched recalls and encrypts outgoing ones. It is created once per service instance
     * and shared by all calls.
     */
    private final ObjectEncryptor recallCrypter;
    /**
     * Passed as the mapping helper to every encrypt and decrypt call, and built from the same
     * client context.
     */
    private final PatientEncryptionHelper<RecallEncrypted> recallMapper;

    /**
     * Key of the stored bytes that serve as the access token for recall reads and as key material
     * in fillEncryptedRecall.
     */
    private final String eServicesKeyName = "AIS.eServices";

    public LegacyRecallService(LifeSdkClient context) {
        this.clientContext = context;

        this.recallCrypter = new ObjectEncryptor();
        this.recallMapper = new PatientEncryptionHelper<>(context);
    }


    @Nonnull
    @Override
    public Collection<RecallRecord> getRecalls(@Nonnull String patientId) {
        // The token is read from the client context on each call rather than held in a field.
        byte accessToken[] = this.clientContext.getStoredBytes(eServicesKeyName);

        return this.toRecalls(this.clientContext.getServiceLocator().getService("Recall", com.jalmenex.life.recall.api.RecallService.class).getRecalls(patientId, accessToken));
    }

    /**
     * Decrypts each encrypted recall, then applies copyValues from the encrypted object onto the
     * decrypted record. Entries whose decryption returns null are skipped, so the result can be
     * shorter than the input; an empty input gives an empty list.
     */
    private List<RecallRecord> toRecalls(Collection<RecallEncrypted> encryptedRecalls) {
        List<RecallRecord> recalls = new ArrayList<>(encryptedRecalls.size());

        for (RecallEncrypted encryptedRecall : encryptedRecalls) {
            RecallRecord recall = this.recallCrypter.decryptObject(encryptedRecall,null, RecallRecord.class, null, this.recallMapper);
            if (recall  == null) continue;

            this.recallCrypter.copyValues(encryptedRecall, recall);
            recalls.add(recall);
        }
        return recalls;
    }

    @Override
    public List<RecallRecord> createRecalls(@Nonnull List<RecallRecord> recalls) {
        List<RecallEncrypted> encryptedRecalls = new ArrayList<>();

        // Each recall is handled on its own: notifications, encryption and the remote create
        // happen per element. A failure stops the loop, and recalls created in earlier iterations
        // stay created.
        for (RecallRecord recall : recalls) {

            // Null old targets means no previous notifications are named for replacement. This
            // call runs outside the try, so an exception thrown here (missing institution id,
            // unknown channel, negative offset) does not reach the cleanup below.
            List<String> replacedTargets = this.replaceReminderNotifications(recall, null);
            // Set before copyFields and encryption so the stored recall carries its notification
            // targets; updateRecalls and deleteRecalls read them back from the stored recall.
            recall.setTargets(replacedTargets);   // store the new targets

            try {
                RecallEncrypted encrypted = new RecallEncrypted();
                this.recallCrypter.copyFields(recall, encrypted);

                RecallEncrypted filled = this.fillEncryptedRecall(recall, encrypted);

                // The remote service is called with a single-element list, and only the first
                // element of its result is kept.
                RecallEncrypted r = this.clientContext.getServiceLocator().getService("Recall", com.jalmenex.life.recall.api.RecallService.class).createRecalls(Collections.singletonList(filled)).iterator().next();
                encryptedRecalls.add(r);
            } catch(RuntimeException e) {
                // Revert the notifications scheduled earlier in replaceReminderNotifications
                // by deleting them again via their targets.

                this.clientContext.getServiceLocator().getService("Messaging", NotificationService.class)
                    .replaceNotifications(null, replacedTargets, null);

                // Rethrown unchanged after the cleanup, so the caller still sees the original
                // failure.
                throw e;
            }
        }

        // The service's responses are decrypted again instead of returning the input records, so
        // the result reflects what the service stored.
        return this.toRecalls(encryptedRecalls);
    }

    @Override
    public List<RecallRecord> updateRecalls(@Nonnull List<RecallRecord> recalls) {
        List<RecallEncrypted> encryptedRecalls = new ArrayList<>();

        // Used for the batch lookup of the current versions below.
        byte accessToken[] = this.clientContext.getStoredBytes(eServicesKeyName);

        List<String> recallIds = new ArrayList<>(recalls.size());
        for (RecallRecord update : recalls) {
            recallIds.add(update.getId());
        }

        // Current versions of all recalls are fetched in one call to recover their notification
        // targets.
        Collection<RecallEncrypted> oldRecallsList = this.clientContext.getServiceLocator()
                .getService("Recall", com.jalmenex.life.recall.api.RecallService.class)
                .getRecallsByIds(recallIds, accessToken);

        // Indexed by id for the per-recall lookup; if two entries share an id, the later one wins.
        Map<String, RecallEncrypted> oldRecallsMap = new HashMap<>(oldRecallsList.size());
        for (RecallEncrypted oldRecallEntry : oldRecallsList) {
            oldRecallsMap.put(oldRecallEntry.getId(), oldRecallEntry);
        }

        for (RecallRecord recall : recalls) {
            // The stored version is decrypted only to obtain its targets.
            RecallRecord oldRecallDecrypted = this.toRecalls(Collections.singleton(oldRecallsMap.get(recall.getId()))).iterator().next();
            // The old targets are passed as the ones to replace with the newly built
            // notifications.
            List<String> replacedTargets = this.replaceReminderNotifications(recall, oldRecallDecrypted.getTargets());
            recall.setTargets(replacedTargets);   // store the new targets

            try {
                RecallEncrypted encrypted = new RecallEncrypted();
                this.recallCrypter.copyFields(recall, encrypted);
                // fillEncryptedRecall returns the same instance it was given, so this reassignment
                // keeps the same object.
                encrypted = this.fillEncryptedRecall(recall, encrypted);

                // now that we have a new recall, update the old one..
                encrypted = this.clientContext.getServiceLocator().getService("Recall", com.jalmenex.life.recall.api.RecallService.class).updateRecalls(Collections.singletonList(encrypted)).iterator().next();

                encryptedRecalls.add(encrypted);
            } catch(RuntimeException e) {
                // Revert the notifications scheduled earlier in replaceReminderNotifications
                // by deleting them again via their targets.

                this.clientContext.getServiceLocator().getService("Messaging", NotificationService.class)
                    .replaceNotifications(null, replacedTargets, null);

                throw e;
            }
        }

        // As in createRecalls, the returned records come from decrypting the service's responses.
        return this.toRecalls(encryptedRecalls);
    }


    /**
     * Looks up the participant by the recall's note value, the same value
     * replaceReminderNotifications uses as institution id. It then encrypts the recall into the
     * given object with that participant and the stored eServices bytes, and returns its second
     * argument after changing it.
     */
    private RecallEncrypted fillEncryptedRecall(RecallRecord recall, RecallEncrypted recallEncrypted) {
        // fetch the participant of the recall's institution
        Participant patient = this.clientContext.createCachedParticipantService().getParticipant(recall.getNote());
        // use the details of the participant for object encryption
        this.recallCrypter.encryptObjectWithDetector(patient, this.clientContext.getStoredBytes(eServicesKeyName), recall, recallEncrypted, null, this.recallMapper);

        return recallEncrypted;
    }

    /**
     * Validates the institution id, requests filler names for the reminder template on each
     * interval's channel, builds one notification per interval, and asks the messaging service to
     * replace oldTargets with them. The returned list holds the new targets.
     */
    private List<String> replaceReminderNotifications(@Nonnull RecallRecord recall, @Nullable Collection<String> oldTargets) {
        // retrieve the institutionId from the recall
        String institutionId = recall.getNote();

        // Checked before any remote call, so a null or empty note fails fast with nothing
        // scheduled.
        if (institutionId == null || institutionId.isEmpty()) {
            throw new BadArgumentException("You must provide an institution ID");
        }

        // first retrieve the template filler map from the messaging service
        List<NotificationTemplateIdentifier> templateIdentifiers = new ArrayList<>();
        // One identifier per interval, so two intervals on the same channel produce duplicate
        // identifiers. toChannel rejects unknown channels here, before messaging is contacted.
        for (RecallInterval interval : recall.getDefinition().getIntervals()) {
            NotificationTemplateIdentifier templateIdentifier = new NotificationTemplateIdentifier();
            templateIdentifier.setTemplateId(TEMPLATE_ID);
            templateIdentifier.setChannel(this.toChannel(interval.getChannel()));

            templateIdentifiers.add(templateIdentifier);
        }

        // Keys of the returned map combine template id and channel; buildNotifications parses
        // them.
        Map<String, Collection<String>> fillerMap = this.clientContext.getServiceLocator().getService("Messaging", TemplateService.class)
                .getFillerMapByTemplateIds(institutionId, templateIdentifiers, this.clientContext.getLocale());

        // build the actual notifications to schedule for this recall
        List<Notification> notifications = this.buildNotifications(recall, fillerMap);
        List<String> newTargets = this.clientContext.getServiceLocator().getService("Messaging", NotificationService.class)
            .replaceNotifications(notifications, oldTargets, null);

        return newTargets;
    }

    /**
     * Maps a channel name case-insensitively: "Email" gives EMAIL, "SMS" gives SMS, and anything
     * else throws BadArgumentException. toLowerCase uses the default locale.
     */
    @Nonnull
    private NotificationChannel toChannel(@Nonnull String channel) {
        String type = channel.toLowerCase();

        if (type.equals("email")) {
            return NotificationChannel.EMAIL;
        } else if (type.equals("sms")) {
            return NotificationChannel.SMS;
        } else {
            throw new BadArgumentException("channel type " + channel + " not handled");
        }
    }

    /**
     * Produces one notification per interval, in interval order. Each date is derived from the due
     * date at 12:00 and then shifted by the interval's reminder offset. The recipient is the
     * session user, and fillers come from the matching filler-map entry.
     */
    List<Notification> buildNotifications(@Nonnull RecallRecord recall, @Nonnull Map<String, Collection<String>> fillerMap) {
        String locale = this.clientContext.getLocale();

        List<Notification> notifications = new ArrayList<>();
        // this datetime-var contains the current date/time-var for correct date/time interval calculation
        DateTime currentDateTime = null;

        // we need to schedule a reminder for each interval
        for (RecallInterval interval : recall.getDefinition().getIntervals()) {
            String channel = interval.getChannel();

            // base on the type of interval (absolute vs relative) we need to calculate
            // the actual datetime to schedule the reminder for
            int offset = interval.getValue();

            // Zero is allowed. Any negative offset aborts the whole list, and nothing is
            // scheduled, since scheduling happens after this method returns.
            if (offset < 0) {
                throw new BadArgumentException("Offsets must be larger than or equal to 0");
            }

            DateTime notificationDate = null;

            switch(recall.getDefinition().getIntervalType()) {
                case ABSOLUTE:
                    // Absolute intervals always start from the due date at 12:00 and pass the
                    // offset negated, independent of other intervals.
                    notificationDate = DateTimeUtil.subtractPeriod(recall.getDueDate(), new LocalTime(12, 0), interval.getUnit(), -offset);
                    break;
                case RELATIVE:
                    // Only the first relative interval seeds the running date; later ones start
                    // from the previous result.
                    if (currentDateTime == null) {
                        // 1. initially set current-var to the "plan-date" of the recall
                        LocalDate planDate = recall.getDueDate();
                        // now() supplies the default time zone; its date and then its time are
                        // overwritten, so the seed is the due date at 12:00:00.000.
                        currentDateTime = DateTime.now().withDate(
                            planDate.getYear(), planDate.getMonthOfYear(), planDate.getDayOfMonth()
                        );
                        // 2. only set time of date to what should be the default notification time for recall appointments
                        LocalTime defaultRecallSendTime = new LocalTime(12,0);
                        currentDateTime = currentDateTime.withTime(
                            defaultRecallSendTime.getHourOfDay(), defaultRecallSendTime.getMinuteOfHour(), defaultRecallSendTime.getSecondOfMinute(), 0
                        );
                    }
                    // Chains relative intervals: with offsets 2 and then 3 in the same unit, the
                    // second is applied to the date computed from the first. Their shifts
                    // therefore add up instead of both counting from the due date.
                    notificationDate = DateTimeUtil.subtractPeriod(currentDateTime.toLocalDate(), currentDateTime.toLocalTime(), interval.getUnit(), -offset);
                    // Carries the result to the next relative interval; the reminder offset below
                    // never feeds into it.
                    currentDateTime = notificationDate;

                    break;
                default:
                    throw new BadArgumentException("Can't handle interval type " + recall.getDefinition().getIntervalType());
            }

            // next, calculate the reminder time
            int reminderOffset = interval.getReminderOffsetValue();
            // The same non-negative rule holds for the reminder offset, which, unlike the interval
            // offset, is passed without negation.
            if (reminderOffset < 0) {
                throw new BadArgumentException("Offsets must be larger than or equal to 0");
            }

            DateTime reminderDate = DateTimeUtil.subtractPeriod(notificationDate.toLocalDate(), notificationDate.toLocalTime(), interval.getReminderOffsetUnit(), reminderOffset);

            // build a new reminder
            Notification notification = new Notification();
            notification.setTemplateId(TEMPLATE_ID);
            // Stores the raw channel string from the interval, not the enum produced by toChannel.
            notification.setChannel(channel);
            notification.setNotificationTime(reminderDate);
            // Every reminder goes to the session user's id, not to a recipient taken from the
            // recall.
            notification.setRecipient(this.clientContext.getSession().getUserId());
            notification.setLocale(locale);
            // The institution id is again the recall's note value.
            notification.setInstitutionId(recall.getNote());


            // retrieve the fillers for this template/channel combination
            Map.Entry<String, Collection<String>> filler = null;
            // Takes the first entry whose first "_" part equals the template id and whose last
            // part equals the channel case-insensitively. For example,
            // "recallInformationLink_EMAIL" matches channel "email". Middle parts are ignored, and
            // a key without "_" is compared whole on both sides.
            for (Map.Entry<String, Collection<String>> entry : fillerMap.entrySet()) {
                // in order to compare the template and channel we must split the map key, since
                // this contains both values in a single string using "_" as the separator
                String[] fillerData = entry.getKey().split("_");
                // retrieve template id from entry
                String entryTemplateId = fillerData[0];
                // retrieve channel from entry
                String entryChannel = fillerData[fillerData.length - 1];

                if (entryTemplateId.equals(TEMPLATE_ID) && channel.equalsIgnoreCase(entryChannel)) {
                    filler = entry;
                    break;
                }
            }

            // A missing filler entry fails the whole list, with the full map in the message.
            if (filler == null) {
                throw new BadStateException("Could not retrieve notification template fillers for reminder: " + TEMPLATE_ID + " " + channel + " in (" + fillerMap + ")");
            }

            notification.setFillers(this.buildFillers(filler.getValue(), recall, interval, locale));
            notifications.add(notification);
        }

        return notifications;
    }

    /**
     * Resolves the value of each template filler for the given recall interval.
     *
     * @param filler
     * @param recall
     * @return map of filler names to their resolved values
     */
    @Nonnull
    Map<String, String> buildFillers(@Nonnull Collection<String> filler, @Nonnull RecallRecord recall, @Nonnull RecallInterval interval, @Nonnull String localeStr) {
        // The resolver is built for this recall, this interval and the session's person, and set
        // to the locale string passed in.
        RecallTextResolver textResolver = RecallTextResolver.forRecall(recall, interval, clientContext.getSession().getPerson()).setLocale(localeStr);

        Map<String, String> fillerMap = new HashMap<>();
        // Each filler name becomes a key with its resolved value; duplicate names collapse into
        // one entry, and an empty collection gives an empty map.
        for (String filler1 : filler) {
            fillerMap.put(filler1, textResolver.resolveParameter(filler1));
        }

        return fillerMap;
    }


    @Override
    public void deleteRecalls(@Nonnull Collection<String> recallIds) {
        byte accessToken[] = this.clientContext.getStoredBytes(eServicesKeyName);
        // first retrieve all recalls
        Collection<RecallEncrypted> oldRecallsList = this.clientContext.getServiceLocator()
            .getService("Recall", com.jalmenex.life.recall.api.RecallService.class)
            .getRecallsByIds(recallIds, accessToken);

        // deleteRecalls only takes the ids, so collect the targets before performing the deletion
        Collection<String> oldTargets = new ArrayList<String>();
        // Each stored recall is decrypted only to read its targets, and all targets are pooled
        // into one list.
        for (RecallEncrypted oldRecallEntry : oldRecallsList) {
            @Nonnull
            RecallRecord oldRecallDecrypted = this.toRecalls(Collections.singleton(oldRecallEntry)).iterator().next();
            oldTargets.addAll(oldRecallDecrypted.getTargets());
        }

        // The recalls are deleted before their notifications, so if this call throws, the
        // notifications stay scheduled.
        this.clientContext.getServiceLocator().getService("Recall", com.jalmenex.life.recall.api.RecallService.class).deleteRecalls(recallIds);
        // remove notifications belonging to this old recall
        this.clientContext.getServiceLocator()
            .getService("Messaging", NotificationService.class)
            .replaceNotifications(null, oldTargets, null);
    }

    @Nonnull
    @Override
    public Collection<RecallTemplate> getTemplates(@Nullable String institutionId) {
        // The institution id may be null and is passed unchanged to the config service.
        return this.clientContext.getServiceLocator().getService("Recall", RecallConfigService.class).getTemplates(institutionId);
    }

    @Override
    public String getServiceName() {
        // Fixed name reported for this implementation.
        return "LegacyRecallService";
    }

    @Override
    public void sendRecallNotificationEmail(
            @Nonnull String patientId,
            @Nonnull String recallId
    ) {
        // Both ids must be non-empty before the patient is resolved.
        Preconditions.requireNonEmpty(patientId, "The recipientId must be provided.");
        Preconditions.requireNonEmpty(recallId, "The recallId must be provided.");

        // The patient is resolved through the cached lookup, and the full Patient object, not the
        // id, is passed on.
        Patient patient = this.clientContext.getCachedParticipantLookupService().getPatient(patientId);

        this.clientContext.getServiceLocator().getService("Recall", com.jalmenex.life.recall.api.RecallService.class)
                .sendRecallNotificationEmail(patient, recallId);
    }
}
