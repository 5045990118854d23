/*
 * These tests drive the practice-side e-service jobs end to end, each through the client methods a
 * practice, staff member or patient would use: configs and calendars, the patient index and
 * groups, dialog messages, questionnaires, recalls, prescription requests, pharmacy orders,
 * dashboard counters, teleconsultation, and the raw API getters. Each test builds its own accounts
 * through Accounts, mostly under fresh usernames. It then checks the outcome by reading data back
 * through the same client or the other party's client, or through the StandIn call counters and
 * mail log. The helpers patient, condition and interval build repeated fixtures. reachStandIn and
 * none probe many raw getters by reflection.
 */
package com.jalmenex.clickdoc.client;

import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singleton;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.query.SearchCriteria;
import com.jalmenex.life.appointment.query.TimeWindow;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.attachment.AttachmentRecord;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.clickdoceventing.dto.ClickdocEventWrapper;
import com.jalmenex.life.clickdoceventing.dto.EventRegistrationRequest;
import com.jalmenex.life.clickdoceventing.dto.EventRegistrationResponse;
import com.jalmenex.life.clickdoceventing.dto.onlinepayment.StripePaymentEvent;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.LoginService;
import com.jalmenex.life.client.TwoFactorAuthService;
import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.prostorage.Patient;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.common.dto.AttachmentFileEncrypted;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.CommunicationFailedException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.invoice.api.AccessControlService;
import com.jalmenex.life.idm.dto.SystemUser;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.fhir.core.resource.Questionnaire;
import com.jalmenex.life.medicalsupply.api.MedicalSupplyDirectoryService;
import com.jalmenex.life.medicalsupply.dto.InsuranceIdentifier;
import com.jalmenex.life.messaging.dto.Notification;
import com.jalmenex.life.news.dto.Tip;
import com.jalmenex.life.participant.dto.ExternalIdentification;
import com.jalmenex.life.participant.dto.IdentificationStartedResult;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.participant.dto.ParticipantTodo;
import com.jalmenex.life.pharmacy.dto.PharmacyOrderStatus;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pharmacyorder.PharmacyOrder;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.prescription.dto.PrescriptionStatus;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsRequest;
import com.jalmenex.life.prescriptions.DeliveryMode;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.prostorage.dto.G3ConnectivityTransfer;
import com.jalmenex.life.prostorage.dto.PatientGroup;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireEncrypted;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplate;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerFilter;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;
import com.jalmenex.life.recall.dto.RecallDefinition;
import com.jalmenex.life.recall.dto.RecallInterval;
import com.jalmenex.life.recall.dto.RecallIntervalType;
import com.jalmenex.life.recall.dto.RecallTemplate;
import com.jalmenex.life.recall.model.RecallRecord;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.metrics.dto.TrackedSearch;
import com.jalmenex.life.metrics.dto.TrackedSearchResultAction;
import com.jalmenex.life.shared.cdm.Coordinate;
import com.jalmenex.life.shared.cdm.Period;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.statistics.dto.UrlAccessLog;
import com.jalmenex.life.statistics.dto.InstitutionStatistics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.jupiter.api.Test;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * The practice e-service jobs (institution config and calendars, patient index and groups, dialog messages,
 * questionnaires, recalls, prescription requests, pharmacy orders, dashboard counters, teleconsultation) and the raw
 * API getters through ClickdocClient / LifeSdkClient against the platform stand-in.
 */
class PracticeServiceJobsTest {

    @Test
    void institutionConfigCalendarsAndTimeLocks() throws Exception {
        // The practice session's cgmId serves as the institution id for every config, time lock
        // and cache call in this test.
        ClickdocClient practice = Accounts.practice("Praxis C11");
        String id = practice.getSession().getCgmId();
        InstitutionConfig config = new InstitutionConfig();
        config.setId(id);
        // A single-entry property map is enough to tell the two write paths apart, because the
        // second path writes a different value under the same key.
        config.setProperties(singletonMap("website", "https://praxis.example"));
        // The id is set both on the config object and as the path argument, so the patient service
        // gets a matching pair here.
        practice.createPatientService().updateInstitutionConfig(id, config);
        assertEquals("https://praxis.example", practice.createPatientService().getInstitutionConfig(id).getProperties()
            .get("website"));
        // Without a practice group, the shared-calendar lookup must return the practice's own
        // properties, the same as the plain lookup.
        assertEquals(config.getProperties(), practice.createPatientService().getInstitutionConfigWithSharedCalendar(id)
            .getProperties());
        // The second config has no id set, so only the path argument tells the practice config
        // service which institution to update.
        InstitutionConfig changed = new InstitutionConfig();
        changed.setProperties(singletonMap("website", "https://praxis-neu.example"));
        practice.getPracticeConfigService().updateInstitutionConfig(id, changed);
        // Reading back through the same service must return exactly the map just written, which
        // shows the value written through the other service has been overwritten.
        assertEquals(changed.getProperties(), practice.getPracticeConfigService().getInstitutionConfig(id).getProperties());
        // A separate practice must be refused by both write services with AccessDeniedException,
        // not ignored silently, when it targets another institution's id.
        ClickdocClient other = Accounts.practice("Praxis C11b");
        assertThrows(AccessDeniedException.class, () -> other.createPatientService().updateInstitutionConfig(id, config));
        assertThrows(AccessDeniedException.class, () -> other.getPracticeConfigService().updateInstitutionConfig(id, config));
        // in a practice group, a child reads and writes the group's (its parent's) config
        ClickdocClient a = Accounts.practice("Praxis C11 group a");
        ClickdocClient b = Accounts.practice("Praxis C11 group b");
        // An empty Practice is passed as the parent to be created, and the two callbacks let a and
        // b each sign the join for the parent they are handed, so both end up in one group.
        a.getCachedLifeClientPracticeGroupService().signedJoinWithParentCreation(new Practice(), Arrays.asList(
            parent -> a.getCachedPracticeGroupService().signJoin(parent), parent -> b.getCachedPracticeGroupService().signJoin(parent)));
        InstitutionConfig shared = new InstitutionConfig();
        // The option's enum name is the property key and the string "true" is its value, the form
        // used for every boolean institution option in these tests.
        shared.setProperties(singletonMap(InstitutionConfigOption.sharedCalendarConfig.name(), "true"));
        // a writes under its own id, yet b, reading under its own id below, must get the same map.
        // Both ids therefore resolve to one stored config.
        a.createPatientService().updateInstitutionConfig(a.getSession().getCgmId(), shared);
        String childId = b.getSession().getCgmId();
        assertEquals(shared.getProperties(), b.createPatientService().getInstitutionConfig(childId).getProperties());
        // The shared-calendar variant must agree with the plain lookup for the child as well.
        assertEquals(shared.getProperties(), b.createPatientService().getInstitutionConfigWithSharedCalendar(childId).getProperties());

        // A calendar is keyed by its external id. The medical view service must find it by that id
        // and return null, not throw, for an id that was never created.
        Calendar calendar = new Calendar();
        calendar.setExId("cal-11");
        calendar.setTimeGrid(15);
        practice.getAppointmentConfigApi().createCalendars(singletonList(calendar));
        assertEquals(15, practice.createMedicalViewService().findCalendarByExId("cal-11").getTimeGrid());
        assertNull(practice.createMedicalViewService().findCalendarByExId("cal-12"));

        // The replace window runs from from for one day and fully covers the two-hour lock. The
        // later date queries are built on from's calendar day.
        LocalDateTime from = LocalDateTime.now().plusDays(1);
        TimeLockSequence lock = new TimeLockSequence();
        lock.setInstitutionId(id);
        lock.setDateFrom(from);
        lock.setDateUntil(from.plusHours(2));
        lock.setNote("Holiday");
        // Calling replace twice over the same window with the lock's note changed must leave
        // exactly one lock carrying the second note. A replace that appended would make the list
        // assertion below fail with two notes.
        practice.getAppointmentConfigService().replaceTimeLockSequences(from, from.plusDays(1), singletonList(lock), false);
        lock.setNote("Fortbildung");
        practice.getAppointmentConfigService().replaceTimeLockSequences(from, from.plusDays(1), singletonList(lock), false);
        // A date range that starts and ends on the lock's own day must include it, so both ends of
        // the range are inclusive of that day.
        Collection<TimeLockSequence> locks = practice.getAppointmentConfigService()
            .findTimeLockSequencesByInstitutionAndDate(id, from.toLocalDate(), from.toLocalDate());
        assertEquals(singletonList("Fortbildung"), locks.stream().map(TimeLockSequence::getNote).collect(Collectors.toList()));
        // A range from two to nine days later must exclude the lock, which lies on the first day.
        assertTrue(practice.getAppointmentConfigService().findTimeLockSequencesByInstitutionAndDate(id, from.toLocalDate().plusDays(2),
            from.toLocalDate().plusDays(9)).isEmpty());

        // The temporary cache works only between createCache and clearCache. A put before
        // createCache is dropped, a put inside the window returns the very same object, and
        // clearCache drops it again.
        TemporaryCachedDataService cache = practice.getTemporaryCachedDataService();
        // This put comes before createCache, so the following get must still be null.
        cache.cacheInstitutionConfig(config);
        assertNull(cache.getInstitutionConfig(id));
        cache.createCache();
        cache.cacheInstitutionConfig(config);
        assertSame(config, cache.getInstitutionConfig(id));
        cache.clearCache();
        assertNull(cache.getInstitutionConfig(id));
    }

    @Test
    void patientIndexAndPatientGroups() {
        ClickdocClient patientAccount = Accounts.clickdocPatient(Accounts.newUsername("c12"), "Secret-123");
        ClickdocClient practice = Accounts.practice("Praxis C12");
        // The German locale is set before any name search; each name search test here does the
        // same before searching for a name typed without its umlaut.
        practice.setLocale2("de_DE");
        // createRemoteWorkflowService hands out the PatientManagementService used for every index
        // call in this test.
        PatientManagementService patients = practice.createRemoteWorkflowService();
        String patientId = patientAccount.getSession().getCgmId();
        // This patient gets the patient account's cgmId, which makes it the only one
        // findPatientsWithACgmId can return later.
        Patient linked = patient("Anna", "Schmidt", "ex-2");
        linked.setCgmId(patientId);
        // The test takes the first returned patient as the one passed first, with exId ex-1, and
        // every later step relies on that order.
        Patient created = patients.createPatients(Arrays.asList(patient("Jürgen", "Müller", "ex-1"), linked)).iterator().next();
        // since is taken after creation. findChangedPatients therefore sees only the later update
        // and delete, not the two creations.
        DateTime since = DateTime.now();
        assertEquals("Müller", patients.getPatientById(created.getId(), false).getFamilyName());
        // The query is lower case and has no umlaut, and it must still match the umlaut family
        // name. The four trailing nulls leave the other criteria unset.
        assertEquals("Müller", patients.searchPatients(new ListPage(0, 10), "muller", null, null, null, null).get(0).getFamilyName());
        created.setFirstName("Jörg");
        patients.updatePatients(singleton(created));
        // The lookup by external id must already see the first name changed by the update one line
        // earlier.
        assertEquals("Jörg", patients.findPatientsByExId(singleton("ex-1")).iterator().next().getFirstName());
        // Deleting by external id must not remove the record outright: patientsExist still answers
        // for the id, mapping it to false instead of dropping it.
        patients.deletePatientsByExId(singleton("ex-1"));
        assertEquals(singletonMap(created.getId(), false), patients.patientsExist(singleton(created.getId())));
        // The deleted patient comes back from the change query with deletedOn set, so deletions
        // are reported as changes carrying their time.
        Patient changed = patients.findChangedPatients(since, null).iterator().next();
        assertEquals(created.getId(), changed.getId());
        assertNotNull(changed.getDeletedOn());
        // The update and the delete of one patient must count as one changed entry, and the linked
        // patient, untouched since since, is not listed.
        assertEquals(1, patients.findChangedPatients(since, null).size());
        assertEquals("Schmidt", patients.findPatientsWithACgmId(new ListPage(0, 10)).iterator().next().getFamilyName());

        // A group is addressed by its external id for lookup and delete, and by its generated id
        // for get and update.
        PatientGroup group = new PatientGroup();
        group.setExId("group-12");
        group.setName("Diabetes");
        // The PatientGroupService used for every group call below comes from
        // createTwoFactorAuthService.
        PatientGroupService groups = practice.createTwoFactorAuthService();
        String id = groups.createPatientGroups(singleton(group)).iterator().next().getId();
        // The generated id is copied back onto the same object so that the update targets the
        // stored group instead of creating another.
        group.setId(id);
        group.setName("Diabetes Typ 2");
        groups.updatePatientGroups(singleton(group));
        assertEquals("Diabetes Typ 2", groups.getPatientGroupById(id).getName());
        assertEquals(id, groups.findPatientGroupsByExIds(singleton("group-12")).iterator().next().getId());
        // Deleting by external id returns the deleted groups with their ids, and afterwards no
        // group remains.
        assertEquals(id, groups.deletePatientGroups(singleton("group-12")).iterator().next().getId());
        assertTrue(groups.getAllPatientGroups().isEmpty());

        ParticipantTodo todo = practice.createInvoiceService()
            .createAppointmentTodos(singleton(new Pair<>(patientId, "appointment-12"))).iterator().next();
        assertEquals(patientId, todo.getRecipient());
    }

    /** With the zipped patient index on, a staff member's session writes the index blob, and a later one reads it. */
    @Test
    void zippedPatientIndexIsReadFromItsBlob() throws Exception {
        // The same username owns the practice and logs in as staff twice, so both sessions belong
        // to one practice.
        String owner = Accounts.newUsername("c12z");
        String practiceId = Accounts.practiceWithStaff(owner, "Praxis C12z");
        ClickdocClient staff = Accounts.staff(owner, Accounts.PASSWORD, practiceId);
        InstitutionConfig config = new InstitutionConfig();
        // The zipped-index option is switched on before any patient is created, so the creation in
        // the next line writes the index blob.
        config.setProperties(singletonMap(InstitutionConfigOption.zipPatientIndex.name(), "true"));
        staff.createPatientService().updateInstitutionConfig(practiceId, config);
        staff.createRemoteWorkflowService().createPatients(singletonList(patient("Jürgen", "Müller", "ex-1")));

        // The counter is read after the first session's write and before the second session
        // starts. Any rebuild by the later session would raise it.
        int rebuilt = StandIn.get().calls("PatientManagementService.findAllPatientIndices");
        // A new staff session for the same practice has no index in memory and must load it.
        ClickdocClient later = Accounts.staff(owner, Accounts.PASSWORD, practiceId);
        later.setLocale2("de_DE");
        assertEquals("Müller", later.createRemoteWorkflowService().searchPatients(new ListPage(0, 10), "muller", null, null, null, null)
            .get(0).getFamilyName());
        // An unchanged call count proves that the later search was served from the stored blob,
        // not rebuilt from all patient indices.
        assertEquals(rebuilt, StandIn.get().calls("PatientManagementService.findAllPatientIndices"));
    }

    /**
     * Every fixture patient gets the same fixed birth date. exId may be null, as in the search
     * tests that never look a patient up by it.
     */
    private static Patient patient(String firstName, String familyName, String exId) {
        Patient patient = new Patient();
        patient.setFirstName(firstName);
        patient.setFamilyName(familyName);
        patient.setDateOfBirth(new LocalDate(1970, 1, 1));
        patient.setExId(exId);
        return patient;
    }

    @Test
    void dialogMessageWithAttachmentIsReadByItsRecipient() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c13"), "Secret-123");
        ClickdocClient practice = Accounts.practice("Praxis C13");
        String patientId = patient.getSession().getCgmId();
        AttachmentFile file = new AttachmentFile();
        file.setName("befund.txt");
        file.setMimetype("text/plain");
        byte[] content = "Blutwerte in Ordnung, Kontrolle in drei Monaten.".getBytes(StandardCharsets.UTF_8);
        // The attachment gets a clone, so content stays an untouched reference for the byte
        // comparisons below, whatever the send path does with the array it receives.
        file.setContent(content.clone());
        // The arguments are recipient id, subject, body, an unused null and the attachment list.
        // The returned id must equal the id the recipient sees.
        String id = practice.getDialogService().sendMessage(patientId, "Befund", "Anbei Ihr Befund.", null,
            singletonList(file));

        DialogService inbox = patient.getDialogService();
        // containsAll lets the list carry more MIME types than the three checked.
        assertTrue(inbox.getValidMimeTypesForAttachments().containsAll(Arrays.asList("application/pdf", "image/jpeg", "image/png")));
        // With true as the last argument, the count is 1 before markAsRead and 0 after it, so that
        // flag limits the count to unread messages.
        assertEquals(1, inbox.getMyMessagesCount(null, null, null, true));
        AttachmentRecord message = inbox.getMyMessages(null, null, null, null, false).get(0);
        assertEquals("Anbei Ihr Befund.", message.getBody());
        assertEquals(id, message.getId());
        assertFalse(message.isRead());
        String attachmentId = message.getAttachments().get(0).getInternalId();
        // The arguments are message id, attachment id, start, end and total length. The range 0 to
        // length returns the whole content.
        assertArrayEquals(content, inbox.getPartialMessageAttachmentContent(id, attachmentId, 0, content.length, content.length));
        // Start 6 and end 20 must return 14 bytes, positions 6 to 19, the same as copyOfRange, so
        // the end is exclusive.
        assertArrayEquals(Arrays.copyOfRange(content, 6, 20), inbox.getPartialMessageAttachmentContent(id, attachmentId, 6, 20,
            content.length));

        inbox.markAsRead(id);
        // markAsRead must be visible at once through findMessage, with no refresh in between.
        assertTrue(inbox.findMessage(id).isRead());
        assertEquals(0, inbox.getMyMessagesCount(null, null, null, true));
        // The sender can still read its own sent message by id.
        assertEquals("Befund", practice.getDialogService().findMessage(id).getSubject());
        // Filtered by the patient's id with false, the practice's list holds the one message sent
        // so far.
        assertEquals(1, practice.getDialogService().getReceivedMessages(singleton(patientId), null, null, false).size());

        String practiceId = practice.getSession().getCgmId();
        inbox.sendMessage(practiceId, "Re: Befund", "Danke.", null, null);
        // After the patient's reply, counting with the practice's own id and true finds exactly
        // that reply, which has not been read yet.
        assertEquals(1, practice.getDialogService().countReceivedMessages(singleton(practiceId), null, null, true));
        assertEquals(1, practice.getDialogService().getReceivedMessages(singleton(practiceId), null, null, true).size());
        List<AttachmentRecord> conversation = practice.getDialogService().getMyMessages(singleton(patientId), null, null, null, false);
        // The order expected, the practice's message first and the patient's reply second, means
        // the conversation is returned oldest first.
        assertEquals(Arrays.asList(practiceId, patientId), conversation.stream().map(AttachmentRecord::getSender).collect(toList()));
        // The notifying variant takes an extra true flag, and its message must reach the patient's
        // inbox like a plain one.
        String notified = practice.getDialogService().sendMessageWithNotification(patientId, "Termin", "Bitte melden Sie sich.", null,
            null, true);
        assertEquals("Termin", inbox.findMessage(notified).getSubject());
    }

    @Test
    void questionnaireMakesTheRoundTrip() {
        ClickdocClient practice = Accounts.practice("Praxis C14");
        String practiceId = practice.getSession().getCgmId();
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c14"), "Secret-123");
        String patientId = patient.getSession().getCgmId();
        // The patient opens pseudonym access for the practice before any questionnaire is
        // exchanged. The second patient below does the same, so it differs only in owning no form.
        patient.getCachedPatientService().createPseudonymAccess(practiceId);
        QuestionnaireResponse2 form = new QuestionnaireResponse2();
        // The description carries the practice id. On the practice side the submitted form's
        // comment carries the patient id, as asserted below.
        form.setDescription(practiceId);
        form.setDefinition(new Questionnaire());
        form.getDefinition().setId("anamnese-14");
        form.setStatus(QuestionnaireStatus.ASSIGNED);
        // The form is saved under the trigger type APPOINTMENT with object id appointment-14 for
        // this patient. findAppointmentIdsByQuestionnaireIds later maps it back to that
        // appointment.
        practice.createSubmissionService().saveQuestionnaires(singleton(form), QuestionnaireTriggerType.APPOINTMENT,
            "appointment-14", patientId);

        // The patient reads its forms with no trigger and no status filter and gets the one just
        // assigned.
        QuestionnaireResponse2 received = patient.createSubmissionService().getQuestionnaires(patientId, null, null).iterator().next();
        assertEquals("anamnese-14", received.getDefinition().getId());
        // Setting SUBMITTED and attaching the answers as a file makes the form count as submitted
        // on the practice side after the update.
        received.setStatus(QuestionnaireStatus.SUBMITTED);
        AttachmentFile answers = new AttachmentFile();
        answers.setName("anamnese.pdf");
        byte[] content = "%PDF-1.4 Allergien: keine".getBytes(StandardCharsets.UTF_8);
        answers.setContent(content.clone());
        received.setAttachments(singletonList(answers));
        patient.createSubmissionService().updateQuestionnaires(singleton(received));
        // Through the raw API, an empty encrypted questionnaire with an empty encrypted attachment
        // must be refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> patient.getQuestionnaireApi()
            .updateQuestionnaires(singleton(new QuestionnaireEncrypted()), singletonList(new AttachmentFileEncrypted())));

        QuestionnaireService practiceSide = practice.createSubmissionService();
        assertEquals(1, practiceSide.getSubmittedQuestionnaireCount(practiceId, null, null));
        QuestionnaireResponse2 submitted = practiceSide.getSubmittedQuestionnaires(practiceId, null, null).iterator().next();
        assertEquals(patientId, submitted.getComment());
        String attachmentId = submitted.getAttachments().get(0).getInternalId();
        // Reading the whole range of the attachment on the practice side must give back the bytes
        // the patient attached.
        assertArrayEquals(content, practiceSide.getPartialQuestionnaireAttachmentContent(submitted.getId(), attachmentId, 0,
            content.length, content.length));
        assertEquals(singletonMap(submitted.getId(), "appointment-14"), practiceSide.findAppointmentIdsByQuestionnaireIds(singleton(submitted.getId())));
        // A trigger filter matches by type and object id. With appointment-14 it finds the form,
        // and changed to appointment-13 on the same object it finds none.
        QuestionnaireTrigger appointment14 = new QuestionnaireTrigger();
        appointment14.setType(QuestionnaireTriggerType.APPOINTMENT);
        appointment14.setObjectId("appointment-14");
        assertEquals(1, practiceSide.getSubmittedQuestionnaires(practiceId, patientId, singleton(appointment14)).size());
        appointment14.setObjectId("appointment-13");
        assertEquals(0, practiceSide.getSubmittedQuestionnaireCount(practiceId, null, singleton(appointment14)));
        ClickdocClient otherPatient = Accounts.clickdocPatient(Accounts.newUsername("c14b"), "Secret-123");
        otherPatient.getCachedPatientService().createPseudonymAccess(practiceId);
        // A second patient with pseudonym access has no submitted forms, so the patient-id filter
        // keeps the first patient's form out.
        assertEquals(0, practiceSide.getSubmittedQuestionnaireCount(practiceId, otherPatient.getSession().getCgmId(), null));

        // the patient's forms from the practice's template and condition, for another appointment
        QuestionnaireTemplate template = new QuestionnaireTemplate();
        template.setDefinition(new Questionnaire());
        template.getDefinition().setId("vorsorge-14");
        // updateTemplates returns the stored templates with their generated ids. The condition
        // binds that id to physician dr-14, type checkup and a non-first visit.
        QuestionnaireCondition condition = condition(practice.getQuestionnaireConfigService().updateTemplates(singletonList(template))
            .get(0).getId(), false);
        practice.getQuestionnaireConfigService().createQuestionnaireConditions(singletonList(condition), null);
        QuestionnaireService patientSide = patient.createSubmissionService();
        // A condition without a questionnaire is matched against the stored conditions by
        // physician, type and flags. The generated form carries the bound template's definition
        // id.
        assertEquals("vorsorge-14", patientSide.generateQuestionnaires(practiceId, condition(null, false), QuestionnaireStatus.NEW)
            .iterator().next().getDefinition().getId());
        // createQuestionnaires stores forms for appointment-15 under the same matching, so that
        // they can be moved to another object next.
        patientSide.createQuestionnaires(practiceId, condition(null, false), QuestionnaireTriggerType.APPOINTMENT, "appointment-15");
        // The bytes kept on the patient client under this key are passed as the pseudonym to each
        // call that needs one.
        byte[] pseudo = patient.getStoredBytes("AIS.eServices");
        // Reassigning moves the trigger from appointment-15 to appointment-16, and the practice
        // then finds the trigger under the new id only.
        patientSide.reassignObjectToTriggers("appointment-15", "appointment-16", QuestionnaireTriggerType.APPOINTMENT, pseudo);
        QuestionnaireTrigger trigger = practiceSide.findQuestionnaireTriggerByObjectIds(singleton("appointment-16")).iterator().next();
        // Assigning on an appointment request must leave the trigger's form in status ASSIGNED, as
        // asserted below.
        patientSide.assignQuestionnairesOnRequestAppointment(trigger);
        QuestionnaireResponse2 assigned = patientSide.getQuestionnaires(patientId, singleton(trigger), null).iterator().next();
        assertEquals("vorsorge-14", assigned.getDefinition().getId());
        assertEquals(QuestionnaireStatus.ASSIGNED, assigned.getStatus());
        QuestionnaireTriggerFilter filter = new QuestionnaireTriggerFilter();
        filter.setObjectIds(singleton("appointment-16"));
        filter.setPseudo(pseudo);
        // Deleting by object id together with the pseudonym removes the appointment-16 forms. The
        // form for appointment-14 survives, so one form remains.
        patientSide.deleteQuestionnairesByFilter(filter);
        assertTrue(patientSide.getQuestionnaires(patientId, singleton(trigger), null).isEmpty());
        assertEquals(1, patientSide.getQuestionnaires(patientId, null, null).size());
    }

    @Test
    void recallMakesTheRoundTrip() {
        ClickdocClient practice = Accounts.practice("Praxis C15");
        String practiceId = practice.getSession().getCgmId();
        // The interval leaves its value at the default and sets a one-day reminder offset. This
        // round trip checks storage and targets, not the schedule.
        RecallInterval interval = new RecallInterval();
        interval.setChannel("email");
        interval.setUnit(Period.DAY);
        interval.setReminderOffsetValue(1);
        interval.setReminderOffsetUnit(Period.DAY);
        RecallTemplate template = new RecallTemplate();
        template.setInstitutionId(practiceId);
        template.setDefinition(new RecallDefinition());
        template.getDefinition().setName("Zahnreinigung");
        template.getDefinition().setIntervalType(RecallIntervalType.RELATIVE);
        template.getDefinition().setIntervals(singletonList(interval));
        // The template is stored for the practice and read back by the patient as the source of
        // the recall's definition.
        practice.getRecallConfigService().createTemplates(singletonList(template));

        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c15"), "Secret-123");
        patient.setLocale2("de_DE");
        // createSubmissionRightService hands the patient the RecallService used for every recall
        // call below.
        RecallService recalls = patient.createSubmissionRightService();
        RecallRecord recall = new RecallRecord();
        // The note carries the practice id. A recall whose note is null is refused, as
        // recallReminderSchedule shows.
        recall.setNote(practiceId);
        recall.setDefinition(recalls.getTemplates(practiceId).iterator().next().getDefinition());
        recall.setDueDate(new LocalDate(2031, 3, 10));
        // createRecalls returns the stored recalls with their targets, and the first target is
        // kept to compare after the due date moves.
        String target = recalls.createRecalls(singletonList(recall)).get(0).getTargets().get(0);

        String patientId = patient.getSession().getCgmId();
        RecallRecord read = recalls.getRecalls(patientId).iterator().next();
        assertEquals("Zahnreinigung", read.getDefinition().getName());
        read.setDueDate(new LocalDate(2031, 3, 17));
        // Moving the due date by one week must replace the targets, so the old target is no longer
        // among them.
        recalls.updateRecalls(singletonList(read));
        RecallRecord updated = recalls.getRecalls(patientId).iterator().next();
        assertEquals(new LocalDate(2031, 3, 17), updated.getDueDate());
        assertFalse(updated.getTargets().contains(target));
        practice.createSubmissionRightService().sendRecallNotificationEmail(patientId, read.getId());
        // The StandIn mail log for the patient must hold exactly one entry, the recall's id, after
        // the practice sends the notification email.
        assertEquals(singletonList(read.getId()), StandIn.get().mails(patientId));
        recalls.deleteRecalls(singleton(read.getId()));
        // After deleting the only recall, none remain for the patient.
        assertTrue(recalls.getRecalls(patientId).isEmpty());
    }

    @Test
    void prescriptionRequestMakesTheRoundTrip() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c16"), "Secret-123");
        ClickdocClient practice = Accounts.practice("Praxis C16");
        MedicationEntry drug = new MedicationEntry();
        drug.setName("Ramipril 5 mg");
        PrescriptionRequest request = new PrescriptionRequest();
        request.setMedications(singletonList(drug));
        request.setDeliveryType(DeliveryMode.PICKUP);
        request.setCode(new CodedEntry());
        request.getCode().setCode("Folgerezept");
        // The arguments are the practice id, the requests, an unused null and the country code.
        // The id of the stored request is kept for the deletion later.
        String id = patient.getPrescriptionService().requestPrescriptions(practice.getSession().getCgmId(),
            singletonList(request), null, "DE").get(0).getId();

        // The request must show up on the practice side as one pending request that carries the
        // medication and the patient's cgmId.
        assertEquals(1, practice.getPrescriptionService().countPendingPrescriptions());
        PrescriptionRequest pending = practice.getPrescriptionService().getPendingPrescriptions().iterator().next();
        assertEquals("Ramipril 5 mg", pending.getMedications().get(0).getName());
        assertEquals(patient.getSession().getCgmId(), pending.getPatient().getCgmId());
        pending.setStatus(PrescriptionStatus.ISSUED);
        // Processing with status ISSUED takes the request out of the pending count, and the
        // patient then sees it as ISSUED.
        practice.getPrescriptionService().processPrescriptionRequests(singleton(pending), true);

        assertEquals(0, practice.getPrescriptionService().countPendingPrescriptions());
        PrescriptionRequest answered = patient.getPrescriptionService().getMyPrescriptionRequests(null, null).iterator().next();
        assertEquals(PrescriptionStatus.ISSUED, answered.getStatus());
        assertEquals("Ramipril 5 mg", answered.getMedications().get(0).getName());
        // Once the request is answered, the patient can delete it by id, and its request list is
        // then empty.
        patient.getPrescriptionService().deleteAnsweredPrescriptionRequests(singleton(id));
        assertTrue(patient.getPrescriptionService().getMyPrescriptionRequests(null, null).isEmpty());

        // Pseudonym access comes before the orderable-drug sync for this patient.
        patient.getCachedPatientService().createPseudonymAccess(practice.getSession().getCgmId());
        MedicationEntry other = new MedicationEntry();
        other.setName("Metformin 500 mg");
        practice.getPrescriptionService().synchronizeOrderableDrugs(patient.getSession().getCgmId(), Arrays.asList(drug, other));
        // The second sync lists only the second drug, and the lookup must return only that one, so
        // each sync replaces the earlier list instead of adding to it.
        practice.getPrescriptionService().synchronizeOrderableDrugs(patient.getSession().getCgmId(), singletonList(other));
        assertEquals(singletonList("Metformin 500 mg"), practice.getPrescriptionService()
            .findOrdableDrugsFromPatient(patient.getSession().getCgmId()).stream().map(MedicationEntry::getName).collect(toList()));
    }

    @Test
    void pharmacyOrderMakesTheRoundTrip() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c17"), "Secret-123");
        PharmacyOrder order = new PharmacyOrder();
        // A mutable list with a null entry; the created order must drop the null and keep only the
        // named allergy.
        order.setAllergies(new ArrayList<>(Arrays.asList("Penicillin", null)));
        PharmacyOrder created = patient.getPharmacyOrderService().createPharmacyOrder(order);
        assertEquals(singletonList("Penicillin"), created.getAllergies());
        // Warnings come back as an empty list, not null.
        assertEquals(emptyList(), created.getWarnings());

        String patientId = patient.getSession().getCgmId();
        PharmacyOrderService orders = patient.getPharmacyOrderService();
        // updateOrderStatus reports success with a boolean: true for the order's external id and
        // false, with no exception, for an unknown one.
        assertTrue(orders.updateOrderStatus(created.getExternalOrderId(), PharmacyOrderStatus.IN_PROCESS, null));
        assertFalse(orders.updateOrderStatus("unknown", PharmacyOrderStatus.IN_PROCESS, null));
        PharmacyOrder found = patient.getPharmacyOrderService().findPharmacyOrders(patientId).iterator().next();
        assertEquals(PharmacyOrderStatus.IN_PROCESS, found.getOrderStatus());
        assertEquals(singletonList("Penicillin"), found.getAllergies());
        // Deletion uses the internal id, while the status update above used the external order id.
        patient.getPharmacyOrderService().deletePharmacyOrder(found.getId());
        assertTrue(patient.getPharmacyOrderService().findPharmacyOrders(patientId).isEmpty());
    }

    @Test
    void dashboardCountersAndUsageStatistics() {
        ClickdocClient practice = Accounts.practice("Praxis C18");
        String practiceId = practice.getSession().getCgmId();
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("c18"), "Secret-123");
        PrescriptionRequest request = new PrescriptionRequest();
        request.setMedications(singletonList(new MedicationEntry()));
        // One prescription request and one message are addressed to the practice before its
        // counters are read.
        patient.getPrescriptionService().requestPrescriptions(practiceId, singletonList(request), null, "DE");
        patient.getDialogService().sendMessage(practiceId, "Frage", "Ist das Rezept fertig?", null, null);

        // The four TimeWindow fields are compared against fixed counts after that one request and
        // one message.
        TimeWindow pending = practice.getInstitutionStatusService().countAllPendingRequests(false);
        assertEquals(0, pending.getStartMillis());
        assertEquals(1, pending.getEndMillis());
        assertEquals(1, pending.getBufferBefore());
        assertEquals(0, pending.getBufferAfter());

        EnrollInstitution enrollment = new EnrollInstitution();
        enrollment.setService(new Service());
        enrollment.getService().setIdentifier("LIFEESERVICES");
        // Only the APPOINTMENTS and MESSAGES modules are enrolled. The prescription statistics
        // list stays empty even though a request was made.
        for (String module : Arrays.asList("APPOINTMENTS", "MESSAGES")) {
            ContractEnrollmentData data = new ContractEnrollmentData();
            data.setIdentifierOfDesiredCMT(module);
            enrollment.getContractModuleEnrollmentDatas().add(data);
        }
        practice.getCachedAccountService().enrollInstitution(practiceId, enrollment);
        // With null bounds the statistics cover everything so far: zero appointments and the one
        // message.
        InstitutionStatistics statistics = practice.getStatisticsService().getUsageStatistics(practiceId, null, null);
        assertEquals(0, statistics.getAppointmentsStatistics().get(0).getCount());
        assertEquals(1, statistics.getMessagesStatistics().get(0).getCount());
        assertTrue(statistics.getPrescriptionsStatistics().isEmpty());
    }

    @Test
    void teleconsultationStatusAndG3TransferData() {
        ClickdocClient practice = Accounts.practice("Praxis C19");
        // A physician's external id that has never been connected reports NOT_CONNECTED, and
        // connectUser turns it into PENDING.
        assertEquals(ElViUserInformationState.NOT_CONNECTED,
            practice.getElViService().determineUserConnectionStatusByPhysicianExId("doc-19"));
        practice.getTeleconsultationElViService().connectUser("doc-19", "4711");
        assertEquals(ElViUserInformationState.PENDING,
            practice.getElViService().determineUserConnectionStatusByPhysicianExId("doc-19"));

        G3ConnectivityTransfer transfer = new G3ConnectivityTransfer();
        transfer.setPurpose("handover");
        transfer.setTransferData(singletonMap("patient", "p-19"));
        // uploadTransferData returns the key needed to read the transfer back. The null second
        // argument is left unset.
        String key = practice.createMatchingRequestService().uploadTransferData(transfer, null);
        G3ConnectivityTransfer read = practice.createMatchingRequestService().getTransferData(key);
        assertEquals("handover", read.getPurpose());
        // The appId is set by the storing side, not by this test, which never sets it.
        assertEquals("test", read.getAppId());
        assertEquals(singletonMap("patient", "p-19"), read.getTransferData());
        // A key changed in its first two characters finds nothing and returns null, while an empty
        // key is refused outright.
        assertNull(practice.createMatchingRequestService().getTransferData("00" + key.substring(2)));
        assertThrows(BadArgumentException.class, () -> practice.createMatchingRequestService().getTransferData(""));
    }

    /**
     * Search needs a criterion, ranks an exact name first and finds phone numbers without their area code; the
     * filter matches family names exactly or by prefix.
     */
    @Test
    void patientSearchRankingPhonePrefixesAndValidation() {
        ClickdocClient practice = Accounts.practice("Praxis S12");
        practice.setLocale2("de_DE");
        PatientManagementService patients = practice.createRemoteWorkflowService();
        // One patient stores a phone number in international form. It must be found when searched
        // by the national form that begins with 0.
        Patient meier = patient("Eva", "Meier", null);
        meier.setTelecoms(singletonList(new Telecom()));
        meier.getTelecoms().get(0).setTelecomData("+491711234567");
        patients.createPatients(Arrays.asList(patient("Eva", "Meierhofer", null), meier));
        // With a page size of 1, the exact family-name match must come before the longer name that
        // merely starts with the query.
        assertEquals("Meier", patients.searchPatients(new ListPage(0, 1), "meier", null, null, null, null).get(0).getFamilyName());
        // The fifth search argument is the phone number, and it must match only the patient who
        // has that number.
        List<Patient> byPhone = patients.searchPatients(new ListPage(0, 10), null, null, null, "01711234567", null);
        assertEquals(singletonList("Meier"), byPhone.stream().map(Patient::getFamilyName).collect(Collectors.toList()));
        SearchCriteria prefix = new SearchCriteria();
        // A statuses value matches both patients, whose family names start with it. The
        // physicianId value matches only the one whose family name equals it.
        prefix.setStatuses(singleton("Mei"));
        assertEquals(2, patients.findByFilter(new ListPage(0, 10), prefix, null).size());
        SearchCriteria familyName = new SearchCriteria();
        familyName.setPhysicianId("Meier");
        assertEquals(1, patients.findByFilter(new ListPage(0, 10), familyName, null).size());
        // Empty criteria, blank search text, a blank family name, and the notification type none
        // combined with email are each refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> patients.findByFilter(new ListPage(0, 1), new SearchCriteria(), null));
        assertThrows(BadArgumentException.class, () -> patients.searchPatients(new ListPage(0, 1), " ", null, null, null, null));
        assertThrows(BadArgumentException.class, () -> patients.createPatients(singleton(patient("Eva", " ", null))));
        Patient silent = patient("Max", "Muster", null);
        silent.setAcceptedNotificationTypes(Arrays.asList("none", "email"));
        assertThrows(BadArgumentException.class, () -> patients.createPatients(singleton(silent)));
        assertThrows(BadStateException.class, () -> practice.createInvoiceService()
            .createAppointmentTodos(singleton(new Pair<>(practice.getSession().getCgmId(), ""))));
    }

    /** A name typed without its umlaut still finds the patient, also where it matches both name fields. */
    @Test
    void patientSearchFindsANameTypedWithoutItsUmlaut() {
        ClickdocClient practice = Accounts.practice("Praxis S12u");
        practice.setLocale2("de_DE");
        PatientManagementService patients = practice.createRemoteWorkflowService();
        // The name typed without its umlaut matches both the first and the family name of one
        // patient, and that patient must be listed once.
        patients.createPatients(singleton(patient("Jürgen", "Jürgensen", null)));
        assertEquals(singletonList("Jürgensen"), patients.searchPatients(new ListPage(0, 10), "Jurgen", null, null, null, null)
            .stream().map(Patient::getFamilyName).collect(Collectors.toList()));
    }

    /** Only sender and recipient read a message; the patient filter and required fields hold. */
    @Test
    void dialogMessagesStayWithSenderAndRecipient() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("s13"), "Secret-123");
        ClickdocClient stranger = Accounts.clickdocPatient(Accounts.newUsername("s13x"), "Secret-123");
        ClickdocClient practice = Accounts.practice("Praxis S13");
        String patientId = patient.getSession().getCgmId();
        String id = practice.getDialogService().sendMessage(patientId, "Termin", "Bitte rufen Sie an.", null, null);
        // A patient who is neither sender nor recipient gets null by id and an empty list, and the
        // practice's filter by that patient is empty too.
        assertNull(stranger.getDialogService().findMessage(id));
        assertTrue(stranger.getDialogService().getMyMessages(null, null, null, null, false).isEmpty());
        assertEquals(1, practice.getDialogService().getMyMessages(singleton(patientId), null, null, null, false).size());
        assertTrue(practice.getDialogService().getMyMessages(singleton(stranger.getSession().getCgmId()), null, null, null, false)
            .isEmpty());
        // An empty id collection counts zero rather than counting every message.
        assertEquals(0, practice.getDialogService().countReceivedMessages(emptyList(), null, null, false));
        // An empty subject is refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> practice.getDialogService().sendMessage(patientId, "", "Text", null, null));
    }

    /** First-visit questionnaires are only chosen for a first visit; patient-only and filter rules hold. */
    @Test
    void questionnaireFirstVisitAndCallerRules() {
        ClickdocClient practice = Accounts.practice("Praxis S14");
        String practiceId = practice.getSession().getCgmId();
        // One condition is not tied to a first visit and the other requires one. The same
        // physician and appointment type hold for both.
        practice.getQuestionnaireConfigService().createQuestionnaireConditions(Arrays.asList(
            condition("q-all", false), condition("q-first", true)), null);
        QuestionnaireService questionnaires = practice.createSubmissionService();
        // A non-first visit selects only the unrestricted condition, while a first visit selects
        // both. A false flag therefore matches any visit.
        assertEquals(singleton("q-all"), questionnaires.findQuestionnaireTemplateIds(practiceId, condition(null, false)));
        assertEquals(new HashSet<>(Arrays.asList("q-all", "q-first")),
            questionnaires.findQuestionnaireTemplateIds(practiceId, condition(null, true)));
        // A filter with nothing set is refused, so a delete cannot widen to every questionnaire.
        assertThrows(BadArgumentException.class, () -> questionnaires.deleteQuestionnairesByFilter(new QuestionnaireTriggerFilter()));
        // The practice may not reassign triggers, even with pseudonym bytes, and is refused with
        // NotAuthorizedException.
        assertThrows(NotAuthorizedException.class, () -> questionnaires.reassignObjectToTriggers("old", "new",
            QuestionnaireTriggerType.APPOINTMENT, new byte[] {1}));
        QuestionnaireTriggerFilter withoutPseudo = new QuestionnaireTriggerFilter();
        withoutPseudo.setQuestionnaireIds(singleton("q-1"));
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("s14"), "Secret-123");
        // A patient's delete filter names questionnaire ids but carries no pseudonym, and it is
        // refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> patient.createSubmissionService().deleteQuestionnairesByFilter(withoutPseudo));
    }

    /**
     * Every condition uses physician dr-14 and type checkup. The flag is written through getFlags,
     * so that map must be live and mutable on a new condition.
     */
    private static QuestionnaireCondition condition(String questionnaire, boolean firstVisit) {
        QuestionnaireCondition condition = new QuestionnaireCondition();
        condition.setQuestionnaire(questionnaire);
        condition.setPhysicianId("dr-14");
        condition.setAppointmentTypeId("checkup");
        condition.getFlags().put("isFirstVisit", firstVisit);
        return condition;
    }

    /**
     * Relative intervals follow each other from the due date, absolute ones count from it; each gets its
     * channel's fillers; negative offsets, unknown channels and recalls without practice are refused.
     */
    @Test
    void recallReminderSchedule() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("s15"), "Secret-123");
        patient.setLocale2("de_DE");
        // The cast reaches buildNotifications and only holds if the patient's
        // createSubmissionRightService returns a LegacyRecallService.
        LegacyRecallService recalls = (LegacyRecallService) patient.createSubmissionRightService();
        RecallRecord recall = new RecallRecord();
        recall.setNote("practice-15");
        recall.setDueDate(new LocalDate(2031, 3, 10));
        recall.setDefinition(new RecallDefinition());
        recall.getDefinition().setIntervalType(RecallIntervalType.RELATIVE);
        // The email interval is 2 weeks with a 1-day reminder, and the sms interval is 1 month
        // with no reminder offset.
        recall.getDefinition().setIntervals(Arrays.asList(interval("email", 2, Period.WEEK, 1),
            interval("sms", 1, Period.MONTH, 0)));
        // Filler keys are the prefix recallInformationLink_ followed by the upper-case channel.
        // Each value lists the filler names that channel needs.
        Map<String, Collection<String>> fillers = new HashMap<>();
        fillers.put("recallInformationLink_EMAIL", singleton("PATIENTSECONDNAME"));
        fillers.put("recallInformationLink_SMS", singleton("DATE"));
        // Relative intervals chain: email falls on the due date + 2 weeks − 1 day = due + 13 days,
        // and sms on due + 2 weeks + 1 month. Both are at 12:00.
        List<Notification> relative = recalls.buildNotifications(recall, fillers);
        assertEquals(new LocalDateTime(2031, 3, 23, 12, 0), relative.get(0).getNotificationTime().toLocalDateTime());
        assertEquals(new LocalDateTime(2031, 4, 24, 12, 0), relative.get(1).getNotificationTime().toLocalDateTime());
        // The PATIENTSECONDNAME filler is filled from the family name of the patient in the
        // session.
        assertEquals(patient.getSession().getPerson().getFamilyName(), relative.get(0).getFillers().get("PATIENTSECONDNAME"));
        recall.getDefinition().setIntervalType(RecallIntervalType.ABSOLUTE);
        // Absolute intervals each count from the due date, so sms falls on the due date + 1 month
        // at 12:00.
        assertEquals(new LocalDateTime(2031, 4, 10, 12, 0), recalls.buildNotifications(recall, fillers).get(1).getNotificationTime()
            .toLocalDateTime());
        // Without the filler map for its channels, building fails with BadStateException.
        assertThrows(BadStateException.class, () -> recalls.buildNotifications(recall, emptyMap()));
        // A negative interval value is refused. The list is mutated in place, which works because
        // Arrays.asList supports set.
        recall.getDefinition().getIntervals().get(0).setValue(-1);
        assertThrows(BadArgumentException.class, () -> recalls.buildNotifications(recall, fillers));
        // An unknown channel is refused already at createRecalls, before any recall is stored.
        recall.getDefinition().setIntervals(singletonList(interval("fax", 1, Period.DAY, 0)));
        assertThrows(BadArgumentException.class, () -> recalls.createRecalls(singletonList(recall)));
        // A recall whose note, the practice id, is null is refused.
        recall.setNote(null);
        assertThrows(BadArgumentException.class, () -> recalls.createRecalls(singletonList(recall)));
    }

    /**
     * The reminder offset unit is always days, so reminderDays counts whole days before each
     * interval's date.
     */
    private static RecallInterval interval(String channel, int value, Period unit, int reminderDays) {
        RecallInterval interval = new RecallInterval();
        interval.setChannel(channel);
        interval.setValue(value);
        interval.setUnit(unit);
        interval.setReminderOffsetValue(reminderDays);
        interval.setReminderOffsetUnit(Period.DAY);
        return interval;
    }

    /** A custom delivery needs its option, a request its prescriptions. */
    @Test
    void customDeliveryNeedsItsOption() {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("s16"), "Secret-123");
        PrescriptionRequest request = new PrescriptionRequest();
        // A CUSTOM delivery without its option is refused, and so is an empty raw request with no
        // prescriptions.
        request.setDeliveryType(DeliveryMode.CUSTOM);
        assertThrows(BadArgumentException.class, () -> patient.getPrescriptionService().requestPrescriptions("practice-16",
            singletonList(request), null, "DE"));
        assertThrows(BadArgumentException.class,
            () -> patient.getPrescriptionApi().requestPrescriptions(new RequestPrescriptionsRequest(), null));
    }

    @Test
    void referenceCatalogsAndDirectories() throws Exception {
        // The specialisation binds code R1 in catalog R1_CATALOG to entry id r1-entry. resolveCode
        // returns the matching entry ids, or an empty list for an unknown code.
        Specialisation specialisation = new Specialisation();
        specialisation.setId("r1-entry");
        specialisation.setCatalogId("R1_CATALOG");
        specialisation.setCode("R1");
        Practice data = new Practice();
        data.setName("Praxis R1");
        data.setSpecialisations(singletonList(specialisation));
        ClickdocClient practice = Accounts.practice(data);
        assertEquals(singletonList("r1-entry"), practice.getCatalogService().resolveCode("R1_CATALOG", "R1"));
        assertTrue(practice.getCatalogService().resolveCode("R1_CATALOG", "R2").isEmpty());
        // Force-confirming the practice's own id succeeds, while an unknown id throws
        // ElementNotFoundException.
        practice.getPracticeDirectoryService().forceConfirmPractice(practice.getSession().getCgmId());
        assertThrows(ElementNotFoundException.class, () -> practice.getPracticeDirectoryService().forceConfirmPractice("no-practice"));
        ClearingHouse house = new ClearingHouse();
        // The clearing house is registered through a separate platform client, and the participant
        // of its credential becomes its cgmUid.
        house.setCgmUid(StandIn.lifeClient().getCachedRegistrationService().registerClearingHouse(house, new RegisterInstitution())
            .getCredential().getParticipant());
        practice.getClearingHouseDirectoryService().activateClearingHouse(house);
        // Activation through the directory service must make the account service report the
        // clearing house as ACTIVE.
        assertEquals(ActivationState.ACTIVE, practice.getCachedAccountService().getActivationStateOfParticipant(house.getCgmUid(),
            ParticipantType.INSTITUTION));
        MedicalSupplyDirectoryService directory = practice.getMedicalSupplyDirectoryService();
        // Import and index calls return text reports. The test only checks that each names its
        // input or starts with the prefix checked.
        assertTrue(directory.importMedicalSupplyStoreData(InsuranceIdentifier.AXA, "stores-2026").contains("stores-2026"));
        assertTrue(directory.importMedicalAidManagementData(InsuranceIdentifier.DBV, "aids-2026").contains("DBV"));
        assertTrue(directory.importMedicalAidData().startsWith("0 "));
        assertTrue(directory.reindexMedicalAidData().startsWith("0 "));
        assertTrue(directory.indexMedicalSupplyStores().startsWith("0 "));
        // the extended, spatial and diagnosis searches answer what is kept: no store, aid entry or diagnosis was sent
        assertTrue(practice.getMedicalSupplyService().extendedSearch("Sani", "DE", null, null, null, null, null, "de")
            .getStores().isEmpty());
        assertTrue(practice.getMedicalAidService().extendedSearch(null, null, null, null, null, "de")
            .getMedicalAidEntries().isEmpty());
        assertTrue(practice.getCatalogService().diagnosisSearch(emptyList(), null, null).getCatalogEntries().isEmpty());
        // The drug and practice searches are only checked to return a result at all, not its
        // contents.
        assertNotNull(practice.getDrugService().extendedSearch(null, emptyList(), null, null, null, null, null));
        assertNotNull(practice.getPracticeService().extendedSearch("Praxis R1", null, null, null, null, null, null, null, null));
        assertTrue(practice.getInsuranceService().extendedSearch("Kasse", "DE", null, null, null).isEmpty());
        assertTrue(practice.getPracticeService().spatialSearch(new Coordinate(), null, null, null, null).isEmpty());
        assertTrue(practice.getPharmacyService().spatialSearch(new Coordinate(), null, null, null).isEmpty());
        // A new patient client probes the listed catalog and directory getters, so these raw
        // interfaces are exercised without a practice session.
        reachStandIn(Accounts.clickdocPatient(Accounts.newUsername("r1"), "Secret-123"), "getCatalogService",
            "getCountryCatalogService", "getSecurityQuestionCatalogService", "getStandardAppointmentTypeCatalogService",
            "getInsuranceTypeCatalogService", "getAidAgencyDirectoryService", "getDrugService", "getIfapService",
            "getInsuranceService", "getInsuranceDirectoryService", "getPharmacyService", "getPharmacyDirectoryService",
            "getMedicalAidService", "getMedicalSupplyService", "getMedicalSupplyDirectoryService", "getPracticeService",
            "getPracticeDirectoryService", "getFavoritePracticesService", "getContactsGroupService", "getMatchService",
            "getPracticeConfigService", "getClearingHouseDirectoryService", "getLocationService",
            "getAppointmentDirectoryService", "getCalendarAccessService");
    }

    @Test
    void contentMessagingNotificationsMetrics() throws Exception {
        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("r2"), "Secret-123");
        Tip tip = new Tip();
        tip.setTitle("Treppe statt Aufzug");
        String tipId = patient.getContentService().createTip(tip, null, null).getId();
        // The tip is read back through the news service filtered by the new tip's id and must keep
        // its title.
        assertEquals("Treppe statt Aufzug", patient.getNewsService().getTips(null, null, null, null, singletonList(tipId))
            .getWrappedList().get(0).getTitle());
        AppVersion version = new AppVersion();
        version.setPlatform("Java");
        version.setVersion("2.0");
        version.setPermissions(Set.of("core.document", "core.freetext.findings"));
        patient.getAppService().createAppVersion("r2-diary", version);
        // The permissions stored for the app id and platform must come back unchanged through the
        // permissions service.
        assertEquals(version.getPermissions(), patient.getAppPermissionsService().getPermissions("r2-diary", "Java", "HP-1"));
        byte[] image = {1, 2, 3};
        String imageId = patient.getAppService().uploadImage(image);
        assertArrayEquals(image, patient.getAppService().downloadImage(imageId));
        patient.getAppService().deleteImage(imageId);
        // After deletion, downloading by the old id throws ElementNotFoundException instead of
        // returning empty bytes.
        assertThrows(ElementNotFoundException.class, () -> patient.getAppService().downloadImage(imageId));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 by 2 RGB PNG is built in memory, so the image call below has a real picture to
        // scale.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        String pngId = patient.getAppService().uploadImage(png.toByteArray());
        // With only the second argument set to 2 and the rest at -1, the returned PNG is 2 pixels
        // wide, half the 4-pixel original.
        assertEquals(2, javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
            patient.getAppService().getImage(pngId, 2, -1, -1, -1))).getWidth());

        ClickdocClient practice = Accounts.practice("Praxis R2");
        String patientId = patient.getSession().getCgmId();
        Notification due = new Notification();
        due.setRecipient(patientId);
        due.setNotificationTime(DateTime.now().minusMinutes(1));
        Notification later = new Notification();
        later.setRecipient(patientId);
        later.setNotificationTime(DateTime.now().plusDays(1));
        // replaceNotifications returns the ids in input order, so the first id belongs to the
        // notification that is already due.
        String dueId = practice.getNotificationService().replaceNotifications(Arrays.asList(due, later), null, null).get(0);
        practice.getNotificationService().enqueueNotifications();
        // Enqueuing twice must still mail only the due notification, and only once, since the
        // other lies a day ahead.
        practice.getNotificationService().enqueueNotifications();
        assertEquals(singletonList(dueId), StandIn.get().mails(patientId));
        patient.getDialogService().sendMessage(practice.getSession().getCgmId(), "Frage", "Termin frei?", null, null);
        // The statistics start one day back, so they count the message just sent and no
        // appointment.
        InstitutionStatistics statistics = practice.getUsageStatisticsService().getUsageStatistics(null, DateTime.now().minusDays(1), null);
        assertEquals(1, statistics.getMessagesStatistics().get(0).getCount());
        assertEquals(0, statistics.getAppointmentsStatistics().get(0).getCount());
        ClickdocEventWrapper paid = new ClickdocEventWrapper();
        paid.setIdentifier("payment-1");
        // One wrapper carries a payment event and the other carries none. The response counts 2
        // sent and 1 placed, and lists the empty one as failed.
        paid.setEvent(new StripePaymentEvent("physician-1", "appointment-1", null, null, "DE"));
        ClickdocEventWrapper empty = new ClickdocEventWrapper();
        empty.setIdentifier("empty-1");
        EventRegistrationRequest events = new EventRegistrationRequest();
        events.setEvents(Arrays.asList(paid, empty));
        EventRegistrationResponse registered = practice.getEventRegistrationService().registerEvent(events);
        assertEquals(2, registered.getSentEvents());
        assertEquals(1, registered.getPlacedEvents());
        assertEquals("empty-1", registered.getFailedEvents().get(0).getIdentifier());
        // The tracking and URL logging calls take empty objects and are only required not to
        // throw.
        patient.getTrackingService().trackPracticeSearch(new TrackedSearch());
        patient.getTrackingService().trackPracticeSearchResultAction(new TrackedSearchResultAction());
        patient.getUrlStatisticsService().logAccess(new UrlAccessLog());
        // The patient client probes the listed content, messaging, metrics and app getters.
        reachStandIn(patient, "getNewsService",
            "getHintDirectoryService", "getContentService", "getNotificationService", "getTemplateService",
            "getMailingService", "getMessagingService", "getNewsletterDirectoryService", "getRegistrationReminderService",
            "getAdvertisingService", "getNewsletterService", "getMessagingTemplateService", "getPushNotificationService",
            "getWebsocketService", "getTrackingService", "getUsageStatisticsService", "getUrlStatisticsService",
            "getResourcesService", "getAppService", "getAppPermissionsService", "getEventRegistrationService");
    }

    @Test
    void administrationAndConfigurationApis() throws Exception {
        String insurer = Accounts.insurer("Kasse R3").getSession().getCgmId();
        ClickdocClient practice = Accounts.practice("Praxis R3");
        AccessControlService access = practice.getAccessControlService();
        // The access control service resolves the insurer's id to its organization name, and an
        // unknown id throws ElementNotFoundException.
        assertEquals("Kasse R3", access.getOrganization(insurer).getName());
        assertThrows(ElementNotFoundException.class, () -> access.getOrganization("no-insurer"));

        ClickdocClient patient = Accounts.clickdocPatient(Accounts.newUsername("r3"), "Secret-123");
        // The new medical entry starts as not viewed. Flipping once must make it viewed, and each
        // later call must set the exact state asserted next.
        String mdoId = patient.getCachedMedicalService().createEntry("core.document", "r3-note", null, DateTime.now(), "{\"title\":\"r3\"}");
        patient.getMedicalDataService().flipMdoViewedFlag(List.of(mdoId));
        assertTrue(patient.getMedicalDataService().getEntry(mdoId).getViewed());
        patient.getMedicalDataService().setMdosViewed(List.of(mdoId), false);
        assertFalse(patient.getMedicalDataService().getEntry(mdoId).getViewed());
        patient.getMedicalDataService().setMdoViewed(mdoId);
        assertTrue(patient.getMedicalDataService().getEntry(mdoId).getViewed());
        // The second flip turns true into false, so flipMdoViewedFlag toggles the state rather
        // than setting it.
        patient.getMedicalDataService().flipMdoViewedFlag(List.of(mdoId));
        assertFalse(patient.getMedicalDataService().getEntry(mdoId).getViewed());

        String user = Accounts.newUsername("r3c");
        // A separate client requests a new account. The first mail logged for the user is its
        // registration, kept for comparison.
        StandIn.lifeClient().getCachedAccountService().requestAccountExtended(new Person(), user, "Secret-123", new RegisterPatient(),
            null, null, null, null, null);
        String registration = StandIn.get().mails(user).get(0);
        practice.getPracticePatientService().resendConfirmationEmail(user, practice.getSession().getCgmId());
        // Resending from the practice logs the same entry again, so the user's mail log holds the
        // registration twice.
        assertEquals(List.of(registration, registration), StandIn.get().mails(user));

        AppointmentEncrypted appointment = practice.getAppointmentApi().createAppointments(List.of(new AppointmentEncrypted()))
            .iterator().next().getEncryptedAppointment();
        appointment.setStatus(AppointmentStatus.CANCELLED);
        // Processing a chain with one cancelled appointment returns one result, and reading the
        // appointment back shows CANCELLED.
        assertEquals(1, practice.getAppointmentApi().processAppointmentsChains(List.of(appointment), false).size());
        assertEquals(AppointmentStatus.CANCELLED, practice.getAppointmentApi().getAppointment(appointment.getId(), null).getStatus());
        List<AppointmentRequest> requests = new ArrayList<>();
        // The two requests fall on the same day three days ahead, with time offsets 60 apart, and
        // are sent together as one chain.
        for (int offset : new int[] {600, 660}) {
            AppointmentRequest request = new AppointmentRequest();
            request.setAppointment(new AppointmentEncrypted());
            request.getAppointment().setInstitutionId(practice.getSession().getCgmId());
            request.getAppointment().setDate(LocalDate.now().plusDays(3));
            request.getAppointment().setTimeOffset(offset);
            requests.add(request);
        }
        List<String> groups = patient.getAppointmentApi().requestAppointmentsChain(requests).getRequestedAppointments().stream()
            .map(r -> r.getAppointmentEncrypted().getChainGroupId()).collect(Collectors.toList());
        assertEquals(2, groups.size());
        // Two requested appointments share one chain group id: two entries but only one distinct
        // id.
        assertEquals(1, new HashSet<>(groups).size());
        // The patient client probes the listed admin, account, medical data, appointment and
        // payment getters.
        reachStandIn(patient, "getCatalogAdminService",
            "getDrugMaintenanceService", "getUserService", "getProUserAdminService", "getProUserRoleService",
            "getProUserService", "getAccountService", "getAuthenticationService", "getTokenService",
            "getAuditlogEntryService", "getSupportClientSearchService", "getBlacklistParticipantService",
            "getInstitutionAdminService", "getTodoService", "getQuotaService", "getExternalUserIdService",
            "getTempExternalIdentService", "getPostidentService", "getIdentificationService",
            "getWorkflowInstanceService", "getTwoFactorAuthCookieService", "getRightsService",
            "getMedicalDataPermissionService", "getMetaModelService", "getMedicalDataService", "getFhirDataService",
            "getActionService", "getPreferredViewerService", "getEmergencyDataService", "getSubmissionService",
            "getSubmissionRightsService", "getDataAnalysisService", "getDataAnalysisMaintenanceService",
            "getCampaignCoverageInfoService", "getClearingHouseService", "getInvoiceService", "getInsuredPersonService",
            "getAccessControlService", "getRightService", "getPaymentReminderConfigurationService",
            "getPracticePatientService", "getServiceInformationService", "getContractService", "getAppointmentApi",
            "getAppointmentConfigApi", "getCalendarApi", "getPrescriptionApi", "getPrescriptionConfigService",
            "getQuestionnaireApi", "getQuestionnaireConfigService", "getRecallConfigService", "getDialogConfigService",
            "getTeleconsultationElViService", "getOnlinePaymentStripeService");
    }

    /**
     * Passwords (a system user's, an account's by its recovery key, an institution's by a manual reset), a custodian
     * session, second factors (a pro user's, the waiting login's) and identifications, from what the stand-in keeps.
     */
    @Test
    void passwordsSecondFactorsAndIdentifications() throws Exception {
        ClickdocClient practice = Accounts.practice("Praxis R3p");
        String practiceId = practice.getSession().getCgmId();
        SystemUser system = new SystemUser();
        system.setUsername(Accounts.newUsername("r3i"));
        // The system user is created without a password, and updateUser sets it from the byte
        // array given.
        practice.getUserService().createUser(system);
        practice.getUserService().updateUser(system, "Idm-1".getBytes(StandardCharsets.UTF_8));
        LifeSdkClient idm = StandIn.lifeClient();
        idm.getCachedLoginService().loginIdm(system.getUsername(), "Idm-1");
        // changePassword with a wrong current password is refused with AccessDeniedException, and
        // with the right one it succeeds.
        assertThrows(AccessDeniedException.class, () -> idm.getUserService().changePassword("Idm-0".getBytes(StandardCharsets.UTF_8),
            "Idm-2".getBytes(StandardCharsets.UTF_8)));
        idm.getUserService().changePassword("Idm-1".getBytes(StandardCharsets.UTF_8), "Idm-2".getBytes(StandardCharsets.UTF_8));
        StandIn.lifeClient().getCachedLoginService().loginIdm(system.getUsername(), "Idm-2");
        // After the change, only the new password logs the system user in, and the old one fails
        // with AuthenticationException.
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().loginIdm(system.getUsername(), "Idm-1"));
        practice.getAuthenticationService().resetInstitutionPassword(practiceId, "Admin-1");
        // Resetting twice leaves only the latest admin password valid.
        practice.getAuthenticationService().resetInstitutionPassword(practiceId, "Admin-2");
        StandIn.lifeClient().getCachedLoginService().adminLogin(practiceId, "Admin-2");
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().adminLogin(practiceId, "Admin-1"));
        // A challenge requested for the session's claim is signed with the session's three keys.
        // The token from that signature opens the custodian session.
        AuthToken custodian = practice.getCachedLoginService().signAuthToken(practice.getAuthenticationService().requestChallengeExtended(
            practice.getSession().getClaim(), practice.getSession().getClaimType(), 1), new KeyMaterial(practice.getSession()
            .getUserPrivateKey(), practice.getSession().getEncryptedUserKey(), practice.getSession().getEncryptedPrivateKey())).getToken();
        AuthenticationService handedOver = StandIn.lifeClient().getAuthenticationService();
        assertEquals(practiceId, handedOver.initCustodianSession(custodian).getId());
        // The custodian token opens the practice's session once, and the second attempt with the
        // same token returns null.
        assertNull(handedOver.initCustodianSession(custodian));

        String user = Accounts.newUsername("r3r");
        LifeSdkClient patient = Accounts.patient(user, Accounts.PASSWORD);
        String patientId = patient.getSession().getCgmId();
        LoginService login = patient.getCachedLoginService();
        // A software credential of type RecoveryKey is created for the patient, and its encoded
        // private key serves as the recovery key.
        byte[] recoveryKey = login.createNewSoftwareCredential(login.getAndSignAuthToken(user, "UN/PW", Accounts.PASSWORD), null,
            "RecoveryKey", null, null, null).getPrivateKey().getEncoded();
        LifeSdkClient recovered = StandIn.lifeClient();
        // A fresh client logs in as the patient's institution by id with the recovery key and its
        // type.
        recovered.getCachedLoginService().institutionLogin(patientId, recoveryKey, "RecoveryKey");
        // The new user-password credential is built from the recovered session's private key, so
        // it keeps the patient's key.
        Credential renewed = CredentialFactory.createCredential(CredentialClaim.fromUserPassword(user, "Renewed-1"),
            recovered.getSession().getPrivateKey(), "brainpoolP256r1").getCredential();
        // Only the recovered session may reset the password with the recovery key, and the
        // patient's normal session is refused.
        assertThrows(AuthenticationException.class, () -> patient.getAccountService().resetPasswordWithRecoveryKey(patientId, renewed, null));
        recovered.getAccountService().resetPasswordWithRecoveryKey(patientId, renewed, null);
        // After the reset the old password no longer logs in.
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().login(user, Accounts.PASSWORD));
        TwoFactorAuthService twoFactor = Accounts.login(user, "Renewed-1").getCachedTwoFactorAuthService();
        // The second factor runs init, then verify with a code, then activate with the new
        // password. Only then does it count as active.
        String settingId = twoFactor.initializeSecondFactorSetting(new TwoFactorAuthSetting()).getId();
        twoFactor.verifySecondFactorSetting(settingId, "123456", null);
        twoFactor.activateSecondFactorSetting(settingId, "Renewed-1");
        // The original patient session's confirmation request returns the setting just activated.
        assertEquals(settingId, patient.getAuthenticationService().initiateTwoFactorConfirmation().getId());
        LifeSdkClient waiting = StandIn.lifeClient();
        waiting.getCachedLoginService().login(user, "Renewed-1");
        // A client that logged in with the password waits for its second factor, and
        // initiateTwoFactorLogin returns the setting. A client with no login gets
        // BadStateException.
        assertEquals(settingId, waiting.getAuthenticationService().initiateTwoFactorLogin().getId());
        assertThrows(BadStateException.class, () -> StandIn.lifeClient().getAuthenticationService().initiateTwoFactorLogin());

        String owner = Accounts.newUsername("r3s");
        Accounts.practiceWithStaff(owner, "Praxis R3s");
        LifeSdkClient staff = StandIn.lifeClient();
        // The practice owner logs in as pro user, so the second-factor calls below act on that
        // staff account.
        staff.getCachedLoginService().proUserLogin(owner, Accounts.PASSWORD);
        ProUserService proUsers = staff.getProUserService();
        String proSettingId = proUsers.initializeSecondFactorSetting(new TwoFactorAuthSetting()).getId();
        // Activating with a code returns the initialized setting, which is then reported as the
        // active one.
        assertEquals(proSettingId, proUsers.activateSecondFactorSetting("123456", null).getId());
        assertEquals(proSettingId, proUsers.findActiveSecondFactorSetting().getId());
        proUsers.resetSecondFactorSetting(proSettingId);
        // After a reset no setting is active, and a second activation makes the same owner active
        // again.
        assertFalse(proUsers.hasActiveTwoFactorAuthSetting());
        proUsers.activateSecondFactorSetting("654321", null);
        // The status map answers every name asked, false for a user who does not exist.
        assertEquals(Map.of(owner, true, "r3-nobody", false), proUsers.findTwoFactorStatus(List.of(owner, "r3-nobody")));
        assertEquals(proSettingId, proUsers.deactivateSecondFactorSetting(proSettingId).getId());
        // Deactivating returns the setting, after which no active setting is found.
        assertNull(proUsers.findActiveSecondFactorSetting());

        ClickdocClient other = Accounts.practice("Praxis R3o");
        // One practice finishes an external identification and another identifies the patient. The
        // patient's profile must then list both institutions.
        practice.getAccountService().finishExternaIdentification(patientId);
        ExternalIdentification identification = new ExternalIdentification();
        identification.setCgmId(patientId);
        other.getIdentificationService().identifyPatient(identification);
        assertEquals(Set.of(practiceId, other.getSession().getCgmId()),
            new HashSet<>(patient.getCachedProfileService().getIdentifiedInstitutions()));
        assertTrue(patient.getIdentificationService().isIdentifiedParticipant());
        // The case id passed to startIdentification comes back as the ident id. Signing in at the
        // returned URL shows the identified marker.
        IdentificationStartedResult started = patient.getIdentificationService().startIdentification("VIDEO_IDENT", "case-" + user,
            null, null);
        assertEquals("case-" + user, started.getIdentId());
        assertTrue(Accounts.portalSignIn(started.getUrl(), user, "Renewed-1").contains("id=\"identified\""));
    }

    /**
     * Calls, through each raw getter's proxy, the interface's query with the fewest arguments (else its first method)
     * and checks the stand-in knew the interface and method: it answered, or refused the call itself. A getVersion the
     * interface has answers the stand-in's version.
     */
    private static void reachStandIn(LifeSdkClient client, String... getters) throws Exception {
        // Each getter name must match a public no-argument method on the client, or getMethod
        // throws and the test fails.
        for (String getter : getters) {
            Method get = client.getClass().getMethod(getter);
            Object proxy = get.invoke(client);
            // The proxy must be an instance of the getter's declared return type, and the getter
            // name is the failure message.
            assertTrue(get.getReturnType().isInstance(proxy), getter);
            // Among the query-like methods named get, find, search or list, the one with the
            // fewest parameters is picked, so the call needs the fewest placeholder arguments.
            Method call = Arrays.stream(get.getReturnType().getMethods())
                .filter(m -> m.getName().matches("(get|find|search|list).*"))
                .min(Comparator.comparingInt(Method::getParameterCount)).orElse(null);
            // An interface with no query-like method falls back to its first public method, and
            // one with no methods at all is not called.
            if (call == null && get.getReturnType().getMethods().length > 0) {
                call = get.getReturnType().getMethods()[0];
            }
            // Any interface with a getVersion method must report the platform's version string
            // through the proxy.
            if (Arrays.stream(get.getReturnType().getMethods()).anyMatch(m -> m.getName().equals("getVersion"))) {
                assertEquals("platform-standin", get.getReturnType().getMethod("getVersion").invoke(proxy), getter);
            }
            try {
                if (call != null) {
                    // Every parameter gets a placeholder from none, so the call runs with nulls,
                    // false and zeros.
                    call.invoke(proxy, Arrays.stream(call.getParameterTypes()).map(PracticeServiceJobsTest::none).toArray());
                }
            } catch (InvocationTargetException e) {
                // An exception from the call only fails the check when the communication failed or
                // its message says the interface or method is unknown. Any other refusal means the
                // platform recognised the call. String.valueOf allows a null message.
                assertFalse(e.getCause() instanceof CommunicationFailedException || String.valueOf(e.getCause().getMessage())
                    .contains("knows no"), getter + "." + call.getName() + ": " + e.getCause());
            }
        }
    }

    /**
     * invoke needs a non-null value for a primitive parameter. Boolean parameters get false and
     * all other primitives get an Integer zero, while reference parameters get null.
     */
    private static Object none(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        return type.isPrimitive() ? (Object) 0 : null;
    }
}
