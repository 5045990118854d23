/*
 * Exercises the appointment jobs from both sides: a patient client and a practice client, rebuilt
 * before each test, call the registration, chain, questionnaire, waiting-list and payment
 * services, and each test then checks what the other side reads. Helpers build offered appointment
 * types, proposals, appointments for the patient, calendar appointments and wishes, and tests
 * combine them in order; proposals come only from a practice that offers a type, which the search
 * test shows by giving only one of its two practices a type. The practice's cgmId serves as the
 * institution id everywhere, and DAY is the booking date shared by all tests. Listeners on the
 * direct connection play the practice software, answering its requests with JSON written from test
 * objects. The final tests cover refusals and rules: slot locking, cancellation rights, ad-hoc
 * access and which side may call what.
 */
package com.jalmenex.clickdoc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentAuditRecord;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.appointment.chain.AppointmentWishLink;
import com.jalmenex.life.appointment.chain.ChainedAppointmentDetails;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.appointment.chain.ReminderSeries;
import com.jalmenex.life.appointment.chain.ReminderUnit;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.appointment.dto.AppointmentPractice;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.appointment.dto.AppointmentTypeSelection;
import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.AppointmentWishState;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.ChainedAppointmentProposal;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentProcessingRequest;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalPathsRequest;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentProposalStart;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentTypeChain;
import com.jalmenex.life.appointment.dto.appointmenttypechain.WaitTimeUnit;
import com.jalmenex.life.appointment.dto.waitinglist.DispatchRequest;
import com.jalmenex.life.appointment.exceptions.AppointmentNotFoundException;
import com.jalmenex.life.appointment.exceptions.NoAppointmentPossibleException;
import com.jalmenex.life.catalogs.dto.AppointmentWishType;
import com.jalmenex.life.catalogs.dto.CommunicationType;
import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.client.DirectConnectionService;
import com.jalmenex.life.code.binding.ConceptBinding;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.NotYetImplementedException;
import com.jalmenex.life.common.exceptions.ServiceException;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.mdm.fhir.core.resource.Questionnaire;
import com.jalmenex.life.messaging.dto.PushRequestType;
import com.jalmenex.life.messaging.dto.PushResponseObject;
import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTemplate;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTrigger;
import com.jalmenex.life.questionnaire.dto.QuestionnaireTriggerType;
import com.jalmenex.life.questionnaireresponse.QuestionnaireResponse2;
import com.jalmenex.life.shared.cdm.Address;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.SearchLocation;
import com.jalmenex.life.shared.cdm.Telecom;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * The e-service appointment jobs through ClickdocClient against the platform stand-in: physician search, booking,
 * appointments the practice makes, the direct connection, appointment wishes, chained appointments, rekeyed requests,
 * reminders, the waiting list and online payment.
 */
class AppointmentJobsTest {

    /**
     * Fixed once at class loading as today plus three days, so all proposals and appointments fall
     * on a future day; later days are derived from it, such as DAY.plusDays(2) for the type
     * chain's wait time or DAY.plusDays(7) for the second chain member.
     */
    private static final LocalDate DAY = LocalDate.now().plusDays(3);

    /**
     * Replaced with a new patient account before each test, so its own appointment list starts
     * empty and get(0) finds that test's appointment.
     */
    private ClickdocClient patient;

    /**
     * Replaced with a new practice account before each test, so an empty appointment filter finds
     * only the appointments that test created.
     */
    private ClickdocClient practice;

    /**
     * The practice's cgmId; used as the institution id for proposals, configs, filters and locks,
     * and stored as the wish comment.
     */
    private String practiceId;

    /**
     * The practice's name as created; physicianSearch searches for the part after "Praxis ", and
     * one test records it as the institution name.
     */
    private String practiceName;

    /** A new patient and a new practice (both set to German) the patient has linked to (pseudonym access). */
    @BeforeEach
    void accounts() {
        patient = Accounts.clickdocPatient(Accounts.newUsername("patient"), "Secret-123");
        practiceName = Accounts.newUsername("Praxis Sonnenberg");
        practice = Accounts.practice(practiceName);
        practiceId = practice.getSession().getCgmId();
        // Both clients switch to de_DE before any test call, so both sides work in the same
        // locale.
        practice.setLocale2("de_DE");
        patient.setLocale2("de_DE");
        // Links the patient to the practice under a pseudonym; tests where the practice creates
        // appointments for the patient's cgmId and the patient then reads them run after this link
        // exists, and the stranger test shows that the link alone does not expose other patients'
        // appointments.
        patient.getCachedPatientService().createPseudonymAccess(practiceId);
    }

    /** A practice in the city (German) with a specialisation of the catalog and a physician of the ex-id. */
    private static ClickdocClient practiceIn(String name, String city, String specialisation, String physicianExId) {
        Practice data = new Practice();
        data.setName(name);
        data.setAddress(new Address());
        data.getAddress().setCity(city);
        // Every practice built here shares this postal code, so searches tell them apart only by
        // city, name or specialisation.
        data.getAddress().setPostalCode("10115");
        data.getAddress().setCountry(new Country());
        data.getAddress().getCountry().setCode("DE");
        Specialisation entry = new Specialisation();
        // Catalog-style id built from the name: "Kardiologie" plus the tag becomes
        // "SPECIALISATION_Kardiologie" plus the tag.
        entry.setId("SPECIALISATION_" + specialisation);
        entry.setCatalogId("SPECIALISATION_Id");
        entry.setName(specialisation);
        data.setSpecialisations(Collections.singletonList(entry));
        // A new random physician id for each practice, while the ex-id comes from the caller so
        // that tests can look it up.
        data.setPhysicianId(UUID.randomUUID().toString());
        data.setPhysicianExId(physicianExId);
        data.setPhysician(new Physician());
        // The last name is the first word of the practice name: "Herz " plus the tag gives "Herz",
        // the name that findPhysiciansByExIds later returns.
        data.getPhysician().setLastName(name.split(" ")[0]);
        // Creates a separate practice account from the data and returns its client, so the test
        // can offer types on it.
        return Accounts.practice(data);
    }

    @Test
    void physicianSearch() {
        // All searches below use the patient's registration service; only the ex-id lookup runs on
        // the heart practice's own client.
        AppointmentService search = patient.createRegistrationService();
        // When practiceName starts with "Praxis Sonnenberg", substring(7) drops "Praxis " (seven
        // characters) and the upper-cased query starts with "SONNENBERG", so the hit shows that
        // the name search needs neither the prefix nor matching case.
        AppointmentPractice hit = search.searchPhysicians(practiceName.substring(7).toUpperCase(), null, null, null,
            null, null, null).getPractices().get(0);
        assertEquals(practiceId, hit.getCgmUid());
        assertEquals(practiceName, search.findPhysician(hit.getCgmUid()).getName());
        // An unknown physician id fails with ElementNotFoundException rather than returning null.
        assertThrows(ElementNotFoundException.class, () -> patient.getAppointmentApi().getPhysicianById("no-physician"));

        // Eight characters of a random UUID, appended to names, cities, specialisations and ex-ids
        // so that searches match only this test's two practices.
        String tag = UUID.randomUUID().toString().substring(0, 8);
        // Two practices that differ in city, specialisation and ex-id; the skin practice's ex-id
        // is "arzt-2-" plus the tag, so it never equals the heart practice's "arzt-" plus the tag.
        ClickdocClient heart = practiceIn("Herz " + tag, "Nordstadt" + tag, "Kardiologie" + tag, "arzt-" + tag);
        String heartId = heart.getSession().getCgmId();
        String skinId = practiceIn("Haut " + tag, "Südstadt" + tag, "Dermatologie" + tag, "arzt-2-" + tag).getSession().getCgmId();
        // Only the heart practice offers a type, so only it has free slots; the city search, slot
        // search and first-available checks below all expect the heart practice alone for this
        // reason.
        offeredType(heart);
        // The north location covers only the heart practice's city.
        SearchLocation north = new SearchLocation();
        north.setCity("Nordstadt" + tag);
        AppointmentSearchResult inNorth = search.searchAppointments(null, north, null, null, null, null, null);
        assertEquals(Collections.singletonList(heartId), inNorth.getPractices().stream().map(AppointmentPractice::getCgmUid)
            .collect(Collectors.toList()));
        // The result also carries calendars keyed by practice id; the heart practice's calendar
        // has proposals because of its offered type.
        assertFalse(inNorth.getCalendars().get(heartId).getProposals().isEmpty());
        SearchFilter skin = new SearchFilter();
        // Filters on the nested field specialisations.name, matched against the full name
        // including the tag.
        skin.setField("specialisations.name");
        skin.setValues(Collections.singletonList("Dermatologie" + tag));
        PhysicianInstitutionSearchRequest request = new PhysicianInstitutionSearchRequest();
        request.setFilters(Collections.singleton(skin));
        // The combined physician and institution search with the same filter also puts the skin
        // practice first.
        assertEquals(skinId, search.searchPhysiciansAndInstitutions(request).getPractices().get(0).getCgmUid());
        // The text tag matches both practice names, and the filter narrows the hit to the skin
        // practice alone.
        assertEquals(Collections.singletonList(skinId), search.searchPhysicians(tag, null, null, Collections.singleton(skin), null, null,
            null).getPractices().stream().map(AppointmentPractice::getCgmUid).collect(Collectors.toList()));
        // Searching by the north city alone finds only the heart practice, the same result that
        // searchAppointments gave above.
        assertEquals(Collections.singletonList(heartId), search.searchPhysicians(null, north, null, null, null, null, null).getPractices()
            .stream().map(AppointmentPractice::getCgmUid).collect(Collectors.toList()));

        FindAppointmentsRequest slots = new FindAppointmentsRequest();
        slots.setInstitutionIds(Arrays.asList(heartId, skinId));
        // At most one day ahead with at most two slots per day; the count of two proposals checked
        // below comes from this cap.
        slots.setMaxDays(1);
        slots.setMaxSlotsPerDay(2);
        // Both ids are asked for, but the first available slot belongs to the heart practice, the
        // only one with a type.
        assertEquals(heartId, search.findFirstAvailableSlots(slots).getProposals().get(0).getType().getInstitutionId());
        // A practice without any slot is left out of the map instead of being mapped to an empty
        // calendar.
        assertEquals(Collections.singleton(heartId), search.findAvailableAppointmentSlots(slots).keySet());
        assertEquals(2, search.findAvailableAppointmentSlots(slots).get(heartId).getProposals().size());

        // Asked from the heart practice's own client; "Herz" is the physician last name set in
        // practiceIn.
        assertEquals("Herz", heart.createRegistrationService().findPhysiciansByExIds(Collections.singleton("arzt-" + tag)).get(0)
            .getName());
        // "arzt-" plus the tag belongs to the heart practice, so asking for it under the skin
        // practice's id finds nothing.
        assertTrue(search.findPhysiciansByInstitutionAndExId(Collections.singletonMap(skinId, Collections.singleton("arzt-" + tag)))
            .isEmpty());
        // Specialisations come back wrapped, with the catalog entry holding the name.
        assertEquals("Kardiologie" + tag, search.findSpecialisationsByCgmUids(Collections.singleton(heartId)).iterator().next()
            .getCatalogEntry().getName());

        SuggestionRequest fields = new SuggestionRequest();
        // Suggestions are asked for the name and city fields; the first entry lists both practice
        // names, "Haut" before "Herz".
        fields.setFields(Arrays.asList("name", "address.city"));
        assertEquals(Arrays.asList("Haut " + tag, "Herz " + tag), search.findSuggestions(tag, null, fields, null).get(0)
            .getSuggestions());
        // The query is in lower case, including the umlaut, and still finds "Südstadt" plus the
        // tag.
        assertEquals(Collections.singletonList("Südstadt" + tag), search.findOnefieldSuggestions("südstadt" + tag, "address.city",
            null).get(0).getSuggestions());
        // Restricted to the north city, so only the heart practice's "Kardiologie" specialisation
        // comes back.
        assertEquals(Collections.singletonList("Kardiologie" + tag), search.getTopSpecialisations(tag, null, "Nordstadt" + tag)
            .getSuggestions());
        // A lower-case intent query finds the heart practice's name as the first suggestion.
        assertEquals("Herz " + tag, search.suggestSearchIntent("herz " + tag, null).getIntents().get(0).getSuggestions().get(0));
        // Both cities end in "stadt" plus the tag, so "Nordstadt" and "Südstadt" with the tag make
        // the two locations.
        assertEquals(2, search.suggestAutocomplete("DE", null, "stadt" + tag).getLocations().size());
        assertTrue(search.collect(Collections.singletonMap("query", tag)));
    }

    /** The practice offers an appointment type of 30 minutes; the patient reads its id from the booking config. */
    private String offeredType() {
        return offeredType(practice);
    }

    private String offeredType(ClickdocClient offering) {
        AppointmentType type = new AppointmentType();
        type.setName("Vorsorge");
        type.setTimeDuration(30);
        // Created by the offering practice, which may be another practice than the test's own.
        offering.getAppointmentConfigApi().createAppointmentTypes(Collections.singleton(type));
        // Takes the first type of the booking config, so it returns the new type's id only while
        // the practice offers that single type; tests that add a second type do so after this
        // call.
        return patient.createRegistrationService().getBookingConfig(offering.getSession().getCgmId()).getAppointmentTypes()
            .iterator().next().getId();
    }

    /** The patient requests the first of two free slots of the practice's offered type on DAY. */
    private Appointment2 requestAppointment(String typeId) {
        AppointmentService booking = patient.createRegistrationService();
        // Up to two proposals on DAY; the type must be offered first, or there is nothing to
        // request.
        List<AppointmentProposal> proposals = booking.getAppointmentProposals(practiceId, Collections.singletonList(typeId),
            DAY, DAY, null, null, 2);
        // Both proposals are passed, so when the first slot is already taken the service books the
        // second, as requestedSlotIsTakenUntilThePracticeRejectsIt checks; the note
        // "Rückenschmerzen" is what the practice later reads.
        return booking.requestAppointment(patient.createPatientService().getInstitutionConfig(practiceId), proposals,
            "Rückenschmerzen", null, null, null, null, null, null, null);
    }

    @Test
    void patientBooksAndThePracticeAccepts() {
        String typeId = offeredType();
        // A template whose definition id is "anamnese", tied below to the offered type so that
        // requesting that type attaches the questionnaire.
        QuestionnaireTemplate template = new QuestionnaireTemplate();
        template.setDefinition(new Questionnaire());
        template.getDefinition().setId("anamnese");
        QuestionnaireCondition condition = new QuestionnaireCondition();
        // The condition refers to the id the service gave the stored template, not to "anamnese".
        condition.setQuestionnaire(practice.getQuestionnaireConfigService().updateTemplates(Collections.singletonList(template)).get(0).getId());
        condition.setAppointmentTypeId(typeId);
        practice.getQuestionnaireConfigService().createQuestionnaireConditions(Collections.singletonList(condition), null);
        Appointment2 requested = requestAppointment(typeId);
        assertEquals(AppointmentStatus.REQUESTED, requested.getStatus());
        // Right after the request the attached questionnaire is NEW; it turns ASSIGNED only once
        // the practice accepts.
        assertEquals(QuestionnaireStatus.NEW, forms(requested).iterator().next().getStatus());

        Collection<Appointment2> pending = practice.createRegistrationService().getPendingAppointments(null);
        assertEquals("Rückenschmerzen", pending.iterator().next().getNote());
        practice.createRegistrationService().processAppointments(pending, AppointmentStatus.ACCEPTED, false);
        assertEquals(QuestionnaireStatus.ASSIGNED, forms(requested).iterator().next().getStatus());
        AppointmentService booking = patient.createRegistrationService();
        assertEquals(AppointmentStatus.ACCEPTED, booking.getAppointment(requested.getAppointmentId()).getStatus());
        // The accepted slot is now taken, so the earliest proposal on DAY starts at another time.
        assertFalse(booking.getAppointmentProposals(practiceId, Collections.singletonList(typeId), DAY, DAY, null, null, 1)
            .get(0).getTime().equals(requested.getTime()));

        // Enables patient changes before the adjustment below; deletion is refused without this
        // option, as patientCancelsOnlyWhereThePracticeOffersIt shows.
        offerWithdrawn();
        // The first free proposal of the next day becomes the new time.
        List<AppointmentProposal> later = booking.getAppointmentProposals(practiceId, Collections.singletonList(typeId),
            DAY.plusDays(1), DAY.plusDays(1), null, null, 1);
        // Adjusting takes the new proposals and the old appointment's id, and the result carries
        // the status ADJUSTED_REQUESTED.
        Appointment2 adjusted = booking.adjustAppointment(patient.createPatientService().getInstitutionConfig(practiceId), later,
            null, null, null, requested.getAppointmentId(), null);
        assertEquals(AppointmentStatus.ADJUSTED_REQUESTED, adjusted.getStatus());
        assertEquals(practiceId, patient.getLifeClientAppointmentService().getInstitutionIdByAppointmentId(adjusted.getAppointmentId()));
        // The adjusted appointment has an id of its own: its lookup finds the "anamnese"
        // questionnaire while the old id's lookup finds none, so the questionnaire moved with the
        // appointment.
        assertEquals("anamnese", forms(adjusted).iterator().next().getDefinition().getId());
        assertTrue(forms(requested).isEmpty());
    }

    /** The patient's questionnaires of the appointment. */
    private Collection<QuestionnaireResponse2> forms(Appointment2 appointment) {
        QuestionnaireTrigger trigger = new QuestionnaireTrigger();
        // Questionnaires are found by trigger, that is type APPOINTMENT plus the appointment's id,
        // and read for the patient's own cgmId.
        trigger.setType(QuestionnaireTriggerType.APPOINTMENT);
        trigger.setObjectId(appointment.getAppointmentId());
        return patient.createSubmissionService().getQuestionnaires(patient.getSession().getCgmId(), Collections.singleton(trigger), null);
    }

    /** The practice lets patients cancel and change their appointments. */
    private void offerWithdrawn() {
        // Read, change, write back: the whole config is stored again, so the other properties stay
        // as they were read.
        InstitutionConfig config = practice.createPatientService().getInstitutionConfig(practiceId);
        // Stored under the enum constant's name, "offerWithdrawn", with the string "true".
        config.getProperties().put(InstitutionConfigOption.offerWithdrawn.name(), "true");
        practice.createPatientService().updateInstitutionConfig(practiceId, config);
    }

    /** An appointment on DAY at 10:30 for the patient (as the practice knows them), kept by the given staff member. */
    private Appointment2 appointmentForPatient(String ownerId) {
        Appointment2 appointment = new Appointment2();
        appointment.setDate(DAY);
        // Minutes after midnight: 10 * 60 + 30 = 630, that is 10:30.
        appointment.setTimeOffset(10 * 60 + 30);
        appointment.setTimeDuration(15);
        // The note "Check-up" is what several tests read back to recognise this appointment.
        appointment.setNote("Check-up");
        appointment.setOwnerId(ownerId);
        Patient who = new Patient();
        // The patient's cgmId links the appointment to the account; tests that set it to null or
        // to another account do so after this call.
        who.setCgmId(patient.getSession().getCgmId());
        who.setPersonalData(new Person());
        who.getPersonalData().setFamilyName("Muster");
        // The same date that adHocLogin later passes as "1980-05-17".
        who.getPersonalData().setDateOfBirth(new LocalDate(1980, 5, 17));
        appointment.setPatient(who);
        // Returned unsaved; callers adjust it and then create it on the practice side.
        return appointment;
    }

    @Test
    void practiceCreatesAppointmentThePatientAndPracticeRead() {
        // A random owner id, to check that the stored owner is exactly the one given.
        String ownerId = UUID.randomUUID().toString();
        Appointment2 appointment = appointmentForPatient(ownerId);
        appointment.setPhysician("Dr. Sommer");
        appointment.setPhysicianExId("arzt-7");
        appointment.setPhysicianDisplayName("physician-7");
        appointment.setLanguage("de");
        appointment.setInstitutionName(practiceName);
        appointment.setCalendarName("Sprechstunde");
        appointment.setCancellationReason("verlegt");
        // The seven details set above are read back unchanged by both the practice and the patient
        // in the loop below.
        Appointment2 created = practice.createRegistrationService().createAppointment(appointment);

        // An empty filter returns all of this new practice's appointments, which is just the one
        // created.
        Appointment2 found = practice.createRegistrationService().findAppointmentsByFilter(new AppointmentFilter(), null)
            .iterator().next();
        assertEquals(created.getAppointmentId(), found.getAppointmentId());
        assertEquals("Check-up", found.getNote());
        assertEquals(ownerId, found.getOwnerId());
        // The patient finds the same appointment among its own.
        Appointment2 mine = patient.createRegistrationService().findMyAppointments(null, null).getAppointments().get(0);
        assertEquals(created.getAppointmentId(), mine.getAppointmentId());
        assertEquals("Check-up", mine.getNote());
        for (Appointment2 read : List.of(found, mine)) {
            assertEquals(List.of("Dr. Sommer", "arzt-7", "physician-7", "de", practiceName, "Sprechstunde", "verlegt"), Arrays.asList(
                read.getPhysician(), read.getPhysicianExId(), read.getPhysicianDisplayName(), read.getLanguage(),
                read.getInstitutionName(), read.getCalendarName(), read.getCancellationReason()));
        }

        // Changing the note and saving it creates the UPDATE entry that the audit search below
        // finds.
        found.setNote("Check-up, nüchtern");
        practice.createRegistrationService().updateAppointments(Collections.singleton(found));
        // Both refused calls happen before the audit count, which stays at two.
        assertThrows(BadArgumentException.class,
            () -> practice.getAppointmentApi().processAppointmentRequests(new EncryptedAppointmentProcessingRequest()));
        assertThrows(BadArgumentException.class, () -> practice.getQuestionnaireApi()
            .assignQuestionnairesMultipleAppointments(Collections.singleton(new QuestionnaireTrigger())));
        SearchFilter updates = new SearchFilter();
        updates.setField("action");
        updates.setValues(Collections.singletonList("UPDATE"));
        // Two entries after one creation and one note update; the refused calls add none.
        assertEquals(2, practice.createRegistrationService().countAppointmentsAuditlog(Collections.emptyList()));
        // Searching with the UPDATE action filter returns the note change.
        AppointmentAuditRecord update = practice.createRegistrationService().searchAppointmentsAuditlog(
            Collections.singleton(updates), null).iterator().next();
        assertEquals("Check-up, nüchtern", update.getAppointment().getNote());
        // The update entry holds the changed note and names the practice's cgmId as the acting
        // user.
        assertEquals(practiceId, update.getAuditEntry().getUserId());

        TimeLockSequence lock = new TimeLockSequence();
        lock.setInstitutionId(practiceId);
        // The lock spans DAY from 00:00 to 08:00, and the replacement range equals the lock's own
        // bounds.
        lock.setDateFrom(DAY.toLocalDateTime(LocalTime.MIDNIGHT));
        lock.setDateUntil(DAY.toLocalDateTime(LocalTime.MIDNIGHT).plusHours(8));
        practice.getAppointmentConfigService().replaceTimeLockSequences(lock.getDateFrom(), lock.getDateUntil(),
            Collections.singletonList(lock), false);
        TimeLockSequenceFilter locks = new TimeLockSequenceFilter();
        locks.setInstitutionIds(Collections.singleton(practiceId));
        // The patient can read the practice's locks through the institution filter, and exactly
        // one exists.
        assertEquals(1, patient.createRegistrationService().findTimeLockSequencesByFilter(locks, null).size());
    }

    /** The practice texts the appointment's invitation to the patient's mobile number, past a telecom of no known type. */
    @Test
    void invitationIsTextedToTheMobileNumberPastAnUntypedTelecom() {
        // Created with no owner; only its patient's telecoms matter here.
        Appointment2 created = practice.createRegistrationService().createAppointment(appointmentForPatient(null));
        Telecom untyped = new Telecom();
        // No type is set on this entry, and it comes first in the list.
        untyped.setTelecomData("0261 1234");
        Telecom mobile = new Telecom();
        // A random UUID in the number makes it unique to this run, so the message count below
        // counts only this test's messages.
        mobile.setTelecomData("0170 " + UUID.randomUUID());
        mobile.setType(new CommunicationType());
        mobile.getType().setCode("PHONE_MOBILE");
        // Telecoms are set on the returned appointment after creation, so the invitation works
        // from the object passed to it, with the untyped entry first.
        created.getPatient().getPersonalData().setTelecoms(List.of(untyped, mobile));
        practice.createRegistrationService().sendAppointmentInvitation(created, "key-c3");
        // Exactly one message reaches the mobile number; the untyped entry before it did not stop
        // the sending.
        assertEquals(1, StandIn.get().mails(mobile.getTelecomData()).size());
    }

    @Test
    void locationOfTheAppointmentIsKept() {
        Appointment2 appointment = appointmentForPatient(null);
        appointment.setLocationId("standort-2");
        String id = practice.createRegistrationService().createAppointment(appointment).getAppointmentId();
        // Read back by id on the practice side and by the patient, both keep "standort-2".
        assertEquals("standort-2", practice.createRegistrationService().getAppointmentsById(Collections.singleton(id)).iterator().next()
            .getLocationId());
        assertEquals("standort-2", patient.createRegistrationService().getAppointment(id).getLocationId());
    }

    @Test
    void appointmentOfANewPatientIsTakenOverOnceWhenTheTodosAreProcessedAgain() {
        // A second patient account with no pseudonym link to the practice.
        ClickdocClient newcomer = Accounts.clickdocPatient(Accounts.newUsername("newcomer"), "Secret-123");
        Appointment2 appointment = appointmentForPatient(null);
        appointment.getPatient().setCgmId(newcomer.getSession().getCgmId());
        // The practice creates the appointment for the newcomer, who has not yet taken it over.
        practice.createRegistrationService().createAppointment(appointment);

        newcomer.getCachedPatientService().processTodos();
        newcomer.getCachedPatientService().processTodos();
        SearchFilter updates = new SearchFilter();
        updates.setField("action");
        updates.setValues(Collections.singletonList("UPDATE"));
        // Counts the UPDATE audit entries made by the newcomer: one, from the first run only.
        assertEquals(1, practice.createRegistrationService().searchAppointmentsAuditlog(Collections.singleton(updates), null).stream()
            .filter(r -> newcomer.getSession().getCgmId().equals(r.getAuditEntry().getUserId())).count());
    }

    /** An appointment of the practice's calendar cal-1 with the given exId. */
    private Appointment2 calendarAppointment(String exId) {
        Appointment2 appointment = appointmentForPatient(null);
        // externalRef "cal-1" is the calendar that synchronizeAppointments is called for, and exId
        // tells that calendar's appointments apart.
        appointment.setExternalRef("cal-1");
        appointment.setExId(exId);
        return appointment;
    }

    @Test
    void synchronizeKeepsTheCalendarsAppointmentsAndReopensMissingOnes() {
        AppointmentService appointments = practice.createRegistrationService();
        appointments.createAppointments(List.of(calendarAppointment("ex-1"), calendarAppointment("ex-2")), false, false, false);
        // The calendar's list now holds only ex-1, up to the day after DAY, with no start given.
        appointments.synchronizeAppointments(null, DAY.plusDays(1), Collections.singleton(calendarAppointment("ex-1")), "cal-1");

        Collection<Appointment2> kept = appointments.findAppointmentsByFilter(new AppointmentFilter(), null);
        // Nothing is deleted: both appointments remain.
        assertEquals(2, kept.size());
        // ex-2, missing from the synchronized list, is reopened as REQUESTED.
        assertEquals(AppointmentStatus.REQUESTED, kept.stream().filter(a -> "ex-2".equals(a.getExId())).findFirst().get().getStatus());
    }

    /** The practice software answers requests of the type with the given object. */
    private static void answer(DirectConnectionService software, PushRequestType requestType, Object answer) {
        // Every request of that type gets the same object, written as JSON with the plain factory
        // and encoded in UTF-8.
        software.registerListener(requestType, request -> {
            PushResponseObject response = new PushResponseObject();
            try {
                response.setData(JsonUtils.write(JsonFactories.getPlainFactory(), answer).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // The listener cannot throw the checked IOException, so it is wrapped in an
                // unchecked one.
                throw new UncheckedIOException(e);
            }
            return response;
        });
    }

    @Test
    void bookingConfigAndAppointmentsThroughTheDirectConnection() {
        AppointmentType type = new AppointmentType();
        type.setName("Akutsprechstunde");
        InstitutionBookingConfig offered = new InstitutionBookingConfig();
        offered.setAppointmentTypes(Collections.singleton(type));
        DirectConnectionService software = practice.createDirectConnectionService();
        // The practice side answers config requests with the type above, and the patient's call
        // below goes through this listener.
        answer(software, PushRequestType.GET_EBOOKING_CONFIGURATION, offered);
        InstitutionBookingConfig config = patient.createRegistrationService()
            .getBookingConfigDirectConnection(practiceId, null, false, "de");
        assertEquals("Akutsprechstunde", config.getAppointmentTypes().iterator().next().getName());

        // An appointment for the GET_APPOINTMENTS answer to contain.
        String id = practice.createRegistrationService().createAppointment(appointmentForPatient(null)).getAppointmentId();
        // The appointment list is fetched once here, when the listener is registered, so it holds
        // the appointment created just before.
        answer(software, PushRequestType.GET_APPOINTMENTS, practice.getAppointmentApi().findAppointmentsByFilter(new AppointmentFilter(), null));
        Calendar calendar = new Calendar();
        // Calendar exId "cal-1"; the listener ignores the request and always sends the same list.
        calendar.setExId("cal-1");
        AppointmentService own = practice.createRegistrationService();
        // The plain and the encrypted direct-connection reads both return the created appointment,
        // the one by its note and the other by its id.
        assertEquals("Check-up", own.getAppointmentsDirectConnection(calendar, DAY, DAY).iterator().next().getNote());
        assertEquals(id, own.getEncryptedAppointmentsDirectConnection(calendar, DAY, DAY).get(0).getId());
    }

    @Test
    void nextProposalsThroughTheDirectConnectionAreSoughtInTheFollowingMonths() {
        // Records each request body; a CopyOnWriteArrayList, so the listener's additions and the
        // test thread's later read of the size do not conflict.
        List<String> asked = new CopyOnWriteArrayList<>();
        practice.createDirectConnectionService().registerListener(PushRequestType.GET_EBOOKING_PROPOSALS, request -> {
            // the practice software has free slots only outside the first range asked for
            asked.add(new String(request.getData(), StandardCharsets.UTF_8));
            PushResponseObject response = new PushResponseObject();
            try {
                // Empty answer when the current request equals the first one, otherwise one
                // proposal: the first call gets an empty list, and a later call for another range
                // gets one proposal.
                response.setData(JsonUtils.write(JsonFactories.getPlainFactory(), asked.get(0).equals(asked.get(asked.size() - 1))
                    ? Collections.emptyList() : Collections.singletonList(new AppointmentProposal())).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return response;
        });
        // The search may run until three months from today.
        List<AppointmentProposal> proposals = patient.createRegistrationService().getNextPossibleProposalsDirectConnection(practiceId,
            Collections.emptyList(), Collections.singleton(new AppointmentTypeSelection()), null, LocalDate.now().plusMonths(3),
            null, null, null, null, null, null, null, null, null);
        assertEquals(1, proposals.size());
        // One empty answer and one hit: the service asked for a second, different range and
        // stopped once it had a proposal.
        assertEquals(2, asked.size());
    }

    /** A wish for an appointment with a physician of the practice (its id kept as comment, the physician's as reason). */
    private AppointmentWish wish() {
        AppointmentWish wish = new AppointmentWish();
        wish.setComment(practiceId);
        wish.setReason("physician-1");
        return wish;
    }

    @Test
    void appointmentWishIsAcceptedWithAnAppointment() {
        patient.createRegistrationService().createOrUpdateAppointmentWishes(Collections.singleton(wish()));

        // The wish reaches the practice with the patient's cgmId attached.
        AppointmentWish received = practice.createRegistrationService().getAppointmentWishes(null).iterator().next();
        assertEquals(patient.getSession().getCgmId(), received.getPatient().getCgmId());
        Appointment2 offered = new Appointment2();
        offered.setDate(DAY);
        // 9 * 60 = 540 minutes after midnight, that is 09:00 on DAY.
        offered.setTimeOffset(9 * 60);
        offered.setPatient(received.getPatient());
        // Accepting by the wish's subject creates the linked appointment and marks the wish
        // ACCEPTED on both sides.
        AppointmentWishLink link = practice.createRegistrationService().acceptAppointmentWish(received.getSubject(), offered);

        assertEquals(AppointmentWishState.ACCEPTED, link.getWish().getWishState());
        assertEquals(AppointmentWishState.ACCEPTED, patient.createRegistrationService().getAppointmentWishes(null).iterator().next().getWishState());
        // The accepted wish's appointment is the patient's first appointment.
        assertEquals(link.getAppointment().getAppointmentId(),
            patient.createRegistrationService().findMyAppointments(null, null).getAppointments().get(0).getAppointmentId());

        // The type is offered after the wish was accepted, and the wish types the patient lists
        // include it by id and name.
        String typeId = offeredType();
        assertEquals(Collections.singletonList("Vorsorge"), patient.createRegistrationService().findAppointmentWishTypes(null).stream()
            .filter(t -> t.getId().equals(typeId)).map(AppointmentWishType::getName).collect(Collectors.toList()));
        AppointmentWishCallcenter callcenter = new AppointmentWishCallcenter();
        callcenter.setInstitutionId(practiceId);
        callcenter.setPhysicianId("physician-1");
        callcenter.setPatient(received.getPatient());
        callcenter.setAppointmentWishReason("Rückruf erbeten");
        patient.createRegistrationService().createAppointmentWishForCallcenter(callcenter);
        // The NEW filter skips the accepted wish, and the call-center reason shows up as the new
        // wish's remarks.
        assertEquals("Rückruf erbeten", practice.createRegistrationService().getAppointmentWishes(null).stream()
            .filter(w -> w.getWishState() == AppointmentWishState.NEW).findFirst().get().getRemarks());
    }

    @Test
    void chainedAppointmentsAreRequestedAndAcceptedTogether() {
        String typeId = offeredType();
        // Two free slots on DAY for the chain's two members.
        List<AppointmentProposal> proposals = patient.createRegistrationService().getAppointmentProposals(practiceId,
            Collections.singletonList(typeId), DAY, DAY, null, null, 2);
        // The same chain id on both proposals makes them one chain request.
        proposals.forEach(p -> p.setChainId("Erst- und Folgetermin"));
        ReminderSeries series = new ReminderSeries();
        series.setInstitutionConfig(patient.createPatientService().getInstitutionConfig(practiceId));
        series.setProposals(proposals);
        Collection<Appointment2> chain = patient.getAppointmentChainService().requestAppointmentsChain(series);
        // Both appointments share a single chain group id.
        assertEquals(1, chain.stream().map(Appointment2::getChainGroupId).distinct().count());

        // The practice's pending appointments are exactly the chain's two, so accepting them
        // accepts the whole chain.
        Collection<Appointment2> accepted = practice.getAppointmentChainService().processChainedAppointments(
            practice.createRegistrationService().getPendingAppointments(null), AppointmentStatus.ACCEPTED, false);
        assertEquals(2, accepted.size());
        List<Appointment2> mine = patient.createRegistrationService().findMyAppointments(null, null).getAppointments();
        assertEquals(2, mine.size());
        assertTrue(mine.stream().allMatch(a -> a.getStatus() == AppointmentStatus.ACCEPTED));

        // A free slot on the next day, used to move one chain member.
        AppointmentProposal free = patient.createRegistrationService().getAppointmentProposals(practiceId,
            Collections.singletonList(typeId), DAY.plusDays(1), DAY.plusDays(1), null, null, 1).get(0);
        ChainedAppointmentProposal later = new ChainedAppointmentProposal();
        later.setDate(free.getDate());
        later.setTimeOffset(free.getTimeOffset());
        later.setType(free.getType());
        // The proposal names the member it replaces, its old type and the group, so only that
        // member moves.
        later.setOldAppointmentId(mine.get(0).getAppointmentId());
        later.setOldTypeId(typeId);
        later.setChainGroupId(mine.get(0).getChainGroupId());
        ChainedAppointmentDetails details = new ChainedAppointmentDetails();
        details.setInstitutionConfig(series.getInstitutionConfig());
        details.setChainedProposals(Collections.singletonList(later));
        patient.getAppointmentChainService().adjustChainedAppointments(details);
        // The group now holds three: the unmoved member ACCEPTED, the old one ADJUSTED_CANCELLED
        // and its replacement ADJUSTED_REQUESTED; sorted() orders the statuses by enum
        // declaration, so the check does not depend on the order the lookup returns.
        assertEquals(Arrays.asList(AppointmentStatus.ACCEPTED, AppointmentStatus.ADJUSTED_CANCELLED, AppointmentStatus.ADJUSTED_REQUESTED),
            patient.createRegistrationService().getAppointmentsByGroupId(later.getChainGroupId()).stream().map(Appointment2::getStatus)
                .sorted().collect(Collectors.toList()));
    }

    /** Two appointments of the patient a week apart, meant as one chain. */
    private List<Appointment2> chain() {
        // List.of gives a fixed-size list, but its appointments stay mutable, so the date and
        // group can still be set on them.
        List<Appointment2> chain = List.of(appointmentForPatient(null), appointmentForPatient(null));
        chain.get(1).setDate(DAY.plusDays(7));
        chain.forEach(a -> a.setChainGroupId("Erst- und Folgetermin"));
        return chain;
    }

    @Test
    void practiceChainsNewAndExistingAppointmentsAndMovesOne() {
        AppointmentChainService chains = practice.getAppointmentChainService();
        // Copied into a List so that the first created appointment can be taken by index.
        List<Appointment2> created = List.copyOf(chains.createChainedAppointments(chain(), false, false));
        assertEquals(2, created.size());
        // Two more appointments, created unchained from fresh chain() objects, are given the group
        // id and chained afterwards.
        Collection<Appointment2> existing = practice.createRegistrationService().createAppointments(chain(), false, false, false);
        existing.forEach(a -> a.setChainGroupId("Erst- und Folgetermin"));
        chains.createChainedAppointments(existing, false, false);
        AppointmentService appointments = practice.createRegistrationService();
        // Four in all: chaining the existing pair adds no copies of them.
        assertEquals(4, appointments.findAppointmentsByFilter(new AppointmentFilter(), null).size());

        Appointment2 moved = created.get(0);
        // Moves the first appointment to 11 * 60 = 660, that is 11:00.
        moved.setTimeOffset(11 * 60);
        assertEquals(1, chains.adjustChainedAppointmentsPractice(Collections.singleton(moved), false).size());
        assertEquals(11 * 60, appointments.getAppointmentsById(Collections.singleton(moved.getAppointmentId())).iterator().next()
            .getTimeOffset());
    }

    @Test
    void typeChainLeadsFromAStartThroughItsTypesAfterTheWaitTime() {
        String first = offeredType();
        AppointmentType follow = new AppointmentType();
        follow.setName("Kontrolle");
        follow.setTimeDuration(30);
        // Created directly through the config API after offeredType has read its id, so that read
        // still saw a single type.
        String second = practice.getAppointmentConfigApi().createAppointmentTypes(Collections.singleton(follow)).iterator().next().getId();
        AppointmentTypeChain chain = new AppointmentTypeChain();
        chain.setName("Vorsorge mit Kontrolle");
        chain.setAppointmentTypeIds(Arrays.asList(first, second));
        // A wait of two days between the chain's types, used in the date check below.
        chain.setWaitTime(2);
        chain.setWaitTimeUnit(WaitTimeUnit.DAYS);
        AppointmentTypeChainService chains = practice.getAppointmentTypeChainService();
        String chainId = chains.createAppointmentTypeChains(Collections.singleton(chain)).iterator().next().getId();
        AppointmentChainFilter ofPractice = new AppointmentChainFilter();
        ofPractice.setInstitutionIds(Collections.singleton(practiceId));
        // The patient finds the chain by the practice's institution id.
        assertEquals(chainId, patient.getAppointmentTypeChainService().getAppointmentTypeChainsByFilter(ofPractice, null).iterator().next().getId());

        AppointmentProposalStart start = new AppointmentProposalStart();
        // The start is the first free proposal of the first type on DAY.
        start.setProposal(patient.createRegistrationService().getAppointmentProposals(practiceId, Collections.singletonList(first), DAY, DAY,
            null, null, 1).get(0));
        AppointmentProposalPathsRequest request = new AppointmentProposalPathsRequest();
        request.setChainId(chainId);
        request.setStartingProposals(Collections.singletonList(start));
        // Entry 1 of the first path is the second step, following the start proposal at entry 0.
        AppointmentProposal next = patient.getAppointmentTypeChainService().findAppointmentProposalPaths(request).iterator().next()
            .getProposals().get(1);
        assertEquals(second, next.getType().getId());
        // The start is on DAY and the wait is 2 DAYS, so the follow-up falls on DAY.plusDays(2).
        assertEquals(DAY.plusDays(2), next.getDate());
        chains.deleteAppointmentTypeChains(Collections.singleton(chainId));
        // After the deletion an empty filter finds no chains for the practice.
        assertTrue(chains.getAppointmentTypeChainsByFilter(new AppointmentChainFilter(), null).isEmpty());
    }

    @Test
    void practiceRekeysPatientRequestsSymmetricallyAndStillReadsThem() throws Exception {
        // A single pending request exists before the rekeying.
        requestAppointment(offeredType());
        // Re-encrypts the one pending request and returns it with an institution symmetric key
        // set.
        Collection<AppointmentEncrypted> rekeyed = practice.createParticipantSecretService().encryptAllAppointmentsSymmetrically();
        assertEquals(1, rekeyed.size());
        assertNotNull(rekeyed.iterator().next().getSymmetricKeyInstitution());
        // The practice still reads the patient's note after the rekeying.
        assertEquals("Rückenschmerzen", practice.createRegistrationService().getPendingAppointments(null).iterator().next().getNote());
        // A second run returns nothing, because requests already rekeyed are not rekeyed again.
        assertTrue(practice.createParticipantSecretService().encryptAllAppointmentsSymmetrically().isEmpty());
    }

    private static Reminder reminder(String channel, ReminderUnit unit, int count) {
        Reminder reminder = new Reminder();
        // The channel name is stored as the title, such as "EMAIL" or "SMS".
        reminder.setTitle(channel);
        reminder.setUnit(unit);
        reminder.setCount(count);
        return reminder;
    }

    @Test
    void remindersOfAnAppointmentAreReplaced() {
        Appointment2 appointment = appointmentForPatient(null);
        appointment.setReminders(Collections.singleton(reminder("EMAIL", ReminderUnit.DAYS, 1)));
        String id = practice.createRegistrationService().createAppointment(appointment).getAppointmentId();

        // Replaces the one EMAIL reminder set one day ahead with an SMS reminder two hours ahead.
        Collection<Reminder> replaced = practice.createMdoLabelService().updateReminders(id,
            Collections.singleton(reminder("SMS", ReminderUnit.HOURS, 2)));
        // The replacement comes back with its description set, and the patient's copy shows the
        // same value.
        String notificationId = replaced.iterator().next().getDescription();
        assertNotNull(notificationId);
        Reminder stored = patient.createRegistrationService().getAppointment(id).getReminders().iterator().next();
        assertEquals("SMS", stored.getTitle());
        assertEquals(notificationId, stored.getDescription());
    }

    @Test
    void patientJoinsAndLeavesTheWaitingList() {
        String id = practice.createRegistrationService().createAppointment(appointmentForPatient(null)).getAppointmentId();
        AppointmentService appointments = patient.createRegistrationService();
        ConceptBinding binding = new ConceptBinding();
        // The appointment, as the patient reads it, becomes the binding's concept.
        binding.setConcept(appointments.getAppointment(id));
        binding.setLabel("Frühere Termine");
        patient.createAidAgencyService().subscribe(binding);
        Appointment2 subscribed = appointments.getAppointment(id);
        // Subscribing sets the appointment's summary, and unsubscribing clears it again.
        assertNotNull(subscribed.getSummary());

        patient.createAidAgencyService().unsubscribe(subscribed);
        assertNull(appointments.getAppointment(id).getSummary());
        Appointment2 withoutBirthDate = appointmentForPatient(null);
        // A second appointment without a birth date; subscribing to it still sets a summary.
        withoutBirthDate.getPatient().getPersonalData().setDateOfBirth(null);
        String withoutToken = practice.createRegistrationService().createAppointment(withoutBirthDate).getAppointmentId();
        binding.setConcept(appointments.getAppointment(withoutToken));
        patient.createAidAgencyService().subscribe(binding);
        assertNotNull(appointments.getAppointment(withoutToken).getSummary());
    }

    @Test
    void onlinePaymentIsRequestedButNeverPaid() {
        String id = practice.createRegistrationService().createAppointment(appointmentForPatient(null)).getAppointmentId();
        AppointmentPaymentDetails payment = new AppointmentPaymentDetails();
        payment.setAppointmentId(id);
        payment.setPhysicianId("physician-1");
        payment.setPatientCgmId(patient.getSession().getCgmId());
        payment.setAmount(2500L);
        payment.setCurrency("EUR");
        // Requested by the practice; the patient then sees ONLINE_PAYMENT_REQUESTED on the
        // appointment.
        practice.getStripeService().requestAppointmentOnlinePayment(payment);

        assertEquals(PaymentStatus.ONLINE_PAYMENT_REQUESTED, patient.createRegistrationService().getAppointment(id).getPaymentStatus());
        // The patient has no payment method for "DE", so the payment is never made before the
        // practice cancels it.
        assertTrue(patient.getStripeService().getPaymentMethods("DE").isEmpty());
        // The same details, now with a reason, cancel the request, and the status becomes
        // ONLINE_PAYMENT_CANCELED.
        payment.setCancellationReason("Termin abgesagt");
        practice.getStripeService().cancelAppointmentOnlinePayment(payment);
        assertEquals(PaymentStatus.ONLINE_PAYMENT_CANCELED, patient.createRegistrationService().getAppointment(id).getPaymentStatus());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    void requestedSlotIsTakenUntilThePracticeRejectsIt() {
        String typeId = offeredType();
        AppointmentService booking = patient.createRegistrationService();
        // The institution config is read once and reused for every request below.
        InstitutionConfig config = patient.createPatientService().getInstitutionConfig(practiceId);
        List<AppointmentProposal> slots = booking.getAppointmentProposals(practiceId, Collections.singletonList(typeId), DAY, DAY, null, null, 2);
        // Books only the first of the two slots.
        booking.requestAppointment(config, slots.subList(0, 1), null, null, null, null, null, null, null, null);

        // Requesting that slot again fails, since the first request holds it.
        assertThrows(NoAppointmentPossibleException.class, () ->
            booking.requestAppointment(config, slots.subList(0, 1), null, null, null, null, null, null, null, null));
        // Given both slots, the service skips the taken first slot and books the second.
        assertEquals(slots.get(1).getTime(), booking.requestAppointment(config, slots, null, null, null, null, null, null, null, null).getTime());
        // The practice picks the request on the first slot by its time offset.
        Collection<Appointment2> first = practice.createRegistrationService().getPendingAppointments(null).stream()
            .filter(a -> a.getTimeOffset() == slots.get(0).getTimeOffset()).collect(Collectors.toList());
        practice.createRegistrationService().processAppointments(first, AppointmentStatus.REJECTED, false);
        // After the rejection the first slot is free again and is once more the earliest proposal
        // on DAY.
        assertEquals(slots.get(0).getTime(), booking.getAppointmentProposals(practiceId, Collections.singletonList(typeId), DAY, DAY,
            null, null, 1).get(0).getTime());
    }

    @Test
    void patientCancelsOnlyWhereThePracticeOffersIt() {
        String id = practice.createRegistrationService().createAppointment(appointmentForPatient(null)).getAppointmentId();
        AppointmentService mine = patient.createRegistrationService();
        // Without the offerWithdrawn option the patient cannot delete the appointment.
        assertThrows(BadStateException.class, () -> mine.deleteAppointments(Collections.singleton(id)));

        offerWithdrawn();
        mine.deleteAppointments(Collections.singleton(id));
        // Once deleted, the appointment is gone for the patient too.
        assertThrows(AppointmentNotFoundException.class, () -> mine.getAppointment(id));
    }

    @Test
    void appointmentOfAPatientWithoutAccountIsReadAdHocAndAcquired() {
        Appointment2 appointment = appointmentForPatient(null);
        // No account cgmId: the patient exists only as a name and a birth date.
        appointment.getPatient().setCgmId(null);
        appointment.setPhysicianExId("arzt-7");
        Appointment2 created = practice.createRegistrationService().createAppointment(appointment);
        // A client with no account, which logs in ad hoc.
        ClickdocClient adHoc = StandIn.clickdocClient();
        // Uses the ad-hoc token from the object passed to createAppointment, Base64 encoded,
        // together with the birth date set in appointmentForPatient.
        adHoc.getCachedLoginService().adHocLogin(CryptoEngine.toBase64(appointment.getAdHocToken()), "1980-05-17");
        assertEquals(created.getAppointmentId(), adHoc.createRegistrationService().getAdHocAppointments().iterator().next()
            .getAppointmentId());
        Appointment2 booked = practice.createRegistrationService().getAppointmentsById(Collections.singleton(created.getAppointmentId()))
            .iterator().next();
        // The practice's copy is unchanged by the ad-hoc read.
        assertEquals(List.of("Check-up", "arzt-7"), Arrays.asList(booked.getNote(), booked.getPhysicianExId()));
        assertEquals("Check-up", adHoc.createRegistrationService().getAdHocAppointments().iterator().next().getNote());

        // A key other than the appointment's encryption key is refused with BadStateException.
        assertThrows(BadStateException.class, () -> patient.createRegistrationService().acquireAppointment(
            created.getAppointmentId(), new byte[32], null));
        Appointment2 acquired = patient.createRegistrationService().acquireAppointment(created.getAppointmentId(),
            created.getEncryptionKey(), null);
        // With the right key the patient takes the appointment over; it is then REMOTE_ACCEPTED
        // and listed among the patient's own appointments.
        assertEquals(AppointmentStatus.REMOTE_ACCEPTED, acquired.getStatus());
        assertEquals(created.getAppointmentId(), patient.createRegistrationService().findMyAppointments(null, null)
            .getAppointments().get(0).getAppointmentId());

        adHoc.createRegistrationService().deleteAdHocAppointments();
        // Once the ad-hoc appointments are deleted, reading them fails.
        assertThrows(BadStateException.class, () -> adHoc.createRegistrationService().getAdHocAppointments());
    }

    @Test
    void otherPatientsAndPracticesCannotReadTheAppointment() {
        // An appointment for the test's own patient only.
        String id = practice.createRegistrationService().createAppointment(appointmentForPatient(null)).getAppointmentId();
        ClickdocClient stranger = Accounts.clickdocPatient(Accounts.newUsername("stranger"), "Secret-123");
        // The stranger also links to the practice, which alone does not expose other patients'
        // appointments.
        stranger.getCachedPatientService().createPseudonymAccess(practiceId);
        // The stranger's own list is empty, and reading the appointment by id fails as if it did
        // not exist.
        assertTrue(stranger.createRegistrationService().findMyAppointments(null, null).getAppointments().isEmpty());
        assertThrows(AppointmentNotFoundException.class, () -> stranger.createRegistrationService().getAppointment(id));

        ClickdocClient otherPractice = Accounts.practice(Accounts.newUsername("Praxis Tal"));
        // A different practice finds none of them either.
        assertTrue(otherPractice.createRegistrationService().findAppointmentsByFilter(new AppointmentFilter(), null).isEmpty());
    }

    @Test
    void eachSideIsRefusedTheOperationsOfTheOther() {
        // On the patient side, the practice's appointment filter is refused.
        assertThrows(NotAuthorizedException.class, () ->
            patient.createRegistrationService().findAppointmentsByFilter(new AppointmentFilter(), null));
        // On the practice side, deleting appointments is not implemented.
        assertThrows(NotYetImplementedException.class, () ->
            practice.createRegistrationService().deleteAppointments(Collections.singleton("appointment")));
        // Creating a wish as the practice fails with some ServiceException.
        assertThrows(ServiceException.class, () ->
            practice.createRegistrationService().createOrUpdateAppointmentWishes(Collections.singleton(wish())));
        // Only the practice may request an online payment.
        assertThrows(NotAuthorizedException.class, () ->
            patient.getStripeService().requestAppointmentOnlinePayment(new AppointmentPaymentDetails()));
        // An empty dispatch request is refused as a bad argument.
        assertThrows(BadArgumentException.class, () -> patient.createAidAgencyService().dispatch(new DispatchRequest()));
    }

    @Test
    void rejectedWishReachesThePatient() {
        patient.createRegistrationService().createOrUpdateAppointmentWishes(Collections.singleton(wish()));
        AppointmentWish received = practice.createRegistrationService().getAppointmentWishes(null).iterator().next();
        received.setWishState(AppointmentWishState.REJECTED);
        received.setRemarks("Keine Termine frei");
        // The practice writes back the received wish, now REJECTED and with remarks, through the
        // same create-or-update call that the patient used.
        practice.createRegistrationService().createOrUpdateAppointmentWishes(Collections.singleton(received));

        AppointmentWish seen = patient.createRegistrationService().getAppointmentWishes(null).iterator().next();
        assertEquals(AppointmentWishState.REJECTED, seen.getWishState());
        // The patient sees both the rejection and its remarks.
        assertEquals("Keine Termine frei", seen.getRemarks());
    }
}
