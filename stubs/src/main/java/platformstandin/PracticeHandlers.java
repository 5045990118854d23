/*
 * Part of the platform stand-in (see PlatformStandIn): answers of the practice e-services (practice patients,
 * dialog, questionnaires, recalls, prescriptions, pharmacy orders, usage statistics, teleconsultation, G3 transfer
 * data) that need more than the generic dispatcher.
 * - Practice patients (PatientEncrypted) belong to the practice that created them; their index entry carries the
 *   patient's id and both get the time of each change, which findAllPatientIndices answers by (latest first).
 *   findChangedPatients answers those changed after a time, deleted ones as deleted (their ids and deletion time).
 *   The zipped patient index is one blob per practice, with the time it was last written.
 * - Calendars and time locks belong to the institution that created them; a calendar is found by its exact ex-id.
 *   Time locks are read by institution and the days they touch; replacing them in a time span removes the
 *   institution's locks that touch the span and keeps the new ones.
 * - Dialog messages: a sent message gets its id, send time and no flags; its attachments' (encrypted) content is
 *   kept as files of the message, and its sender is the participant who sent it. Sender and recipient read it; my
 *   messages are those with a named sender or recipient (a null id names the caller), received messages those whose
 *   recipient is named; unread are the messages received and not flagged read (what the caller sent is not unread to
 *   the caller); flags are bits set and unset; the key container of an attachment carries the recipient's keys as
 *   owner's and the sender's as creator's. Attachments may be PDFs and the common image types.
 * - Questionnaires stay the practice's that created them (those a patient creates for an appointment are also its
 *   institution's); each keeps the trigger (appointment link) it was created for, which reads, deletes and lookups
 *   match. Assigning a trigger gives the patient its forms to fill in (NEW ones become ASSIGNED; with notification, a
 *   mailing token where there are any); reassigning moves the forms of the patient's key from old objects to new ones.
 *   An update (the patient's answer) replaces the kept one and keeps its attachments' (encrypted) content as
 *   files of the questionnaire. Submitted are the SUBMITTED ones the caller may read (of the key and triggers sent);
 *   the key container of an attachment carries the caller's keys (institution's or patient's). The templates and
 *   conditions of a practice are read by anyone who names them or the practice (its patients generate their forms
 *   from them).
 * - Messaging templates: each template (per channel) of the platform fills in the notification parameters
 *   (NotificationParameters). A recall notification mail (naming the recall) is sent to its patient for a kept recall
 *   only. The recall templates of a practice are read by anyone (patients choose their recalls from them).
 * - Prescription requests are kept for the patient who sent them, REQUESTED until the practice they name answers;
 *   an update changes the fields sent (status ...) of the kept request. Pending are the REQUESTED of a practice.
 *   Orderable drugs sent for a patient's key replace those the caller sent for it before.
 * - Pharmacy orders get an external order id and start GENERATED; the order's status is set by its external id.
 * - Usage statistics: the number of appointments, messages (sent or received) and prescription requests of an
 *   institution (the caller where none is named) in the time span.
 * - ElVi: a physician's connection is NOT_CONNECTED until connectUser, then PENDING; disconnect ends it.
 * - G3 transfer data: the encrypted blob uploaded under the hash of its key, for whoever knows the key.
 */
package platformstandin;

import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.KeyContainer;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UsageStatistics;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.dialog.dto.MessageEncrypted;
import com.jalmenex.life.dialog.dto.SendNotificationMessageResponse;
import com.jalmenex.life.messaging.dto.NotificationParameters;
import com.jalmenex.life.messaging.dto.NotificationTemplateIdentifier;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderEncrpyted;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;
import com.jalmenex.life.prescription.dto.OrderableDrugEncrypted;
import com.jalmenex.life.prescription.dto.PrescriptionEncrypted;
import com.jalmenex.life.prescription.dto.PrescriptionStatus;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsRequest;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsResponse;
import com.jalmenex.life.prostorage.dto.PatientEncrypted;
import com.jalmenex.life.prostorage.dto.PatientIndexBlobEncrypted;
import com.jalmenex.life.questionnaire.api.QuestionnaireConditionFilter;
import com.jalmenex.life.questionnaire.api.QuestionnaireTemplateFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireAssignment;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.questionnaire.dto.QuestionnaireResponse;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplate;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;
import com.jalmenex.life.recall.dto.RecallEncrypted;
import com.jalmenex.life.recall.dto.RecallTemplate;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.statistics.dto.InstitutionStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Practice e-service answers of the stand-in that need their rules.
 */
class PracticeHandlers {

    /** The types of the dialog attachments the platform takes. */
    private static final List<String> ATTACHMENT_TYPES = List.of("application/pdf", "image/jpeg", "image/png", "image/gif",
        "image/bmp", "image/tiff");

    /** ElVi connection states by caller and physician exId. */
    private final Map<String, ElViUserInformationState> connections = new ConcurrentHashMap<>();

    /** The deleted practice patients (ids, time of deletion) by practice. */
    private final Map<String, List<PatientEncrypted>> deletedPatients = new ConcurrentHashMap<>();

    /** G3 transfer blobs by Base64 key hash. */
    private final Map<String, byte[]> transfers = new ConcurrentHashMap<>();

    /** The trigger (appointment link) of each questionnaire, by questionnaire id. */
    private final Map<String, QuestionnaireTrigger> triggers = new ConcurrentHashMap<>();

    /** The zipped patient index blob of each practice. */
    private final Map<String, PatientIndexBlobEncrypted> indexBlobs = new ConcurrentHashMap<>();

    private final Dispatcher dispatcher;

    private final PlatformStandIn standIn;

    PracticeHandlers(PlatformStandIn standIn) {
        this.dispatcher = standIn.dispatcher;
        this.standIn = standIn;
        patients(dispatcher);
        calendars(dispatcher);
        dialog(dispatcher);
        questionnaires(dispatcher);
        recalls(dispatcher);
        prescriptions(dispatcher);
        pharmacyOrders(dispatcher);
        statistics(dispatcher);
        teleconsultation(dispatcher);
    }

    // ---------------------------------------------------------------- practice patients

    private void patients(Dispatcher d) {
        for (String change : new String[] {"createPatients", "updatePatients"}) {
            d.handle("PatientManagementService." + change, (s, m, a) -> {
                DateTime now = DateTime.now();
                ((Collection<?>) a[0]).forEach(p -> ((PatientEncrypted) p).setModifiedOn(now));
                Object result = d.keep(s.loggedIn(), m.getGenericReturnType(), a);
                for (Object o : (Collection<?>) a[0]) {
                    PatientEncrypted patient = (PatientEncrypted) o;
                    if (patient.getPatientIndex() != null) {
                        patient.getPatientIndex().setId(patient.getId());
                        patient.getPatientIndex().setModifiedOn(now);
                    }
                }
                return result;
            });
        }
        d.handle("PatientManagementService.findAllPatientIndices", (s, m, a) -> patients(s.loggedIn()).stream()
            .filter(p -> p.getPatientIndex() != null && (a[1] == null || p.getModifiedOn().isAfter((DateTime) a[1])))
            .sorted(Comparator.comparing(PatientEncrypted::getModifiedOn).reversed()).map(PatientEncrypted::getPatientIndex)
            .collect(Collectors.toList()));
        for (String delete : new String[] {"deletePatients", "deletePatientsByExId"}) {
            d.handle("PatientManagementService." + delete, (s, m, a) -> {
                String caller = s.loggedIn();
                DateTime now = DateTime.now();
                List<String> ids = new ArrayList<>();
                for (PatientEncrypted p : patients(caller)) {
                    if (((Collection<?>) a[0]).contains(delete.endsWith("ExId") ? p.getExId() : p.getId())) {
                        dispatcher.removeIf(o -> o == p);
                        PatientEncrypted deleted = new PatientEncrypted();
                        deleted.setId(p.getId());
                        deleted.setExId(p.getExId());
                        deleted.setObjVersion(p.getObjVersion());
                        deleted.setModifiedOn(now);
                        deleted.setDeletedOn(now);
                        deletedPatients.computeIfAbsent(caller, k -> new CopyOnWriteArrayList<>()).add(deleted);
                        ids.add(p.getId());
                    }
                }
                return ids;
            });
        }
        d.handle("PatientManagementService.findChangedPatients", (s, m, a) -> Stream.concat(patients(s.loggedIn()).stream(),
                deletedPatients.getOrDefault(s.cgmId, List.of()).stream())
            .filter(p -> a[0] == null || p.getModifiedOn().isAfter((DateTime) a[0])).collect(Collectors.toList()));
        d.handle("PatientManagementService.updatePatientIndexBlob", (s, m, a) -> {
            ((PatientIndexBlobEncrypted) a[0]).setModifiedOn(DateTime.now());
            indexBlobs.put(s.loggedIn(), (PatientIndexBlobEncrypted) a[0]);
            return a[0];
        });
        d.handle("PatientManagementService.findPatientIndexBlob", (s, m, a) -> indexBlobs.get(s.loggedIn()));
        d.handle("PatientManagementService.findPatientIndexBlobModifiedOn", (s, m, a) -> indexBlobs.containsKey(s.loggedIn())
            ? indexBlobs.get(s.loggedIn()).getModifiedOn() : null);
        d.handle("PatientManagementService.patientsExist", (s, m, a) -> {
            List<String> mine = patients(s.loggedIn()).stream().map(PatientEncrypted::getId).collect(Collectors.toList());
            Map<String, Boolean> result = new LinkedHashMap<>();
            ((Collection<?>) a[0]).forEach(id -> result.put((String) id, mine.contains(id)));
            return result;
        });
    }

    private List<PatientEncrypted> patients(String practice) {
        return all(PatientEncrypted.class).filter(p -> practice.equals(dispatcher.keeper(p))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- calendars and time locks

    private void calendars(Dispatcher d) {
        for (String api : new String[] {"CalendarService", "AppointmentConfigService"}) {
            d.handle(api + ".findCalendarByExId", (s, m, a) -> all(Calendar.class)
                .filter(c -> a[0].equals(c.getExId()) && s.loggedIn().equals(dispatcher.keeper(c))).findFirst().orElse(null));
        }
        d.handle("AppointmentConfigService.findTimeLockSequencesByInstIdLimitedByDate", (s, m, a) -> {
            s.loggedIn();
            LocalDate from = (LocalDate) a[1];
            LocalDate until = (LocalDate) a[2];
            return all(TimeLockSequence.class).filter(t -> a[0].equals(t.getInstitutionId())
                && (from == null || t.getDateUntil() == null || !t.getDateUntil().toLocalDate().isBefore(from))
                && (until == null || t.getDateFrom() == null || !t.getDateFrom().toLocalDate().isAfter(until)))
                .collect(Collectors.toList());
        });
        d.handle("AppointmentConfigService.replaceTimeLockSequences", (s, m, a) -> {
            String caller = s.loggedIn();
            LocalDateTime start = (LocalDateTime) a[0];
            LocalDateTime end = (LocalDateTime) a[1];
            dispatcher.removeIf(o -> o instanceof TimeLockSequence && caller.equals(((TimeLockSequence) o).getInstitutionId())
                && (((TimeLockSequence) o).getDateFrom() == null || ((TimeLockSequence) o).getDateFrom().isBefore(end))
                && (((TimeLockSequence) o).getDateUntil() == null || ((TimeLockSequence) o).getDateUntil().isAfter(start)));
            Collection<?> sequences = a[2] == null ? List.of() : (Collection<?>) a[2];
            sequences.stream().map(t -> (TimeLockSequence) t).filter(t -> t.getInstitutionId() == null).forEach(t -> t.setInstitutionId(caller));
            return d.keep(caller, m.getGenericReturnType(), new Object[] {sequences});
        });
    }

    // ---------------------------------------------------------------- dialog

    private void dialog(Dispatcher d) {
        d.handle("DialogService.getValidMimeTypesForAttachments", (s, m, a) -> {
            s.loggedIn();
            return ATTACHMENT_TYPES;
        });
        d.handle("DialogService.sendMessage", (s, m, a) -> send(s.loggedIn(), (MessageEncrypted) a[0], (List<?>) a[1]));
        d.handle("DialogService.sendMessageWithNotification", (s, m, a) -> {
            SendNotificationMessageResponse response = new SendNotificationMessageResponse();
            response.setMessageId(send(s.loggedIn(), (MessageEncrypted) a[0], (List<?>) a[1]));
            response.setMessageTemplate(template());
            return response;
        });
        d.handle("DialogService.getMyMessages", (s, m, a) -> Dispatcher.page(messages(s.loggedIn(), mine(s.loggedIn(), (Collection<?>) a[5]),
            (Boolean) a[2], (DateTime) a[3], (DateTime) a[4]), (ListPage) a[6]));
        d.handle("DialogService.getMyMessagesCount", (s, m, a) -> messages(s.loggedIn(), mine(s.loggedIn(), (Collection<?>) a[5]),
            (Boolean) a[2], (DateTime) a[3], (DateTime) a[4]).size());
        d.handle("DialogService.getReceivedMessages", (s, m, a) -> messages(s.loggedIn(),
            x -> a[5] != null && ((Collection<?>) a[5]).contains(x.getRecipient()), (Boolean) a[2], (DateTime) a[3], (DateTime) a[4]));
        d.handle("DialogService.getById", (s, m, a) -> message(s.loggedIn(), (String) a[0]));
        d.handle("DialogService.setMessageFlag", (s, m, a) -> {
            MessageEncrypted x = message(s.loggedIn(), (String) a[0]);
            x.setFlags(x.getFlags() | (Integer) a[1]);
            return null;
        });
        d.handle("DialogService.unsetMessageFlag", (s, m, a) -> {
            MessageEncrypted x = message(s.loggedIn(), (String) a[0]);
            x.setFlags(x.getFlags() & ~(Integer) a[1]);
            return null;
        });
        d.handle("DialogService.fillKeyContainer", (s, m, a) -> {
            MessageEncrypted x = message(s.loggedIn(), (String) a[0]);
            KeyContainer keys = document(x.getId(), (String) a[1]);
            keys.setOwner(x.getRecipient());
            keys.setAsymmetricKeyOwner(x.getKeyRecipient());
            keys.setSymmetricKeyOwner(x.getSymmetricKeyRecipient());
            keys.setCreator(x.getSender());
            keys.setAsymmetricKeyCreator(x.getKeySender());
            keys.setSymmetricKeyCreator(x.getSymmetricKeySender());
            return keys;
        });
    }

    private String send(String sender, MessageEncrypted message, List<?> attachments) {
        message.setId(null);
        message.setDateSent(DateTime.now());
        message.setFlags(0);
        message.setSender(sender);
        String id = ((MessageEncrypted) dispatcher.keep(sender, MessageEncrypted.class, new Object[] {message})).getId();
        keepAttachments(id, attachments);
        return id;
    }

    /** Messages from or to one of the ids, where ids are named (a null id names the caller). */
    private Predicate<MessageEncrypted> mine(String caller, Collection<?> ids) {
        Set<Object> named = new HashSet<>(ids == null ? List.of() : ids);
        if (named.remove(null)) {
            named.add(caller);
        }
        return x -> named.isEmpty() || named.contains(x.getRecipient()) || named.contains(x.getSender());
    }

    /** The messages the caller may read that pass the test, the unread only if asked, sent in the time span, oldest first. */
    private List<MessageEncrypted> messages(String caller, Predicate<MessageEncrypted> test, Boolean unreadOnly, DateTime from,
        DateTime to) {
        return all(MessageEncrypted.class).filter(x -> caller.equals(x.getRecipient()) || caller.equals(x.getSender()))
            .filter(test).filter(x -> !Boolean.TRUE.equals(unreadOnly) || ((x.getFlags() & 1) == 0 && !caller.equals(x.getSender())))
            .filter(x -> within(x.getDateSent(), from, to))
            .sorted(Comparator.comparing(MessageEncrypted::getDateSent)).collect(Collectors.toList());
    }

    private MessageEncrypted message(String caller, String id) {
        return messages(caller, x -> x.getId().equals(id), false, null, null).stream().findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No message " + id));
    }

    // ---------------------------------------------------------------- questionnaires

    private void questionnaires(Dispatcher d) {
        d.handle("QuestionnaireService.updateQuestionnaires", (s, m, a) -> {
            Dispatcher.refuseIf(a[1] != null && ((List<?>) a[1]).stream()
                .anyMatch(f -> ((AttachmentFileEncrypted) f).getContent() == null), "An attachment needs its content");
            Object result = d.keep(s.loggedIn(), m.getGenericReturnType(), new Object[] {a[0]});
            for (Object q : (Collection<?>) a[0]) {
                keepAttachments(((QuestionnaireEncrypted) q).getId(), (List<?>) a[1]);
            }
            return result;
        });
        d.handle("QuestionnaireService.createQuestionnaires", (s, m, a) ->
            created(s.loggedIn(), (Collection<?>) a[0], (QuestionnaireTriggerType) a[1], (String) a[2]));
        for (String create : new String[] {"createAppointmentsQuestionnaires", "createChainedAppointmentsQuestionnaires"}) {
            d.handle("QuestionnaireService." + create, (s, m, a) -> {
                List<QuestionnaireEncrypted> created = new ArrayList<>();
                ((Map<?, ?>) a[0]).forEach((objectId, questionnaires) -> created.addAll(created(s.loggedIn(), (Collection<?>) questionnaires,
                    (QuestionnaireTriggerType) a[1], (String) objectId)));
                return created;
            });
        }
        d.handle("QuestionnaireService.getQuestionnaires", (s, m, a) -> Dispatcher.page(readable(s.loggedIn(), (byte[]) a[1]).filter(q ->
            (a[0] == null || a[0].equals(s.cgmId) || a[0].equals(dispatcher.keeper(q))) && triggered(q, (Collection<?>) a[2]))
            .collect(Collectors.toList()), (ListPage) a[3]));
        d.handle("QuestionnaireService.deleteQuestionnaires", (s, m, a) ->
            deleted(readable(s.loggedIn(), null).filter(q -> triggered(q, List.of(a[0])))));
        d.handle("QuestionnaireService.deleteQuestionnairesByFilter", (s, m, a) -> {
            QuestionnaireTriggerFilter f = (QuestionnaireTriggerFilter) a[0];
            return deleted(readable(s.loggedIn(), f.getPseudo()).filter(q -> {
                QuestionnaireTrigger t = triggers.get(q.getId());
                return (f.getObjectIds() == null || t != null && f.getObjectIds().contains(t.getObjectId()))
                    && (f.getType() == null || t != null && f.getType() == t.getType())
                    && (f.getStatuses() == null || f.getStatuses().contains(q.getStatus()))
                    && (f.getInstitutionId() == null || f.getInstitutionId().equals(q.getInstitutionId()) || f.getInstitutionId().equals(dispatcher.keeper(q)))
                    && (f.getQuestionnaireIds() == null || f.getQuestionnaireIds().contains(q.getId()))
                    && (f.getPseudo() == null || Arrays.equals(f.getPseudo(), q.getPseudo()));
            }));
        });
        d.handle("QuestionnaireService.findQuestionnaireTriggerByObjectIds", (s, m, a) -> {
            s.loggedIn();
            Map<String, QuestionnaireTrigger> found = new LinkedHashMap<>();
            triggers.values().stream().filter(t -> ((Collection<?>) a[0]).contains(t.getObjectId()))
                .forEach(t -> found.putIfAbsent(t.getType() + "\n" + t.getObjectId(), t));
            return new ArrayList<>(found.values());
        });
        d.handle("QuestionnaireService.findAppointmentIdsByQuestionnaireIds", (s, m, a) -> {
            s.loggedIn();
            Map<String, String> appointments = new LinkedHashMap<>();
            for (Object id : a[0] == null ? List.of() : (Collection<?>) a[0]) {
                QuestionnaireTrigger t = triggers.get(id);
                if (t != null && t.getType() == QuestionnaireTriggerType.APPOINTMENT) {
                    appointments.put((String) id, t.getObjectId());
                }
            }
            return appointments;
        });
        for (String assign : new String[] {"assignQuestionnaires", "assignQuestionnairesOnRequestAppointment"}) {
            d.handle("QuestionnaireService." + assign, (s, m, a) -> assigned(s.loggedIn(), (QuestionnaireTrigger) a[0]));
        }
        d.handle("QuestionnaireService.assignQuestionnairesWithNotification", (s, m, a) -> {
            QuestionnaireResponse response = new QuestionnaireResponse();
            response.setQuestionnaireEncrypted(assigned(s.loggedIn(), (QuestionnaireTrigger) a[0]));
            response.setMailingToken(response.getQuestionnaireEncrypted().isEmpty() ? null : Dispatcher.newId());
            return response;
        });
        d.handle("QuestionnaireService.assignQuestionnaireTrigger", (s, m, a) -> {
            QuestionnaireAssignment assignment = new QuestionnaireAssignment();
            assignment.setTrigger((QuestionnaireTrigger) a[0]);
            assignment.setObjectId((String) a[1]);
            assignment.setQuestionnaires(assigned(s.loggedIn(), (QuestionnaireTrigger) a[0]));
            return assignment;
        });
        d.handle("QuestionnaireService.assignQuestionnairesMultipleAppointments", (s, m, a) -> {
            Map<String, List<QuestionnaireEncrypted>> assigned = new LinkedHashMap<>();
            Dispatcher.refuseIf(((Collection<?>) a[0]).stream().anyMatch(t -> ((QuestionnaireTrigger) t).getObjectId() == null),
                "A trigger needs its object id");
            for (Object t : (Collection<?>) a[0]) {
                assigned.put(((QuestionnaireTrigger) t).getObjectId(), assigned(s.loggedIn(), (QuestionnaireTrigger) t));
            }
            return assigned;
        });
        d.handle("QuestionnaireService.reassignObjectToTriggers", (s, m, a) -> {
            s.loggedIn();
            return reassigned(Map.of(a[0], a[1]), (QuestionnaireTriggerType) a[2], (byte[]) a[3]);
        });
        d.handle("QuestionnaireService.reassignObjectsToTriggers", (s, m, a) -> {
            s.loggedIn();
            return reassigned((Map<?, ?>) a[0], (QuestionnaireTriggerType) a[1], (byte[]) a[2]);
        });
        d.handle("QuestionnaireConfigService.findQuestionnaireConditionsByFilter", (s, m, a) -> conditions(s.loggedIn(), List.of(a[0])));
        d.handle("QuestionnaireConfigService.findQuestionnaireConditionsByFilters", (s, m, a) -> conditions(s.loggedIn(), (Collection<?>) a[0]));
        d.handle("QuestionnaireConfigService.getTemplatesByFilter", (s, m, a) -> {
            Set<String> ids = ((QuestionnaireTemplateFilter) a[0]).getIds();
            return all(QuestionnaireTemplate.class).filter(t -> ids == null ? s.loggedIn().equals(dispatcher.keeper(t)) : ids.contains(t.getId()))
                .collect(Collectors.toList());
        });
        d.handle("QuestionnaireService.getSubmittedQuestionnaires", (s, m, a) -> submitted(s.loggedIn(), (byte[]) a[1], (Collection<?>) a[2]));
        d.handle("QuestionnaireService.getSubmittedQuestionnaireCount", (s, m, a) ->
            (long) submitted(s.loggedIn(), (byte[]) a[1], (Collection<?>) a[2]).size());
        d.handle("QuestionnaireService.fillKeyContainer", (s, m, a) -> {
            String caller = s.loggedIn();
            QuestionnaireEncrypted q = all(QuestionnaireEncrypted.class).filter(x -> x.getId().equals(a[0])).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No questionnaire " + a[0]));
            boolean institution = caller.equals(dispatcher.keeper(q));
            KeyContainer keys = document(q.getId(), (String) a[1]);
            keys.setOwner(caller);
            keys.setAsymmetricKeyOwner(institution ? q.getKeyInstitution() : q.getKeyPatient());
            keys.setSymmetricKeyOwner(institution ? q.getSymmetricKeyInstitution() : q.getSymmetricKeyPatient());
            return keys;
        });
    }

    /** The SUBMITTED questionnaires the caller may read, of the patient's key and the triggers where given. */
    private List<QuestionnaireEncrypted> submitted(String caller, byte[] key, Collection<?> wanted) {
        return readable(caller, key).filter(q -> q.getStatus() == QuestionnaireStatus.SUBMITTED
            && (key == null || Arrays.equals(key, q.getPseudo())) && triggered(q, wanted)).collect(Collectors.toList());
    }

    /** The questionnaires the caller created, those of its institution and those whose pseudonym is the key. */
    private Stream<QuestionnaireEncrypted> readable(String caller, byte[] key) {
        return all(QuestionnaireEncrypted.class).filter(q -> caller.equals(dispatcher.keeper(q)) || caller.equals(q.getInstitutionId())
            || key != null && Arrays.equals(key, q.getPseudo()));
    }

    /**
     * Keeps new questionnaires for the trigger of the type and object; one a patient creates for an appointment
     * belongs to the appointment's institution too.
     */
    private List<QuestionnaireEncrypted> created(String caller, Collection<?> questionnaires, QuestionnaireTriggerType type, String objectId) {
        String institution = all(AppointmentEncrypted.class).filter(x -> x.getId().equals(objectId)).map(AppointmentEncrypted::getInstitutionId)
            .findFirst().orElse(null);
        List<QuestionnaireEncrypted> created = new ArrayList<>();
        for (Object o : questionnaires) {
            QuestionnaireEncrypted q = (QuestionnaireEncrypted) o;
            q.setId(null);
            if (q.getInstitutionId() == null) {
                q.setInstitutionId(institution);
            }
            created.add((QuestionnaireEncrypted) dispatcher.keep(caller, QuestionnaireEncrypted.class, new Object[] {q}));
            QuestionnaireTrigger trigger = new QuestionnaireTrigger();
            trigger.setType(type);
            trigger.setObjectId(objectId);
            triggers.put(q.getId(), trigger);
        }
        return created;
    }

    /** Whether the questionnaire's trigger is one of the triggers (of the same object and, where given, type); any without triggers. */
    private boolean triggered(QuestionnaireEncrypted q, Collection<?> wanted) {
        QuestionnaireTrigger t = triggers.get(q.getId());
        return wanted == null || wanted.isEmpty() || t != null && wanted.stream().map(w -> (QuestionnaireTrigger) w)
            .anyMatch(w -> t.getObjectId().equals(w.getObjectId()) && (w.getType() == null || w.getType() == t.getType()));
    }

    /** The forms of the trigger the caller may read, the NEW ones (waiting for their appointment) now ASSIGNED. */
    private List<QuestionnaireEncrypted> assigned(String caller, QuestionnaireTrigger trigger) {
        List<QuestionnaireEncrypted> forms = readable(caller, null).filter(q -> triggered(q, List.of(trigger))).collect(Collectors.toList());
        forms.stream().filter(q -> q.getStatus() == QuestionnaireStatus.NEW).forEach(q -> q.setStatus(QuestionnaireStatus.ASSIGNED));
        return forms;
    }

    /** Moves the forms of the key from the triggers of the old objects to those of the new ones; the triggers moved to. */
    private List<QuestionnaireTrigger> reassigned(Map<?, ?> oldAndNew, QuestionnaireTriggerType type, byte[] key) {
        Map<String, QuestionnaireTrigger> moved = new LinkedHashMap<>();
        all(QuestionnaireEncrypted.class).filter(q -> Arrays.equals(key, q.getPseudo())).map(q -> triggers.get(q.getId()))
            .filter(t -> t != null && oldAndNew.containsKey(t.getObjectId())).forEach(t -> {
                t.setObjectId((String) oldAndNew.get(t.getObjectId()));
                t.setType(type);
                moved.putIfAbsent(t.getType() + "\n" + t.getObjectId(), t);
            });
        return new ArrayList<>(moved.values());
    }

    private Object deleted(Stream<QuestionnaireEncrypted> questionnaires) {
        Set<String> ids = questionnaires.map(QuestionnaireEncrypted::getId).collect(Collectors.toSet());
        dispatcher.removeIf(o -> o instanceof QuestionnaireEncrypted && ids.contains(((QuestionnaireEncrypted) o).getId()));
        triggers.keySet().removeAll(ids);
        return null;
    }

    /**
     * The conditions of a filter's institution (the caller's own where it names none) that match it: the same physician
     * and appointment type where both are set, and the filter's flags where the condition has them.
     */
    private List<QuestionnaireCondition> conditions(String caller, Collection<?> filters) {
        return all(QuestionnaireCondition.class).filter(c -> filters.stream().map(f -> (QuestionnaireConditionFilter) f).anyMatch(f ->
            (f.getInstitutionId() == null ? caller : f.getInstitutionId()).equals(dispatcher.keeper(c))
                && (c.getPhysicianId() == null || f.getPhysicianId() == null || c.getPhysicianId().equals(f.getPhysicianId()))
                && (c.getAppointmentTypeId() == null || f.getAppointmentTypeId() == null || c.getAppointmentTypeId().equals(f.getAppointmentTypeId()))
                && (f.getFlags() == null || f.getFlags().entrySet().stream()
                    .allMatch(e -> c.getFlags().get(e.getKey()) == null || c.getFlags().get(e.getKey()).equals(e.getValue())))))
            .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- attachments

    /** Keeps the (encrypted) content of attachments as files of the object of the id. */
    private void keepAttachments(String id, List<?> attachments) {
        for (Object o : attachments == null ? List.of() : attachments) {
            AttachmentFileEncrypted file = (AttachmentFileEncrypted) o;
            dispatcher.putFile(id + "/" + file.getAttachmentId(), file.getContent());
        }
    }

    /** A key container with the download URL of an attachment of the object of the id, where it was kept. */
    private KeyContainer document(String id, String attachmentId) {
        KeyContainer keys = new KeyContainer();
        if (dispatcher.file(id + "/" + attachmentId) != null) {
            keys.setDocumentUrl(dispatcher.fileUrl(id + "/" + attachmentId));
            keys.setExpires(300);
        }
        return keys;
    }

    // ---------------------------------------------------------------- messaging templates and recalls

    private void recalls(Dispatcher d) {
        d.handle("TemplateService.getFillerMapByTemplateIds", (s, m, a) -> {
            s.loggedIn();
            List<String> fillers = Arrays.stream(NotificationParameters.values()).map(Enum::name).collect(Collectors.toList());
            Map<String, Collection<String>> result = new LinkedHashMap<>();
            for (Object o : (Collection<?>) a[1]) {
                NotificationTemplateIdentifier template = (NotificationTemplateIdentifier) o;
                result.put(template.getTemplateId() + "_" + template.getChannel(), fillers);
            }
            return result;
        });
        d.handle("RecallConfigService.getTemplates", (s, m, a) -> {
            s.loggedIn();
            return all(RecallTemplate.class).filter(t -> a[0] == null || a[0].equals(t.getInstitutionId()))
                .collect(Collectors.toList());
        });
        d.handle("RecallService.sendRecallNotificationEmail", (s, m, a) -> {
            s.loggedIn();
            if (all(RecallEncrypted.class).noneMatch(r -> a[1].equals(r.getId()))) {
                throw new ElementNotFoundException("No recall " + a[1]);
            }
            standIn.mail(((Patient) a[0]).getCgmId(), (String) a[1]);
            return null;
        });
    }

    // ---------------------------------------------------------------- prescriptions

    private void prescriptions(Dispatcher d) {
        d.handle("PrescriptionService.requestPrescriptions", (s, m, a) -> {
            RequestPrescriptionsRequest request = (RequestPrescriptionsRequest) a[0];
            Dispatcher.refuseIf(request.getPrescriptionEncryptedList() == null, "No prescriptions requested");
            RequestPrescriptionsResponse response = new RequestPrescriptionsResponse();
            response.setPrescriptionEncryptedIdList(new ArrayList<>());
            for (PrescriptionEncrypted prescription : request.getPrescriptionEncryptedList()) {
                prescription.setId(null);
                prescription.setStatus(PrescriptionStatus.REQUESTED);
                prescription.setOriginLanguage(request.getLocale());
                prescription.setCreatedOn(DateTime.now());
                d.keep(s.loggedIn(), PrescriptionEncrypted.class, new Object[] {prescription});
                response.getPrescriptionEncryptedIdList().add(prescription.getId());
            }
            response.setOriginLanguage(request.getLocale());
            response.setMessageTemplate(template());
            return response;
        });
        d.handle("PrescriptionService.updatePrescriptions", (s, m, a) -> {
            for (Object o : (Collection<?>) a[0]) {
                PrescriptionEncrypted kept = prescription(s.loggedIn(), ((PrescriptionEncrypted) o).getId());
                for (String property : Dispatcher.properties(o.getClass()).keySet()) {
                    if (Dispatcher.get(o, property) != null) {
                        Dispatcher.set(kept, property, Dispatcher.get(o, property));
                    }
                }
                kept.setModifiedOn(DateTime.now());
            }
            return a[1] == null ? null : template();
        });
        d.handle("PrescriptionService.getPendingPrescriptions", (s, m, a) -> pending(s.loggedIn(), (String) a[0]));
        d.handle("PrescriptionService.countPendingPrescriptions", (s, m, a) -> pending(s.loggedIn(), (String) a[0]).size());
        d.handle("PrescriptionService.replaceOrderableDrugs", (s, m, a) -> {
            String caller = s.loggedIn();
            dispatcher.removeIf(o -> o instanceof OrderableDrugEncrypted && caller.equals(dispatcher.keeper(o))
                && Arrays.equals((byte[]) a[1], ((OrderableDrugEncrypted) o).getPseudo()));
            return d.keep(caller, m.getGenericReturnType(), new Object[] {a[2]});
        });
    }

    /** A prescription request the caller sent or is named in. */
    private PrescriptionEncrypted prescription(String caller, String id) {
        return all(PrescriptionEncrypted.class).filter(p -> p.getId().equals(id)
            && (caller.equals(dispatcher.keeper(p)) || caller.equals(p.getInstitutionId()))).findFirst()
            .orElseThrow(() -> new ElementNotFoundException("No prescription " + id));
    }

    /** The requests still to answer by the practice (the caller's own where none is named). */
    private List<PrescriptionEncrypted> pending(String caller, String practice) {
        String institution = practice != null ? practice : caller;
        return all(PrescriptionEncrypted.class).filter(p -> p.getStatus() == PrescriptionStatus.REQUESTED
            && institution.equals(p.getInstitutionId()) && caller.equals(institution)).collect(Collectors.toList());
    }

    /** The messaging template a notification mail is sent with. */
    private static Template template() {
        Template template = new Template();
        template.setToken(Dispatcher.newId());
        return template;
    }

    // ---------------------------------------------------------------- pharmacy orders

    private void pharmacyOrders(Dispatcher d) {
        d.handle("PharmacyOrderService.createPharmacyOrder", (s, m, a) -> {
            PharmacyOrderEncrpyted order = (PharmacyOrderEncrpyted) a[0];
            order.setId(null);
            order.setExternalOrderId(Dispatcher.newId());
            order.setOrderStatus(PharmacyOrderStatus.GENERATED);
            return d.keep(s.loggedIn(), m.getGenericReturnType(), a);
        });
        d.handle("PharmacyOrderService.updateOrderStatus", (s, m, a) -> {
            s.loggedIn();
            for (PharmacyOrderEncrpyted order : all(PharmacyOrderEncrpyted.class).collect(Collectors.toList())) {
                if (a[0].equals(order.getExternalOrderId())) {
                    order.setOrderStatus((PharmacyOrderStatus) a[1]);
                    order.setOrderStatusMessage((String) a[2]);
                    return true;
                }
            }
            return false;
        });
    }

    // ---------------------------------------------------------------- usage statistics

    private void statistics(Dispatcher d) {
        d.handle("AppointmentConfigService.getCountAllAppointments", (s, m, a) -> statistics(s, appointments(a)));
        d.handle("DialogConfigService.getCountAllMessages", (s, m, a) -> statistics(s, messages(a)));
        d.handle("PrescriptionConfigService.getCountAllPrescriptions", (s, m, a) -> statistics(s, prescriptions(a)));
        d.handle("UsageStatisticsService.getUsageStatistics", (s, m, a) -> {
            Object[] asked = {a[0] == null ? s.loggedIn() : a[0], a[1], a[2]};
            InstitutionStatistics result = new InstitutionStatistics();
            result.setCgmId((String) asked[0]);
            result.setAppointmentsStatistics(statistics(s, appointments(asked)));
            result.setMessagesStatistics(statistics(s, messages(asked)));
            result.setPrescriptionsStatistics(statistics(s, prescriptions(asked)));
            return result;
        });
    }

    /** The appointments of the institution in the time span (arguments: institution, from, to). */
    private Stream<?> appointments(Object[] a) {
        return all(AppointmentEncrypted.class).filter(x -> a[0].equals(x.getInstitutionId())
            && within(x.getCreatedOn(), (DateTime) a[1], (DateTime) a[2]));
    }

    /** The messages the institution sent or received in the time span (arguments: institution, from, to). */
    private Stream<?> messages(Object[] a) {
        return all(MessageEncrypted.class).filter(x -> (a[0].equals(x.getRecipient()) || a[0].equals(x.getSender()))
            && within(x.getDateSent(), (DateTime) a[1], (DateTime) a[2]));
    }

    /** The prescription requests to the institution in the time span (arguments: institution, from, to). */
    private Stream<?> prescriptions(Object[] a) {
        return all(PrescriptionEncrypted.class).filter(x -> a[0].equals(x.getInstitutionId())
            && within(x.getCreatedOn(), (DateTime) a[1], (DateTime) a[2]));
    }

    private static List<UsageStatistics> statistics(PlatformStandIn.Session session, Stream<?> counted) {
        session.loggedIn();
        UsageStatistics statistics = new UsageStatistics();
        statistics.setCount(counted.count());
        return List.of(statistics);
    }

    // ---------------------------------------------------------------- teleconsultation and G3 transfer data

    private void teleconsultation(Dispatcher d) {
        d.handle("ElViService.connectUser", (s, m, a) -> {
            connections.put(s.loggedIn() + "\n" + a[0], ElViUserInformationState.PENDING);
            return null;
        });
        d.handle("ElViService.disconnect", (s, m, a) -> connections.remove(s.loggedIn() + "\n" + a[0]));
        d.handle("ElViService.checkUserConnectionStatusForPhysicianExId",
            (s, m, a) -> connections.getOrDefault(s.loggedIn() + "\n" + a[0], ElViUserInformationState.NOT_CONNECTED));
        d.handle("G3ConnectivityService.uploadTransferData", (s, m, a) -> {
            s.loggedIn();
            transfers.put(Base64.getEncoder().encodeToString((byte[]) a[0]), (byte[]) a[1]);
            return null;
        });
        d.handle("G3ConnectivityService.getTransferData", (s, m, a) -> {
            s.loggedIn();
            return transfers.get(Base64.getEncoder().encodeToString((byte[]) a[0]));
        });
    }

    // ---------------------------------------------------------------- helpers

    private <T> Stream<T> all(Class<T> type) {
        return dispatcher.all(type).stream();
    }

    static boolean within(DateTime time, DateTime from, DateTime to) {
        return time == null || (from == null || !time.isBefore(from)) && (to == null || !time.isAfter(to));
    }
}
