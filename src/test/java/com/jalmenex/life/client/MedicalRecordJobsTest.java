/*
 * Exercises a medical-record client end to end against accounts and clients created through
 * Accounts and StandIn: storing, reading, paging, syncing and downloading MDOs; contacts; sharing,
 * insert, read and privacy rights; classification keys and pseudonyms; shared and fixed views;
 * labels; and the exceptions the services throw. Each test makes its own accounts under a distinct
 * name, so tests share no records. Most tests follow one order: an owner creates MDOs, grants or
 * shares access, a second client reads, then the owner revokes and the second client is denied.
 * The helpers build document content and compare results by MDO id.
 */
package com.jalmenex.life.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.interfaces.ECPrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.jupiter.api.Test;

import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.MdoDelta;
import com.jalmenex.life.client.data.MdoFilter;
import com.jalmenex.life.client.data.MedicalView;
import com.jalmenex.life.client.data.MedicalViewAccess;
import com.jalmenex.life.client.data.contact.ContactCreationException;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.mdm.core.Contact;
import com.jalmenex.life.mdm.fhir.core.backbone.LocationPosition;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.resource.Consent;
import com.jalmenex.life.mdm.fhir.core.resource.Location;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.medicaldata.dto.MedicalDataRecord;
import com.jalmenex.life.medicaldata.dto.MedicalViewAccessFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.jalmenex.life.medicaldata.dto.Privacy;
import com.jalmenex.life.medicaldata.exceptions.ClassificationRightNotFoundException;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * Medical record jobs against the platform stand-in: the record store, contacts, sharing and access rights, patient
 * keys and pseudonyms, shared views, and labels.
 */
class MedicalRecordJobsTest {

    /** A document MDO's content: the file and one thumbnail as Base64, as the SDK's callers pass them. */
    private static Map<String, Object> document(String title, byte[] content, byte[] thumbnail) {
        // The thumbnail id is fixed, so every document made here has a thumbnail under the id that
        // the thumbnail download calls pass; each MDO must therefore resolve it on its own.
        Map<String, Object> thumb = new HashMap<>();
        thumb.put("id", "thumb-1");
        thumb.put("content", Base64.getEncoder().encodeToString(thumbnail));
        Map<String, Object> doc = new HashMap<>();
        doc.put("title", title);
        // File and thumbnail bytes are stored as Base64 text inside the map, so the value can
        // travel as JSON.
        doc.put("content", Base64.getEncoder().encodeToString(content));
        doc.put("thumbnails", Collections.singletonList(thumb));
        return doc;
    }

    private static Collection<String> ids(Collection<MDO> mdos) {
        // Keeps the stream order, so comparing against a singleton list also checks that no other
        // MDO came back.
        return mdos.stream().map(MDO::getId).collect(Collectors.toList());
    }

    /** The MDO of the same id among the MDOs (the record also holds the profile MDO the login stores). */
    private static MDO byId(Collection<MDO> mdos, MDO wanted) {
        // A missing id throws AssertionError and fails the calling test instead of returning null.
        return mdos.stream().filter(m -> m.getId().equals(wanted.getId())).findFirst().orElseThrow(AssertionError::new);
    }

    /**
     * A document MDO is created, read back (also as entry information, without content), updated, listed by page, as
     * delta and by ex-id, downloaded and deleted; an ad hoc MDO of a practice is read in an ad hoc login, taken over by a
     * patient with its key and by the practice with its token, not with the token of another MDO.
     */
    @Test
    void medicalRecordStore() throws Exception {
        LifeSdkClient patient = Accounts.patient("m1");
        MedicalService mdos = patient.getCachedMedicalService();
        // The report text is longer than one cipher block, so the content round trip covers more
        // than a single block.
        byte[] pdf = "%PDF-1.4 a findings report of more than one AES block".getBytes(StandardCharsets.UTF_8);
        byte[] png = "PNG thumbnail bytes".getBytes(StandardCharsets.UTF_8);
        // One second before the first create, so the delta asked for from this time covers every
        // document the test makes.
        DateTime before = DateTime.now().minusSeconds(1);

        MDO created = mdos.createEntryWithReceipt("Findings", "core.document", "first visit", document("v1", pdf, png),
            DateTime.now());
        // Reading with Map.class returns the value as a generic map, so the fields are read by
        // key.
        MDO read = mdos.getEntry(created.getId(), Map.class);
        assertEquals("Findings", read.getName());
        assertEquals("first visit", read.getDescription());
        // The stored value reports contentSize as the raw file length, not the length of the
        // Base64 text that was sent.
        assertEquals(pdf.length, ((Map<?, ?>) read.getValue()).get("contentSize"));

        mdos.updateEntry(created.getId(), document("v2", pdf, png), DateTime.now());
        MDO updated = mdos.getEntry(created.getId(), Map.class);
        assertEquals("v2", ((Map<?, ?>) updated.getValue()).get("title"));
        // One update after the create takes the object version to 2.
        assertEquals(2, updated.getObjVersion());
        MdoFilter byId = new MdoFilter();
        byId.setTypes(new String[] {"core.document"});
        byId.setMdoIds(List.of(created.getId()));
        // The filter narrows to the type and the one id, so the first result is the created MDO;
        // as entry information it carries name but no value.
        MDO information = mdos.getEntryInformation(List.of(byId)).iterator().next();
        assertEquals("Findings", information.getName());
        assertNull(information.getValue());
        String exId = "case-" + created.getId();
        mdos.createEntry("core.document", exId, null, DateTime.now(), "{\"title\":\"by ex-id\"}");
        // Only exId exists, so asking for it together with an unknown id returns one entry.
        assertEquals(1, mdos.getEntriesByExId(List.of(exId, "case-2"), "case", "ais", null).size());
        mdos.deleteEntriesByExId(List.of(exId), "ais", "case");
        assertTrue(mdos.getEntriesByExId(List.of(exId), "case", "ais", null).isEmpty());

        mdos.createEntryWithReceipt("Note 2", "core.document", null, document("n2", pdf, png), DateTime.now());
        mdos.createEntryWithReceipt("Note 3", "core.document", null, document("n3", pdf, png), DateTime.now());
        // At this point three core.document entries exist, since the ex-id entry was deleted; with
        // no type filter a page of size 2 returns two of the record's entries.
        assertEquals(2, mdos.getAllEntries(null, new ListPage(0, 2)).size());
        // With the type filter, ListPage(2, 2) passes the first two of the three documents and
        // leaves one.
        assertEquals(1, mdos.getAllEntries(new String[] {"core.document"}, new ListPage(2, 2)).size());
        MdoDelta delta = mdos.getDeltaWithUntil(before, null, new String[] {"core.document"}, null, null, null);
        // The delta holds the created document and the two notes; the deleted ex-id entry is not
        // among the new or updated ones.
        assertEquals(3, delta.getNewOrUpdated().size());
        assertTrue(ids(delta.getNewOrUpdated()).contains(created.getId()));

        // Reads from offset 0 for the whole file length, so the decrypted bytes must equal the
        // original file exactly.
        assertArrayEquals(pdf, mdos.getPartialMdoContent(created.getId(), 0, pdf.length, pdf.length));
        assertArrayEquals(png, mdos.getMdoThumbnailContent(created.getId(), "thumb-1", 0, png.length, png.length));
        byte[] labPng = "PNG lab thumbnail".getBytes(StandardCharsets.UTF_8);
        // A subtype of core.document with its own thumbnail under the same thumbnail id, so
        // content and thumbnail lookups must be per MDO.
        MDO lab = mdos.createEntryWithReceipt("Lab", "core.document.laboratory", null, document("lab", pdf, labPng), DateTime.now());
        assertArrayEquals(pdf, mdos.getPartialMdoContent(lab.getId(), 0, pdf.length, pdf.length));
        assertArrayEquals(labPng, mdos.getMdoThumbnailContent(lab.getId(), "thumb-1", 0, labPng.length, labPng.length));
        // Dated three days back, so the from-yesterday filter below includes the documents made
        // now but excludes this one.
        MDO old = mdos.createEntryWithReceipt("Old", "core.document", null, document("old", pdf, png), DateTime.now().minusDays(3));
        MdoFilter fromYesterday = new MdoFilter();
        fromYesterday.setTypes(new String[] {"core.document"});
        fromYesterday.setFrom(LocalDate.now().minusDays(1));
        Collection<String> found = ids(mdos.getEntriesByMdoFilter(List.of(fromYesterday), Map.class));
        assertTrue(found.contains(created.getId()) && !found.contains(old.getId()));
        // No entry has that ex-id, so the filtered read is empty rather than failing.
        assertTrue(mdos.getEntries(null, null, null, null, List.of("ex-1"), null, null, null).isEmpty());

        mdos.deleteEntry(created.getId());
        // A deleted MDO is reported as not found, not as access denied.
        assertThrows(ElementNotFoundException.class, () -> mdos.getEntry(created.getId(), Map.class));

        Person person = new Person();
        person.setDateOfBirth(new LocalDate(1980, 2, 3));
        Patient visitor = new Patient();
        visitor.setPersonalData(person);
        // The random salt, as Base64, is the token the ad hoc MDO is created under and the one the
        // ad hoc login and acquisition later use.
        byte[] salt = CryptoUtil.generateSalt();
        String token = Base64.getEncoder().encodeToString(salt);
        MedicalService practice = Accounts.practice("M1 ad hoc").getCachedMedicalService();
        String adHocId = practice.createAdHocMdo(visitor, "Discharge letter", null, DateTime.now(), "{\"title\":\"ad hoc\"}", token)
            .getId();
        LifeSdkClient adHoc = StandIn.lifeClient();
        // Ad hoc login needs the token and the visitor's birth date as a string matching the date
        // set on the person.
        adHoc.getCachedLoginService().adHocLogin(token, "1980-02-03");
        assertEquals("Discharge letter", adHoc.getCachedMedicalService().getAdHocMdo().getName());
        // The patient derives the same key from that birth-date string and the salt, which is what
        // lets it take over the MDO.
        byte[] adHocKey = CryptoUtil.deriveKey("1980-02-03", salt);
        mdos.acquireAdHocMdo(token, adHocKey);
        // After acquisition the ad hoc MDO belongs to the patient's participant id.
        assertEquals(patient.getSession().getCgmId(), mdos.getEntry(adHocId, Map.class).getOwner());
        // The practice takes the MDO back with the Base64 of the truncated hash of that same key;
        // afterwards the patient no longer reads it.
        practice.changeMdoOwner(adHocId, Base64.getEncoder().encodeToString(CryptoUtil.hashTruncated(adHocKey)));
        assertThrows(AccessDeniedException.class, () -> mdos.getEntry(adHocId, Map.class));
        byte[] otherSalt = CryptoUtil.generateSalt();
        String otherId = practice.createAdHocMdo(visitor, "Referral", null, DateTime.now(), "{\"title\":\"other\"}",
            Base64.getEncoder().encodeToString(otherSalt)).getId();
        // A token built the same way but from the other MDO's salt, so it does not match the first
        // ad hoc MDO.
        String otherToken = Base64.getEncoder().encodeToString(CryptoUtil.hashTruncated(CryptoUtil.deriveKey("1980-02-03", otherSalt)));
        // A token of another ad hoc MDO is refused for this one, while the practice still reads
        // its own other MDO.
        assertThrows(AccessDeniedException.class, () -> practice.changeMdoOwner(adHocId, otherToken));
        assertEquals("Referral", practice.getEntry(otherId, Map.class).getName());
    }

    /** Contacts are created, listed, updated and deleted; a practice becomes a contact once. */
    @Test
    void contactsAreCreatedUpdatedAndDeleted() throws Exception {
        ContactService contacts = Accounts.patient("m2").getCachedContactService();
        Contact contact = new Contact();
        contact.setName("Dr. Berg");
        contact.setEmail("berg@example.org");
        // The returned id is what update and delete later take.
        String id = contacts.createContact(contact);
        contact.setPhoneBusiness("0261 1234");
        contacts.updateContact(id, contact);
        // Only one contact exists here, so the first one listed is the updated contact.
        Contact read = (Contact) contacts.getContacts().iterator().next().getValue();
        assertEquals("Dr. Berg", read.getName());
        assertEquals("0261 1234", read.getPhoneBusiness());

        Practice practice = new Practice();
        practice.setName("Praxis am Markt");
        // A new client registers the practice; the participant of its credential is the id the
        // contact calls take.
        String practiceId = StandIn.lifeClient().getCachedRegistrationService()
            .registerPractice(practice, new RegisterInstitution()).getCredential().getParticipant();
        String practiceContact = contacts.createPracticeContactWithCgmId(practiceId);
        // Creating a contact again for the same participant returns the existing contact's id
        // instead of a second contact.
        assertEquals(practiceContact, contacts.createContactWithCgmId(practiceId));
        contacts.deleteContact(id);
        Collection<MDO> left = contacts.getContacts();
        // After deleting the first contact only the practice contact is left.
        assertEquals(Collections.singletonList(practiceContact), ids(left));
        assertEquals("Praxis am Markt", ((Contact) left.iterator().next().getValue()).getName());
    }

    /** What one participant encrypts and shares, the recipient decrypts; a revoked (read) right denies it again. */
    @Test
    void sharingAndAccessRights() throws Exception {
        LifeSdkClient owner = Accounts.patient("m3o");
        LifeSdkClient reader = Accounts.patient("m3r");
        String readerId = reader.getSession().getCgmId();
        byte[] pdf = "shared findings, several blocks long .........".getBytes(StandardCharsets.UTF_8);
        MDO mdo = owner.getCachedMedicalService().createEntryWithReceipt("Allergy", "core.document", null,
            document("shared", pdf, pdf), DateTime.now());

        MedicalDataSharingService sharing = owner.getCachedMedicalDataSharingService();
        // The null arguments leave the share without the further options the call accepts.
        sharing.shareMedicalData(readerId, Collections.singleton(mdo), null, null);
        // Sharing one MDO with one reader shows up as one granted right on the owner's side.
        assertEquals(1, owner.getCachedMedicalService().getGrantedRights().size());
        MedicalService readers = reader.getCachedMedicalService();
        assertEquals("shared", ((Map<?, ?>) readers.getEntry(mdo.getId(), Map.class).getValue()).get("title"));
        // The reader decrypts the full content with its own client, so the share must carry what
        // it needs to decrypt.
        assertArrayEquals(pdf, readers.getPartialMdoContent(mdo.getId(), 0, pdf.length, pdf.length));
        assertEquals(Collections.singletonList(mdo.getId()), sharing.getMedicalDataIdsSharedWithRecipient(readerId));
        // The reader appears once in the owner's recipient list.
        assertEquals(Collections.singleton(readerId), sharing.getListOfRecipients());

        // Revoking per MDO ends the reader's access to that MDO.
        sharing.revokeMedicalDataAccess(readerId, Collections.singleton(mdo.getId()));
        assertThrows(AccessDeniedException.class, () -> readers.getEntry(mdo.getId(), Map.class));

        sharing.shareMedicalData(readerId, Collections.singleton(mdo), null, null);
        // After sharing again, revoking through the access control service with these flags denies
        // the reader once more.
        owner.getCachedMedicalAccessControlService().revokeAccess(readerId, false, true);
        assertThrows(AccessDeniedException.class, () -> readers.getEntry(mdo.getId(), Map.class));
    }

    /** A label added to records finds them; labels are listed, searched and removed. */
    @Test
    void labelsAreAddedSearchedAndRemoved() throws Exception {
        LifeSdkClient client = Accounts.patient("m6");
        MedicalService mdos = client.getCachedMedicalService();
        MDO knee = mdos.createEntryWithReceipt("Knee", "core.document", null, document("knee", new byte[20], new byte[3]),
            DateTime.now());
        MDO run = mdos.createEntryWithReceipt("Run", "core.document", null, document("run", new byte[20], new byte[3]),
            DateTime.now());
        MdoLabelService labels = client.getCachedMdoLabelService();
        // The label is stored as written, with capitals and the umlaut; later lookups use other
        // spellings of it.
        labels.addLabel(Collections.singleton(knee), "Röntgen Knie");
        labels.addLabel(Arrays.asList(knee, run), "Sport");

        assertEquals(Collections.singletonList(knee.getId()),
            ids(labels.getMDOsByLabels(Collections.singleton("röntgen  knie"), null, null)));
        assertEquals(Set.of("Röntgen Knie", "Sport"), labels.getLabelsByMDOIds(Collections.singleton(knee.getId())).get(knee.getId()));
        // All labels come back once each, in this order, although Sport is on two MDOs.
        assertEquals(Arrays.asList("Röntgen Knie", "Sport"), labels.getAllLabels());
        // A search without the umlaut and with only the first word still finds the label.
        assertEquals(Collections.singletonList("Röntgen Knie"), labels.searchLabels("rontgen"));

        // Removing the label from one MDO keeps it on the other.
        labels.removeLabel(Collections.singleton(knee.getId()), "Sport");
        assertEquals(Collections.singletonList(run.getId()), ids(labels.getMDOsByLabels(Collections.singleton("sport"), null, null)));
    }

    /** A label is found by a search typed with a space after the word. */
    @Test
    void labelSearchWithTrailingSpace() throws Exception {
        LifeSdkClient client = Accounts.patient("m6s");
        MDO run = client.getCachedMedicalService().createEntryWithReceipt("Run", "core.document", null,
            document("run", new byte[20], new byte[3]), DateTime.now());
        MdoLabelService labels = client.getCachedMdoLabelService();
        labels.addLabel(Collections.singleton(run), "Sport");

        // The trailing space in the search text does not stop the label from matching.
        assertEquals(Collections.singletonList("Sport"), labels.searchLabels("sport "));
    }

    /** Classification keys, and pseudonym access asked for by todo and granted by the patient's todo processing. */
    @Test
    void patientKeysPseudonymsAndTodos() throws Exception {
        LifeSdkClient patient = Accounts.patient("m4");
        LifeSdkClient practice = Accounts.practice("Praxis M4");
        String patientId = patient.getSession().getCgmId();
        String practiceId = practice.getSession().getCgmId();

        // The patient creates its classification key first, so there is a key for the practice to
        // compute.
        byte[] key = patient.getOrCreateClassificationKey(patientId);
        // With this grant the practice computes the same key bytes; without it the error test
        // below gets ClassificationRightNotFoundException.
        patient.getCachedMedicalAccessControlService().grantAccess(practiceId, null, null, false, false, true);
        assertArrayEquals(key, practice.getCachedPatientService().calculateClassificationKey(patientId));

        practice.getCachedPatientService().createPseudonymAccessTodo(patientId, practiceId);
        patient.getCachedPatientService().processTodos();
        // The pseudonym the practice finds equals the bytes the patient keeps under that stored
        // name.
        assertArrayEquals(patient.getStoredBytes("AIS.eServices"), practice.getCachedPatientService().findPatientPseudonym(patientId));
        assertTrue(patient.getTodoService().getTodos(patientId).isEmpty());
    }

    /**
     * A practice asks for a patient's shared view by its token; granted, it reads the view's MDOs and content (also a
     * part of it). A visitor who is not logged in asks with a temporary key and finds and reads the view granted to it.
     */
    @Test
    void sharedMedicalView() throws Exception {
        LifeSdkClient patient = Accounts.patient("m5");
        LifeSdkClient practice = Accounts.practice("Praxis M5");
        byte[] pdf = "a report in a shared view".getBytes(StandardCharsets.UTF_8);
        MDO mdo = patient.getCachedMedicalService().createEntryWithReceipt("Report", "core.document", null,
            document("viewed", pdf, pdf), DateTime.now());
        MedicalViewService views = patient.getCachedMedicalViewService();
        MedicalView view = views.createMedicalView(MedicalViewType.MASTER);
        // Syncing after the MDO was created puts it into the view.
        views.syncMedicalViewMDOs(view);
        // The access expires one day ahead; its token is what the practice and visitor present.
        String token = views.createMedicalViewAccess(DateTime.now().plusDays(1)).getToken();

        MedicalViewService practiceViews = practice.getCachedMedicalViewService();
        // A logged-in practice asks with a null key, since it needs no temporary key.
        practiceViews.requestMedicalViewAccess(token, null);
        // An empty filter lists all accesses; only one exists at this point, so the first is the
        // practice's request.
        views.grantMedicalViewAccess(views.findMedicalViewAccessByFilter(new MedicalViewAccessFilter()).iterator().next(), view);
        MedicalViewAccess granted = practiceViews.getMedicalViewAccessByToken(token, null);
        MedicalView shared = practiceViews.findMedicalViewByAccess(granted);
        // Passing the view as the last argument reads the patient's entries through it; byId then
        // picks the report out among them.
        MDO seen = byId(practice.getCachedMedicalService().getEntries(null, null, null, null, null, null, null, shared), mdo);
        assertEquals("Report", seen.getName());
        assertArrayEquals(pdf, practiceViews.getMdoContent(seen, null, granted.getId()));
        // Offset 4 and length 10 give the bytes from index 4 up to 14 of the report.
        assertArrayEquals(Arrays.copyOfRange(pdf, 4, 14), practiceViews.getPartialMdoContent(seen, null, granted.getId(), 4, 10));
        LifeSdkClient visitorClient = StandIn.lifeClient();
        MedicalViewService visitor = visitorClient.getCachedMedicalViewService();
        String visitorToken = views.createMedicalViewAccess(DateTime.now().plusDays(1)).getToken();
        // A visitor without a login gets a temporary EC private key from its request and must
        // present it to read the granted access.
        ECPrivateKey temporaryKey = visitor.requestMedicalViewAccess(visitorToken, "Visitor");
        // The owner finds the visitor's request by its token and grants it to the same view.
        views.grantMedicalViewAccess(views.getMedicalViewAccessByToken(visitorToken, null), view);
        MedicalView visited = visitor.findMedicalViewByAccess(visitor.getMedicalViewAccessByToken(visitorToken, temporaryKey));
        assertEquals("Report", byId(visitorClient.getCachedMedicalService().getEntries(null, null, null, null, null, null, null,
            visited), mdo).getName());

        views.deleteMedicalView(view.getId());
        // Deleting the view ends the practice's access through it.
        assertThrows(AccessDeniedException.class,
            () -> practice.getCachedMedicalService().getEntries(null, null, null, null, null, null, null, shared));
    }

    /** A fixed view access code logs in to the view until the access is deleted. */
    @Test
    void fixedMedicalViewAccess() throws Exception {
        LifeSdkClient patient = Accounts.patient("m5f");
        MDO mdo = patient.getCachedMedicalService().createEntryWithReceipt("Emergency", "core.document", null,
            document("fixed", new byte[20], new byte[3]), DateTime.now());
        MedicalViewService views = patient.getCachedMedicalViewService();
        MedicalView view = views.createMedicalView(MedicalViewType.MASTER);
        views.syncMedicalViewMDOs(view);
        // The fixed code and the label go with the access; its token is what a client presents to
        // log in.
        MedicalViewAccess fixed = views.createFixedMedicalViewAccess("Secret-1234", view, "Notarzt");

        LifeSdkClient reader = StandIn.lifeClient();
        // Logging in with the token alone gives a client without an account the view.
        MedicalView byCode = reader.getCachedMedicalViewService().loginFixedMedicalViewAccess(fixed.getToken());
        MDO read = byId(reader.getCachedMedicalService().getEntries(null, null, null, null, null, null, null, byCode), mdo);
        assertEquals("Emergency", read.getName());

        views.deleteFixedMedicalViewAccess("Secret-1234", fixed);
        // Once the access is deleted with the same code, a fresh login with its token fails
        // authentication.
        assertThrows(AuthenticationException.class,
            () -> StandIn.lifeClient().getCachedMedicalViewService().loginFixedMedicalViewAccess(fixed.getToken()));
    }

    // ---------------------------------------------------------------- rules and error paths

    /**
     * Insert and read rights: a practice writes into a patient's record only with an insert right, the patient reads
     * what it wrote; with a read grant the practice reads records the patient creates later (take rights); revoked,
     * both are denied again.
     */
    @Test
    void rightsGovernWritingAndReadingOtherRecords() throws Exception {
        LifeSdkClient patient = Accounts.patient("r1");
        LifeSdkClient practice = Accounts.practice("Praxis R1");
        String patientId = patient.getSession().getCgmId();
        String practiceId = practice.getSession().getCgmId();
        MedicalAccessControlService rights = patient.getCachedMedicalAccessControlService();
        MDO finding = new MDO();
        // The MDO names the patient as owner, so writing it is a write into the patient's record.
        finding.setOwner(patientId);
        finding.setName("Lab result");
        finding.setType("core.document");
        finding.setValue(document("lab", new byte[40], new byte[3]));
        // This grant alone lets the practice read but not write, so the write below is denied.
        rights.grantAccess(practiceId, null, null, false, false, true);
        assertThrows(AccessDeniedException.class,
            () -> practice.getCachedMedicalService().createOrUpdateEntries(new java.util.ArrayList<>(Collections.singletonList(finding))));

        // The insert right is what lets the same write succeed; the result list's first element
        // carries the new id.
        rights.grantInsert(practiceId);
        String written = practice.getCachedMedicalService().createOrUpdateEntries(
            new java.util.ArrayList<>(Collections.singletonList(finding))).get(0).getId();
        // The patient reads what the practice wrote into its record.
        assertEquals("Lab result", patient.getCachedMedicalService().getEntry(written, Map.class).getName());

        // The one-argument grant lets the practice read MDOs the patient creates afterwards.
        rights.grantAccess(practiceId);
        MDO later = patient.getCachedMedicalService().createEntryWithReceipt("Later", "core.document", null,
            document("later", new byte[20], new byte[3]), DateTime.now());
        assertEquals("Later", practice.getCachedMedicalService().getEntry(later.getId(), Map.class).getName());

        // Both flags set revokes reading and writing, so the next read and write are denied.
        rights.revokeAccess(practiceId, true, true);
        assertThrows(AccessDeniedException.class, () -> practice.getCachedMedicalService().getEntry(later.getId(), Map.class));
        // Clearing the id sends the MDO without an id again, as in the first denied call, so the
        // denial is of a new write after the revoke.
        finding.setId(null);
        assertThrows(AccessDeniedException.class,
            () -> practice.getCachedMedicalService().createOrUpdateEntries(new java.util.ArrayList<>(Collections.singletonList(finding))));
    }

    /** Privacy: an MDO denied to a recipient is hidden from it despite its read right, until granted again. */
    @Test
    void privacyDenyHidesAnMdoFromARecipient() throws Exception {
        LifeSdkClient patient = Accounts.patient("r2");
        LifeSdkClient reader = Accounts.patient("r2r");
        String readerId = reader.getSession().getCgmId();
        MDO mdo = patient.getCachedMedicalService().createEntryWithReceipt("Private", "core.document", null,
            document("private", new byte[20], new byte[3]), DateTime.now());
        MedicalAccessControlService rights = patient.getCachedMedicalAccessControlService();
        // The reader has a read right before the privacy setting, so the later denial comes from
        // the privacy rule alone.
        rights.grantAccess(readerId);

        // DENY for this reader hides the MDO from it despite the read right.
        rights.setMdoPrivacy(Collections.singleton(mdo.getId()), Privacy.DENY, readerId, false);
        assertEquals(Privacy.DENY, rights.getMdoPrivacy(Collections.singleton(mdo.getId()), readerId).get(mdo.getId()));
        assertThrows(AccessDeniedException.class, () -> reader.getCachedMedicalService().getEntry(mdo.getId(), Map.class));

        // GRANT for the same reader makes the MDO readable again.
        rights.setMdoPrivacy(Collections.singleton(mdo.getId()), Privacy.GRANT, readerId, true);
        assertEquals("Private", reader.getCachedMedicalService().getEntry(mdo.getId(), Map.class).getName());
    }

    /** Delta sync: the resumption cursor of one delta makes the next one hold only what changed since. */
    @Test
    void deltaResumesAtItsCursor() throws Exception {
        MedicalService mdos = Accounts.patient("r3").getCachedMedicalService();
        // Both deltas use this same start time; only the cursor makes the second one differ.
        DateTime since = DateTime.now().minusSeconds(1);
        String[] documents = {"core.document"};
        mdos.createEntryWithReceipt("First", "core.document", null, document("1", new byte[20], new byte[3]), DateTime.now());
        MdoDelta first = mdos.getDeltaWithUntil(since, null, documents, null, null, null);
        // The short pause keeps the second create apart in time from the first delta.
        Thread.sleep(5);
        MDO second = mdos.createEntryWithReceipt("Second", "core.document", null, document("2", new byte[20], new byte[3]),
            DateTime.now());
        // Resuming at the first delta's cursor leaves out the first document and returns only the
        // second.
        MdoDelta next = mdos.getDeltaWithUntil(since, null, documents, null, first.getResumptionCursor(), null);
        assertEquals(Collections.singletonList(second.getId()), ids(next.getNewOrUpdated()));
    }

    /** A FHIR consent keeps the start and end of its exception's period, and a location its decimal position. */
    @Test
    void fhirPeriodAndPositionKeepTheirValues() throws Exception {
        MedicalService mdos = Accounts.patient("m1f").getCachedMedicalService();
        String consentId = mdos.createEntry("fhir.core.resource.consent", "consent-1", null, DateTime.now(),
            "{\"except\":[{\"period\":{\"start\":\"2026-01-01\",\"end\":\"2026-06-30\"}}]}");
        // Reading with Consent.class turns the stored JSON back into the typed resource.
        Consent consent = (Consent) mdos.getEntry(consentId, Consent.class).getValue();
        Period period = consent.getExcept().get(0).getPeriod();
        // Start and end come back as the same text as sent.
        assertEquals("2026-01-01 2026-06-30", period.getStart() + " " + period.getEnd());
        String locationId = mdos.createEntry("fhir.core.resource.location", "location-1", null, DateTime.now(),
            "{\"position\":{\"longitude\":7.0982,\"latitude\":50.7374,\"altitude\":61.5}}");
        LocationPosition position = ((Location) mdos.getEntry(locationId, Location.class).getValue()).getPosition();
        // Comparing text forms requires each coordinate to come back with the same digits it was
        // stored with.
        assertEquals(List.of("7.0982", "50.7374", "61.5"), List.of(String.valueOf(position.getLongitude()),
            String.valueOf(position.getLatitude()), String.valueOf(position.getAltitude())));
    }

    /**
     * Error paths: no classification key without a classification right (nor for a malformed id), no contact for an
     * unknown institution, no view for an access not granted yet, no record stored where one comes without its MDO.
     */
    @Test
    void errorPaths() throws Exception {
        LifeSdkClient patient = Accounts.patient("r4");
        LifeSdkClient practice = Accounts.practice("Praxis R4");
        PatientService keys = practice.getCachedPatientService();
        // The practice has no classification right for this patient, so the key calculation is
        // refused.
        assertThrows(ClassificationRightNotFoundException.class,
            () -> keys.calculateClassificationKey(patient.getSession().getCgmId()));
        // A string that is not an id is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> keys.calculateClassificationKey("not-an-id"));
        assertThrows(ContactCreationException.class,
            () -> patient.getCachedContactService().createContactWithCgmId(java.util.UUID.randomUUID().toString()));

        String token = patient.getCachedMedicalViewService().createMedicalViewAccess(DateTime.now().plusDays(1)).getToken();
        MedicalViewService practiceViews = practice.getCachedMedicalViewService();
        practiceViews.requestMedicalViewAccess(token, null);
        MedicalViewAccess requested = practiceViews.getMedicalViewAccessByToken(token, null);
        // The practice requested access but the owner never granted it, so no view is found for
        // it.
        assertThrows(BadStateException.class, () -> practiceViews.findMedicalViewByAccess(requested));
        MedicalDataRecord record = new MedicalDataRecord();
        record.setMdo(new MedicalDataObject());
        // The first record has an MDO with a fresh id; the second record has no MDO at all.
        record.getMdo().setId(java.util.UUID.randomUUID().toString());
        assertThrows(BadArgumentException.class,
            () -> patient.getMedicalDataService().createOrUpdateEntries(List.of(record, new MedicalDataRecord()), null));
        // The valid first record of the rejected batch was not stored, so the whole batch fails
        // together.
        assertThrows(ElementNotFoundException.class, () -> patient.getMedicalDataService().getEntry(record.getMdo().getId()));
    }
}
