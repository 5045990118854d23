/*
 * Exercises the client SDK's participant services end to end: each test builds its own patients,
 * practices or insurers through Accounts, acts through one participant's cached service and then
 * reads the effect through another participant's client, so that encryption, sharing and access
 * rules are checked across separate sessions. The helpers id and bytes give a session's
 * participant id and UTF-8 content, so that results can be compared as ids and byte for byte.
 * StandIn.lifeClient supplies clients without a session, used where a test logs in by emergency
 * PIN or as an institution, and StandIn.get().calls counts calls that reach the platform. Besides
 * the accounts, the tests share only the static CryptoEngine, which replays on the test side the
 * key agreement and signature checks the SDK performs.
 */
package com.jalmenex.life.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Accounts.PASSWORD;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.jupiter.api.Test;

import com.jalmenex.life.analysis.dto.CampaignRule;
import com.jalmenex.life.analysis.dto.CampaignRuleFields;
import com.jalmenex.life.analysis.dto.CampaignRuleType;
import com.jalmenex.life.analysis.dto.CustomizedHint;
import com.jalmenex.life.analysis.dto.CustomizedHintCountResult;
import com.jalmenex.life.analysis.dto.HintStatus;
import com.jalmenex.life.analysis.dto.Participant;
import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.client.data.AttachmentFile;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.data.invoice.AccountingStatement;
import com.jalmenex.life.client.data.invoice.InsuredHealthData;
import com.jalmenex.life.client.data.invoice.InsuredPerson;
import com.jalmenex.life.client.data.invoice.Invoice;
import com.jalmenex.life.client.data.invoice.InvoiceDocument;
import com.jalmenex.life.client.data.invoice.InvoiceReceipt;
import com.jalmenex.life.client.data.invoice.Policy;
import com.jalmenex.life.client.data.invoice.PremiumRefund;
import com.jalmenex.life.client.data.invoice.PrivateInvoiceData;
import com.jalmenex.life.client.data.invoice.Submission;
import com.jalmenex.life.client.data.mdo.MdoSubmission;
import com.jalmenex.life.client.data.participant.MatchingRequest;
import com.jalmenex.life.client.data.participant.Secret;
import com.jalmenex.life.client.data.participant.SecretData;
import com.jalmenex.life.client.data.submission.SubmissionType;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.common.exceptions.AccessDeniedException;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.ValidationException;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.invoice.dto.AccessControlRight;
import com.jalmenex.life.invoice.dto.AccessControlType;
import com.jalmenex.life.invoice.dto.InvoiceFilter;
import com.jalmenex.life.invoice.dto.PaymentReminderConfiguration;
import com.jalmenex.life.invoice.dto.SubmissionFilter;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.medicaldata.dto.MedicalViewFilter;
import com.jalmenex.life.medicaldata.dto.MedicalViewType;
import com.jalmenex.life.medicaldata.exceptions.PermissionsNotGrantedException;
import com.jalmenex.life.messaging.dto.Newsletter;
import com.jalmenex.life.messaging.dto.NewsletterRegistration;
import com.jalmenex.life.messaging.dto.PushRequestType;
import com.jalmenex.life.messaging.dto.PushResponseObject;
import com.jalmenex.life.messaging.exceptions.DirectConnectionException;
import com.jalmenex.life.news.dto.Tip;
import com.jalmenex.life.participant.dto.MatchingRequestState;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.practice.dto.PracticeGroupConfig;
import com.jalmenex.life.practice.dto.SignedChildJoinToken;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * Platform service jobs against the platform stand-in: submissions, app permissions, emergency PINs, data analysis,
 * matching requests, participant secrets, invoices and insurance, aid agencies and print options, practice groups, the
 * direct connection, newsletters, hints and client statistics.
 */
class PlatformServiceJobsTest {

    /**
     * Software crypto engine used by the direct connection listener to derive the shared AES key,
     * and by the newsletter test to verify a registration's ECDSA signature.
     */
    private static final CryptoEngine CRYPT = CryptoEngine.getSoftwareCrypt();

    /**
     * Participant id of the client's current session; rights, recipients and owners throughout the
     * tests are addressed by this value.
     */
    private static String id(LifeSdkClient client) {
        return client.getSession().getCgmId();
    }

    /**
     * Encodes with UTF-8 explicitly, so that byte-for-byte comparisons of round-tripped contents
     * do not depend on the platform's default charset.
     */
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A patient submits an MDO to a practice, which receives it decrypted (in its time window, by its MDO) with its
     * content and answers with a receipt; a submission right the patient signs for a delegate holds until it is removed,
     * by the patient or by the delegate; only with it does a delegate submit in the patient's name.
     */
    @Test
    void submissions() throws Exception {
        // Every submission call below uses this one type, so the receive, time-range and right
        // queries only ever see submissions of this kind.
        SubmissionType type = SubmissionType.RO;
        LifeSdkClient patient = Accounts.patient("m7");
        LifeSdkClient practice = Accounts.practice("M7 practice");
        // Longer than one 16-byte AES block, so the partial content read below has to return more
        // than a single decrypted block.
        byte[] xray = bytes("an x-ray report of more than one AES block");
        // The content is stored as Base64 text inside the MDO fields, while the practice's partial
        // read below must return the original raw bytes.
        MDO findings = patient.getCachedMedicalService().createEntryWithReceipt("Findings", "core.document", null,
            Map.of("title", "x-ray", "content", Base64Utils.encodeBase64(xray)), DateTime.now());
        String mdoId = findings.getId();
        // This overload takes no owner id, so the patient submits in its own name; the delegated
        // form further down adds the owner as an extra argument.
        patient.getCachedSubmissionService().createSubmission(Collections.singleton(mdoId), id(practice), type, "for review");

        SubmissionService received = practice.getCachedSubmissionService();
        // Taking the first element relies on this practice account being fresh, so that this is
        // its only received submission of the type.
        MdoSubmission submission = received.getReceivedSubmissions(type, null).get(0);
        assertEquals("for review", submission.getComment());
        assertEquals(mdoId, submission.getMdos().get(0).getMdoId());
        // Reads from offset 0 over the full length of the content, so the whole report must come
        // back and equal the plaintext the patient wrote.
        assertArrayEquals(xray, received.getPartialMdoContentForSubmission(submission.getId(), mdoId, null, 0, xray.length, xray.length));
        // A window of the last minute contains the new submission; a window that ended a day ago
        // excludes it, so the upper bound is applied.
        assertEquals(1, received.getReceivedSubmissionsByTimeRange(type, DateTime.now().minusMinutes(1), DateTime.now(), null).size());
        assertTrue(received.getReceivedSubmissionsByTimeRange(type, DateTime.now().minusDays(2), DateTime.now().minusDays(1), null).isEmpty());
        // A window starting a minute in the future finds nothing for the owner, so the lower bound
        // is applied as well.
        assertTrue(patient.getCachedSubmissionService().getOwnerSubmissionsByTimeRange(type, DateTime.now().plusMinutes(1),
            DateTime.now().plusDays(1), null).isEmpty());
        // Looking the submission up by its MDO id from the sender's side yields the same
        // submission id the practice received.
        assertEquals(submission.getId(), patient.getCachedSubmissionService().getSubmissionsByMdoIds(List.of(mdoId)).get(0).getId());
        // The practice's receipt status is written as given and read back unchanged by the
        // patient.
        received.createSubmissionReceipt(submission.getId(), "RECEIVED");
        assertEquals("RECEIVED", patient.getCachedSubmissionService().getReceiptsForSubmission(submission.getId()).get(0)
            .getStatus());

        // Rights are created through the patient's client, so the patient is the one who grants
        // them.
        SubmissionRightService rights = patient.getCachedSubmissionRightService();
        String delegate = id(Accounts.practice("M7 delegate"));
        // Passes null as the end of the validity span, starting now, for the type in use.
        rights.createSubmissionRight(delegate, id(practice), DateTime.now(), null, type);
        // hasRight is asked with the patient's own id and the type; it reports true while a
        // delegate holds the right and false once the right is removed.
        assertTrue(rights.hasRight(id(patient), type));
        rights.removeSubmissionRightForDelegatee(delegate, type);
        assertFalse(rights.hasRight(id(patient), type));
        // A fresh delegatee gets the MDO shared first, so the refusal below comes from the missing
        // submission right and not from missing access to the MDO.
        LifeSdkClient delegatee = Accounts.practice("M7 delegatee");
        patient.getCachedMedicalDataSharingService().shareMedicalData(id(delegatee), Set.of(findings), null, null);
        SubmissionService delegated = delegatee.getCachedSubmissionService();
        // The five-argument form names the patient as owner; without a right for this delegatee
        // and type it throws AccessDeniedException.
        assertThrows(AccessDeniedException.class, () -> delegated.createSubmission(Set.of(mdoId), id(patient), id(practice), type, null));
        rights.createSubmissionRight(id(delegatee), id(practice), DateTime.now(), null, type);
        // The same call succeeds once the patient has signed a right for this delegatee.
        delegated.createSubmission(Set.of(mdoId), id(patient), id(practice), type, "in the patient's name");
        // Two received submissions now: the patient's own and the one sent by the delegate in the
        // patient's name.
        assertEquals(2, received.getReceivedSubmissions(type, null).size());
        // The delegatee removes its own right through its own client, and the patient's hasRight
        // turns false again, so either side can end the right.
        delegatee.getCachedSubmissionRightService().removeSubmissionRightForDelegatee(id(delegatee), type);
        assertFalse(rights.hasRight(id(patient), type));
    }

    /**
     * An app the patient grants medical data permissions is authorized for the types its app store version
     * requires, each app by its own grant, until the grant is cleared.
     */
    @Test
    void appPermissions() {
        LifeSdkClient patient = Accounts.patient("m8");
        // The permissions are looked up by app id, platform and version, so the grants below must
        // use the same platform and version strings as this app version record.
        appVersion(patient, "m8-diary", "core.document", "core.freetext.findings");
        appVersion(patient, "m8-fitness", "core.freetext.anamnesis");
        PermissionsService permissions = patient.getCachedPermissionsService();
        // Before any grant, reading an app's permissions throws instead of returning an empty set.
        assertThrows(PermissionsNotGrantedException.class, () -> permissions.getMedicalDataPermissions("m8-diary", "Java", "1.0"));
        permissions.grantMedicalDataPermissions("m8-diary", "Java", "1.0");
        Set<String> diary = Set.of("core.document", "core.freetext.findings");
        // The required types come from the app version record; after the grant, the permissions
        // read back equal exactly that set.
        assertEquals(diary, new HashSet<>(permissions.getRequiredMedicalTypes("m8-diary", "Java", "1.0")));
        assertEquals(diary, permissions.getMedicalDataPermissions("m8-diary", "Java", "1.0"));
        // The diary grant does not authorize the fitness app; each app needs its own grant.
        assertThrows(PermissionsNotGrantedException.class, () -> permissions.getMedicalDataPermissions("m8-fitness", "Java", "1.0"));

        permissions.grantMedicalDataPermissions("m8-fitness", "Java", "1.0");
        // Clearing the diary grant leaves the fitness grant as it was.
        permissions.clearMedicalDataPermissions("m8-diary", "Java", "1.0");
        assertThrows(PermissionsNotGrantedException.class, () -> permissions.getMedicalDataPermissions("m8-diary", "Java", "1.0"));
        assertEquals(Set.of("core.freetext.anamnesis"), permissions.getMedicalDataPermissions("m8-fitness", "Java", "1.0"));
        // Only the fitness app is listed as authorized once the diary grant has been cleared.
        assertEquals(List.of("m8-fitness"), permissions.findMyAuthorizedApps().stream().map(App::getAppId).collect(Collectors.toList()));
        // core.document is still listed although the diary grant that required it was cleared, so
        // this listing is not limited to granted apps.
        assertTrue(permissions.findAllAppPermissions().stream().anyMatch(p -> "core.document".equals(p.getType())));
    }

    /**
     * Registers, through the given client, one app version for platform Java, version 1.0, whose
     * permissions are the required medical types.
     */
    private static void appVersion(LifeSdkClient client, String appId, String... types) {
        AppVersion version = new AppVersion();
        version.setPlatform("Java");
        version.setVersion("1.0");
        version.setPermissions(Set.of(types));
        client.getAppService().createAppVersion(appId, version);
    }

    /** Rule: a grant keeps its token for the session apart from the user's key; clearing without an app id drops it. */
    @Test
    void grantKeepsUserKeyAndClearsOwnToken() {
        LifeSdkClient patient = Accounts.patient("m8b");
        MedicalViewService views = patient.getCachedMedicalViewService();
        // A master view exists before the grant, so the count below shows whether granting adds a
        // view of its own.
        views.createMedicalView(MedicalViewType.MASTER);
        PermissionsService permissions = patient.getCachedPermissionsService();
        permissions.grantMedicalDataPermissions("diary", "Java", "1.0");
        // Still exactly one view after the grant: the grant keeps the user's existing view and
        // creates no new one.
        assertEquals(1, views.findMedicalViewsByFilter(new MedicalViewFilter(), null).size());
        // All three arguments null clears the grant held by this session, so reading the diary
        // permissions fails afterwards.
        permissions.clearMedicalDataPermissions(null, null, null);
        assertThrows(PermissionsNotGrantedException.class, () -> permissions.getMedicalDataPermissions("diary", "Java", "1.0"));
    }

    /**
     * An activated emergency PIN logs in to the patient's account and reads its emergency data set; disabled, it does
     * not, enabled again, it does; revoked, it is gone.
     */
    @Test
    void emergencyPin() throws Exception {
        LifeSdkClient patient = Accounts.patient("m9");
        EmergencyService emergency = patient.getCachedEmergencyService();
        // Generating a PIN does not activate it; activation takes a name, a description, the PIN
        // and the account password.
        String pin = emergency.generateEmergencyPin();
        emergency.activateEmergencyPin("Wallet card", "in the wallet", pin, PASSWORD);
        assertEquals("Wallet card", emergency.getEmergencyPins().iterator().next().getName());

        // A client without a session logs in with the PIN alone and ends up in the patient's
        // account, as the equal ids show.
        LifeSdkClient rescuer = StandIn.lifeClient();
        rescuer.getCachedLoginService().emergencyLogin(pin);
        assertEquals(id(patient), id(rescuer));
        emergency.disableEmergencyPin(pin);
        // While disabled, the PIN is refused at login with AuthenticationException.
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().emergencyLogin(pin));
        emergency.enableEmergencyPin(pin);
        // This session, opened after re-enabling, is kept to read the emergency data set below.
        LifeSdkClient again = StandIn.lifeClient();
        again.getCachedLoginService().emergencyLogin(pin);

        MDO allergy = patient.getCachedMedicalService().createEntryWithReceipt("Allergy", "core.document", null,
            Collections.singletonMap("title", "penicillin"), DateTime.now());
        // Adds the allergy MDO to the emergency data set.
        emergency.addEntries(Collections.singleton(allergy));
        Profile profile = new Profile();
        profile.setFamilyName("Notfall");
        emergency.updateEmergencyProfile(profile);
        assertEquals("Notfall", emergency.getEmergencyProfile().getFamilyName());
        // Two entries: the allergy plus the emergency.profile entry that the profile update
        // created, as the types read through the PIN session show.
        assertEquals(2, emergency.getEntryIds().size());
        // The PIN session sees the profile change made after it logged in, so emergency data is
        // read at call time.
        assertEquals("Notfall", again.getCachedEmergencyService().getEmergencyProfile().getFamilyName());
        assertEquals(Set.of("core.document", "emergency.profile"), again.getCachedEmergencyService().getEntries().stream()
            .map(MDO::getType).collect(Collectors.toSet()));
        emergency.removeEntries(Collections.singleton(allergy));
        // After removal the allergy id is gone, and the profile entry is the only one left.
        assertFalse(emergency.getEntryIds().contains(allergy.getId()));
        assertEquals(List.of("emergency.profile"), emergency.getEntries().stream().map(MDO::getType).collect(Collectors.toList()));
        // Revoking needs the account password; afterwards the PIN list is empty and the PIN no
        // longer logs in.
        emergency.revokeEmergencyPin(pin, PASSWORD);
        assertTrue(emergency.getEmergencyPins().isEmpty());
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().emergencyLogin(pin));
    }

    /** Rules: a PIN's checksum catches a typo, and a PIN never activated does not log in. */
    @Test
    void pinChecksumAndUnknownPin() {
        EmergencyService emergency = Accounts.patient("m9b").getCachedEmergencyService();
        String pin = emergency.generateEmergencyPin();
        // The generated PIN passes its own checksum check.
        assertTrue(emergency.checkEmergencyPin(pin));
        // Replaces the first character with a different letter, A unless it already was A, in
        // which case B, so exactly one character changes and the checksum must fail.
        assertFalse(emergency.checkEmergencyPin((pin.charAt(0) == 'A' ? "B" : "A") + pin.substring(1)));
        // The PIN was generated but never activated, so login with it throws.
        assertThrows(AuthenticationException.class, () -> StandIn.lifeClient().getCachedLoginService().emergencyLogin(pin));
    }

    /**
     * With the analysis feature, login registers the patient's pseudonym and its MDOs reach the analysis store, where
     * a campaign's rule covers it by its medication (also in the complete coverage); deleting its medication there keeps
     * its other types; a campaign's customized hints are listed and counted by status. A participant without pseudonym and
     * a coverage without rule are refused.
     */
    @Test
    void dataAnalysis() throws Exception {
        // A fresh username, so the same account can log in again below with the same password.
        String username = Accounts.newUsername("m10");
        LifeSdkClient patient = Accounts.patient(username, "Secret-1234");
        // Enrolls the patient in the analysis contract module built by analysisEnrollment; without
        // this step nothing is copied, as nothingCopiedWithoutTheFeature shows.
        patient.getCachedAccountService().enrollPatient(analysisEnrollment());
        patient.getCachedMedicalService().createEntryWithReceipt("Diary", "core.document", null,
            Collections.singletonMap("title", "day 1"), DateTime.now());

        // A per-account value, so coverage counts only ever see this patient's medication; the
        // same string also serves as the campaign id in the coverage and hint calls below.
        String pzn = "PZN-" + username;
        patient.getCachedMedicalService().createEntryWithReceipt("Aspirin", "core.medication", null,
            Map.of("drug", Map.of("code", Map.of("code", pzn))), DateTime.now());

        // The second login is what registers the pseudonym and copies the MDOs written earlier to
        // the analysis store.
        LifeSdkClient again = Accounts.login(username, "Secret-1234");
        // The pseudonym is the Base64 form of the bytes the client stored under the analysis key
        // at login.
        String pseudonym = Base64Utils.encodeBase64(again.getStoredBytes("CGM.Analysis"));
        assertTrue(again.getDataAnalysisService().hasEntryOfType(pseudonym, "core.document"));
        CampaignRule rule = new CampaignRule();
        rule.setType(CampaignRuleType.MATCH_PREFIX);
        rule.setField(CampaignRuleFields.MEDICAL_DATA_PZN);
        // Drops the last two characters, so the value is a strict prefix of the medication code.
        rule.setValues(List.of(pzn.substring(0, pzn.length() - 2)));
        // As a prefix rule the truncated value matches the code, so coverage for this campaign is
        // 1, also in the complete coverage listing.
        assertEquals(1, again.getCampaignCoverageInfoService().getCampaignCoverageInfo(pzn, rule).getCoverage());
        assertEquals(1, again.getCampaignCoverageInfoService().getCompleteCampaignCoverageInfo(rule).get(0).getCoverage());
        rule.setType(CampaignRuleType.MATCH_PHRASE);
        // The same truncated value as a phrase rule does not equal the full code, so coverage
        // drops to 0.
        assertEquals(0, again.getCampaignCoverageInfoService().getCampaignCoverageInfo(pzn, rule).getCoverage());
        // A null rule is refused with BadArgumentException rather than counted as no coverage.
        assertThrows(BadArgumentException.class, () -> again.getCampaignCoverageInfoService().getCampaignCoverageInfo(pzn, null));
        // A participant created without a pseudonym is refused.
        assertThrows(BadArgumentException.class, () -> again.getDataAnalysisService().createParticipants(List.of(new Participant())));
        // Deletes only the medication type for this pseudonym; the document entry remains, as the
        // next two checks show.
        again.getDataAnalysisMaintenanceService().deleteMedicalData(List.of(pseudonym), List.of("core.medication"));
        assertFalse(again.getDataAnalysisService().hasEntryOfType(pseudonym, "core.medication"));
        assertTrue(again.getDataAnalysisService().hasEntryOfType(pseudonym, "core.document"));

        CustomizedHintService hints = again.createCustomizedHintService();
        // Two hints belong to this campaign (one NEW, one READ) and one to another campaign, which
        // neither the listing nor the counts may include.
        hints.updateCustomizedHint(List.of(hint(pzn, HintStatus.NEW), hint(pzn, HintStatus.READ), hint("other", HintStatus.READ)));
        // Filtered by READ status, one hint of this campaign is listed.
        assertEquals(1, hints.getCustomizedHints(pzn, List.of(HintStatus.READ), false, null, null, null).getWrappedList().size());
        CustomizedHintCountResult count = hints.getCustomizedHintCountByCampaignId(pzn);
        // Counts are per campaign: new 1, read 1, deleted 0; the other campaign's READ hint is not
        // counted.
        assertEquals(List.of(1, 1, 0), List.of(count.getHints_new(), count.getHints_read(), count.getHints_deleted()));
    }

    /**
     * Builds a hint carrying only a campaign id and a status, which is all the listing and
     * counting above rely on.
     */
    private static CustomizedHint hint(String campaignId, HintStatus status) {
        CustomizedHint hint = new CustomizedHint();
        hint.setCampaignId(campaignId);
        hint.setHintStatus(status);
        return hint;
    }

    /** Rule: without the analysis feature no MDO is copied to the analysis store. */
    @Test
    void nothingCopiedWithoutTheFeature() throws Exception {
        LifeSdkClient patient = Accounts.patient("m10b");
        patient.getCachedMedicalService().createEntryWithReceipt("Diary", "core.document", null,
            Collections.singletonMap("title", "day 1"), DateTime.now());
        // Even an explicit call to copy the MDOs moves nothing for a patient without the analysis
        // enrollment.
        patient.getCachedDataAnalysisInitialService().storeMdosToDataAnalysis(null);
        // The pseudonym is still derivable from the stored bytes, so the negative check below asks
        // about an existing pseudonym.
        String pseudonym = Base64Utils.encodeBase64(patient.getStoredBytes("CGM.Analysis"));
        assertFalse(patient.getDataAnalysisService().hasEntryOfType(pseudonym, "core.document"));
    }

    /**
     * Enrollment for the service with identifier LIFE and one contract module naming the analysis
     * feature; dataAnalysis enrolls with it before its second login.
     */
    private static EnrollPatient analysisEnrollment() {
        Service service = new Service();
        service.setIdentifier("LIFE");
        ContractEnrollmentData module = new ContractEnrollmentData();
        module.setIdentifierOfDesiredCMT("CGM_ANALYSIS");
        EnrollPatient enrollment = new EnrollPatient();
        enrollment.setService(service);
        enrollment.getContractModuleEnrollmentDatas().add(module);
        return enrollment;
    }

    /** A patient's matching request reaches the practice decrypted; accepted, it is no longer pending. */
    @Test
    void matchingRequests() {
        LifeSdkClient patient = Accounts.patient("m11");
        LifeSdkClient practice = Accounts.practice("M11 practice");
        MatchingRequest request = new MatchingRequest();
        request.setInstitutionId(id(practice));
        request.setPatientUid(id(patient));
        // Arbitrary token; it must come back unchanged on the created request.
        request.setAisToken("ais-4711");
        MatchingRequest created = patient.getCachedMatchingRequestService().createMatchingRequest(request);
        assertEquals("ais-4711", created.getAisToken());

        MatchingRequestService practiceSide = practice.getCachedMatchingRequestService();
        // The practice sees one pending request; the false argument is the same in the count after
        // acceptance.
        assertEquals(1, practiceSide.countPendingMatchingRequests(false));
        MatchingRequest received = practiceSide.findPendingMatchingRequests().iterator().next();
        assertEquals(id(patient), received.getPatientUid());
        // Accepting by id moves the request out of pending, and the patient then finds it under
        // ACCEPTED.
        practiceSide.acceptMatchingRequests(Collections.singleton(received.getId()));
        assertEquals(0, practiceSide.countPendingMatchingRequests(false));
        assertEquals(1, patient.getCachedMatchingRequestService()
            .findMatchingRequests(Collections.singleton(MatchingRequestState.ACCEPTED), null, null).size());
        // The practice's delete also removes the request from the patient's side; a null state
        // filter lists requests in any state.
        practiceSide.deleteMatchingRequests(Collections.singletonList(received.getId()));
        assertTrue(patient.getCachedMatchingRequestService().findMatchingRequests(null, null, null).isEmpty());
    }

    /** A secret stored for another participant is pending until the recipient reads it; either side deletes it. */
    @Test
    void participantSecrets() {
        LifeSdkClient owner = Accounts.patient("m12");
        LifeSdkClient recipient = Accounts.practice("M12 practice");
        // Stores bytes of type Pseudonym with the practice as recipient; the recipient looks them
        // up by type and owner id.
        owner.getCachedParticipantSecretService().storeParticipantSecret("Pseudonym", id(recipient), bytes("s3cret"));

        ParticipantSecretService secrets = recipient.getCachedParticipantSecretService();
        // The recipient reads back the same bytes the owner stored.
        assertArrayEquals(bytes("s3cret"), secrets.findParticipantSecret("Pseudonym", id(owner)));
        Secret listed = secrets.getParticipantSecrets("Pseudonym").iterator().next();
        assertEquals(id(owner), listed.getOwner());
        assertArrayEquals(bytes("s3cret"), listed.getValue());
        // The recipient stores a second secret of the same type under a random owner id, so two
        // secrets now exist for this type.
        secrets.storeParticipantSecretAsRecipient("Pseudonym", java.util.UUID.randomUUID().toString(), bytes("other"));
        // Page size 1 from a minute ago returns the owner's earlier secret first and flags the
        // page as truncated; size 5 returns both.
        SecretData page = secrets.findParticipantSecretByTypeAndStartDate("Pseudonym", DateTime.now().minusMinutes(1), 1);
        assertEquals(id(owner), page.getSecretList().get(0).getOwner());
        assertTrue(page.isTruncated());
        assertEquals(2, secrets.findParticipantSecretByTypeAndStartDate("Pseudonym", DateTime.now().minusMinutes(1), 5)
            .getSecretList().size());

        // The owner deletes its secret for the recipient; the recipient's lookup then gives null
        // rather than throwing.
        owner.getCachedParticipantSecretService().deleteSecretForRecipient("Pseudonym", id(recipient));
        assertNull(secrets.findParticipantSecret("Pseudonym", id(owner)));
        // Stored again so the recipient side can delete it too, this time by owner id.
        owner.getCachedParticipantSecretService().storeParticipantSecret("Pseudonym", id(recipient), bytes("s3cret"));
        secrets.deleteSecretForOwner("Pseudonym", id(owner));
        assertNull(secrets.findParticipantSecret("Pseudonym", id(owner)));
    }

    /** Rule: a secret for one recipient cannot be read by another participant. */
    @Test
    void secretOfAnotherRecipientStaysUnreadable() {
        LifeSdkClient owner = Accounts.patient("m12b");
        // The secret is stored for practice a only.
        owner.getCachedParticipantSecretService().storeParticipantSecret("Pseudonym", id(Accounts.practice("M12 a")), bytes("x"));
        LifeSdkClient other = Accounts.practice("M12 b");
        // Practice b gets null for the lookup and an empty listing, not an exception.
        assertNull(other.getCachedParticipantSecretService().findParticipantSecret("Pseudonym", id(owner)));
        assertTrue(other.getCachedParticipantSecretService().getParticipantSecrets("Pseudonym").isEmpty());
    }

    /**
     * Invoices (with their attachment and attributes, by owner and when created or changed), submissions, receipts,
     * accounting statements (by date, viewed and archived) and insurance records stored for a patient come back decrypted
     * with their plain values (invoices and submissions with creator, times and version; also as the current health data
     * set); an invoice is read by who holds a right on it (the insurer by the submission) or owns it and refused to
     * others, its owner lists the rights it granted; insured persons are identified, registered and deregistered; insert
     * rights and their consents (by institution and by right) are listed, and revoked without touching the patient's
     * login; each of two accounting statements is downloaded with its own content, in one session.
     */
    @Test
    void invoicesAndInsurance() {
        // Fresh username, so the final login with the same password can confirm the account still
        // works after the rights are revoked.
        String username = Accounts.newUsername("f1");
        LifeSdkClient patient = Accounts.patient(username, PASSWORD);
        LifeSdkClient practice = Accounts.practice("F1 practice");
        LifeSdkClient insurer = Accounts.insurer("F1 insurance");
        InvoiceService patientSide = patient.getCachedInvoiceService();

        Invoice invoice = new Invoice();
        invoice.setOwnerId(id(patient));
        invoice.setInvoiceNumber("R-2026-1");
        invoice.setExternalInvoiceId("ext-1");
        // More than one AES block, so the attachment reads below decrypt more than a single block.
        byte[] pdf = bytes("%PDF an invoice scan of more than one AES block");
        AttachmentFile file = new AttachmentFile();
        file.setContent(pdf);
        InvoiceDocument scan = new InvoiceDocument();
        scan.setInvoiceFiles(List.of(file));
        invoice.setInvoiceDocument(scan);
        // The practice uploads an invoice owned by the patient; the returned invoice carries the
        // number it was given.
        assertEquals("R-2026-1", practice.getCachedInvoiceService().uploadInvoice(invoice, null, null, null, null)
            .getInvoiceNumber());
        // The patient lists invoices by owner id; the first element is the only invoice so far.
        List<Invoice> invoices = patientSide.getInvoices(id(patient), null, null, null);
        assertEquals("R-2026-1", invoices.get(0).getInvoiceNumber());
        String invoiceId = invoices.get(0).getId();
        // Taken between the two uploads, so it separates the first invoice from the second in the
        // time filters below.
        DateTime between = DateTime.now();
        Invoice second = new Invoice();
        second.setOwnerId(id(patient));
        second.setInvoiceNumber("R-2026-2");
        second.setExternalInvoiceId("ext-2");
        practice.getCachedInvoiceService().uploadInvoice(second, null, null, null, null);
        // The practice finds the second invoice by its external id to learn the id the platform
        // assigned.
        String secondId = practice.getCachedInvoiceService().findInvoiceByExternalId("ext-2").getId();
        assertEquals(List.of("R-2026-2"), patientSide.getInvoices(List.of(secondId), null, null, null).stream()
            .map(Invoice::getInvoiceNumber).collect(Collectors.toList()));
        // With a time string, only invoices changed after it are returned: the second is, the
        // first is not (yet).
        assertEquals(List.of(secondId), ids(patientSide.getInvoices(List.of(invoiceId, secondId), between.toString(), null, null)));
        assertEquals(List.of(secondId), ids(patientSide.getInvoices(id(patient), between.toString(), null, null)));
        InvoiceFilter from = new InvoiceFilter();
        from.setFrom(between);
        InvoiceFilter until = new InvoiceFilter();
        until.setUntil(between);
        InvoiceFilter createdBefore = new InvoiceFilter();
        createdBefore.setCreatedBefore(between);
        // from selects the second invoice; until and createdBefore both select the first, which
        // was created before the split.
        assertEquals(List.of(List.of(secondId), List.of(invoiceId), List.of(invoiceId)), Stream.of(from, until, createdBefore)
            .map(filter -> ids(patientSide.findInvoicesByFilter(filter, null))).collect(Collectors.toList()));
        LifeSdkClient grantee = Accounts.patient("f1g");
        // Right for the grantee on the first invoice, starting now, null end.
        patientSide.addRight(id(grantee), invoices.get(0), DateTime.now(), null);
        assertEquals(1, patientSide.getGrantedRights().size());
        assertEquals("R-2026-1", grantee.getCachedInvoiceService().getInvoiceById(invoiceId).getInvoiceNumber());
        // The attachment's internal id is assigned on upload and read from the patient's copy of
        // the invoice.
        String attachmentId = invoices.get(0).getInvoiceDocument().getInvoiceFiles().get(0).getInternalId();
        // The creating practice and the grantee both get the original PDF bytes for the same
        // attachment, named by invoice and owner.
        assertArrayEquals(pdf, practice.getCachedInvoiceService().getInvoiceAttachmentContent(attachmentId, invoiceId, id(patient)));
        assertArrayEquals(pdf, grantee.getCachedInvoiceService().getInvoiceAttachmentContent(attachmentId, invoiceId, id(patient)));
        // The check maps each asked invoice id to whether the recipient holds a right on it.
        assertEquals(Map.of(invoiceId, true), patientSide.checkInvoiceRightsForRecipient(id(grantee), List.of(invoiceId)));
        // After removal the grantee holds no right, and an unrelated patient is refused with
        // NotAuthorizedException.
        patientSide.removeRight(id(grantee), invoiceId);
        assertFalse(patientSide.hasRight(id(grantee), invoiceId));
        assertThrows(NotAuthorizedException.class,
            () -> Accounts.patient("f1s").getCachedInvoiceService().getInvoiceById(invoiceId));
        // The practice moves the second invoice to the grantee, who can then read it as its owner.
        practice.getCachedInvoiceService().changeInvoiceOwner(secondId, id(grantee));
        assertEquals("R-2026-2", grantee.getCachedInvoiceService().getInvoiceById(secondId).getInvoiceNumber());

        // Milliseconds are zeroed so the comparison of getMillis does not depend on sub-second
        // precision of the stored due date.
        DateTime dueOn = DateTime.now().plusDays(14).withMillisOfSecond(0);
        // Updates the first invoice with one payment reminder configuration and the due date; the
        // practice then finds exactly one configuration.
        Invoice reminded = practice.getCachedInvoiceService().updateInvoice(practice.getCachedInvoiceService().getInvoiceById(invoiceId),
            null, List.of(new PaymentReminderConfiguration()), dueOn);
        assertEquals(dueOn.getMillis(), reminded.getDueOn().getMillis());
        assertEquals(1, practice.getPaymentReminderConfigurationService().findPaymentReminderConfiguration(null).size());
        // Private data set by the patient for the first invoice is present when the invoice is
        // read again.
        patientSide.setPrivateInvoiceData(Map.of(invoiceId, new PrivateInvoiceData()));
        assertNotNull(patientSide.getInvoiceById(invoiceId).getPrivateData());
        // Attributes are changed on a read copy and written back; archiving, viewing and
        // cancellation follow before one final read.
        Invoice attributes = patientSide.getInvoiceById(invoiceId);
        attributes.setYearOfInvoice("2026");
        attributes.setAidAgencyStatus("SUBMITTED");
        patientSide.updateInvoiceAttributes(attributes);
        patientSide.setInvoiceArchived(List.of(invoiceId), true);
        patientSide.denoteViewedInvoice(invoiceId);
        // The practice cancels by external id, which is how the first invoice's cancelled flag
        // becomes true.
        practice.getCachedInvoiceService().cancelInvoiceByExternalIds(List.of("ext-1"));
        Invoice read = patientSide.getInvoiceById(invoiceId);
        assertEquals(List.of("2026", "SUBMITTED", true, true, true), Arrays.asList(read.getYearOfInvoice(), read.getAidAgencyStatus(),
            read.getArchived(), read.getViewed(), read.getCancelled()));
        // Creator is the practice; created before the split time, modified after it, and the
        // object version has grown since the first read.
        assertEquals(List.of(id(practice), true, true, true), List.of(read.getCreatorId(), read.getCreatedOn().isBefore(between),
            read.getModifiedOn().isAfter(between), read.getObjVersion() > invoices.get(0).getObjVersion()));
        // Now modified after the split time, the first invoice passes the same time filter that
        // excluded it earlier.
        assertEquals(List.of(invoiceId), ids(patientSide.getInvoices(List.of(invoiceId), between.toString(), null, null)));

        InsuredPerson insured = new InsuredPerson();
        insured.setOwnerId(id(patient));
        // The insurer sends insured person data for the patient before the health data and the
        // submission that needs it.
        insurer.getCachedInvoiceService().sendInsuredPersonData(Collections.singleton(insured));
        Policy policy = new Policy();
        policy.setOwnerId(id(patient));
        policy.setAidAgency("Agency 7");
        DateTime validFrom = new DateTime(2026, 1, 1, 0, 0);
        policy.setValidFrom(validFrom);
        PremiumRefund refund = new PremiumRefund();
        refund.setOwnerId(id(patient));
        refund.setTariff("Tariff 3");
        refund.setYear(2025);
        InsuredHealthData health = new InsuredHealthData();
        health.setPolicies(Collections.singleton(policy));
        health.setPremiumRefunds(Collections.singleton(refund));
        insurer.getCachedInvoiceService().sendInsuredHealthData(health);
        // Reads the same current health data twice, by the patient (null second argument) and by
        // the insurer naming the patient, and both must carry the sent values.
        for (InsuredHealthData current : List.of(patientSide.getCurrentHealthData(id(insurer), null),
            insurer.getCachedInvoiceService().getCurrentHealthData(id(insurer), id(patient)))) {
            Policy currentPolicy = current.getPolicies().iterator().next();
            PremiumRefund currentRefund = current.getPremiumRefunds().iterator().next();
            assertEquals(List.of("Agency 7", "Tariff 3", validFrom.getMillis(), 2025), List.of(currentPolicy.getAidAgency(),
                currentRefund.getTariff(), currentPolicy.getValidFrom().getMillis(), currentRefund.getYear()));
        }
        // First accounting statement, with a title but no file, found by date range below.
        AccountingStatement statement = new AccountingStatement();
        statement.setOwnerId(id(patient));
        statement.setInsuranceId(id(insurer));
        statement.setDate(new LocalDate(2026, 3, 31));
        InvoiceDocument document = new InvoiceDocument();
        document.setTitle("Statement 2026");
        statement.setAccountingStatement(document);
        insurer.getCachedInvoiceService().uploadAccountingStatement(statement);

        // Submitting to the insurer works now that the insurer has sent insured person data for
        // the owner.
        String submissionId = patientSide.createSubmission(invoices, id(patient), "please refund");
        Submission submission = patientSide.getSubmissions(null).iterator().next();
        assertEquals(submissionId, submission.getId());
        assertEquals("please refund", submission.getMessage());
        // A fresh submission has version 1 and its modification time equal to its creation time.
        assertEquals(Arrays.asList(id(patient), 1, submission.getCreatedOn()), Arrays.asList(submission.getCreatorId(),
            submission.getObjVersion(), submission.getModifiedOn()));
        assertNotNull(submission.getCreatedOn());
        assertEquals(Collections.singletonList(invoiceId), submission.getInvoiceIds());
        InvoiceService insurerSide = insurer.getCachedInvoiceService();
        assertEquals("please refund", insurerSide.findSubmissionsByIds(Collections.singleton(submissionId)).iterator().next()
            .getMessage());
        // The insurer finds the submission with an empty filter, and the patient in the slim
        // listing.
        assertEquals(submissionId, insurerSide.getSubmissionsByFilter(new SubmissionFilter()).iterator().next().getId());
        assertEquals(submissionId, patientSide.getSlimSubmissionsByFilter(new SubmissionFilter(), null).iterator().next().getId());
        // Returns the ids whose status was set; the patient then reads PAID on the invoice.
        assertEquals(Collections.singletonList(invoiceId), insurerSide.setInvoicesStatus(Collections.singletonList(invoiceId), "PAID"));
        assertEquals("PAID", patientSide.getInvoiceById(invoiceId).getStatus());
        // A range ending on the statement's date includes it; a range starting after that date
        // finds nothing.
        AccountingStatement listed = patientSide.getAccountingStatements(new LocalDate(2026, 3, 1), new LocalDate(2026, 3, 31), null,
            null, id(insurer)).iterator().next();
        assertEquals("Statement 2026", listed.getAccountingStatement().getTitle());
        assertTrue(patientSide.getAccountingStatements(new LocalDate(2026, 4, 1), null, null, null, id(insurer)).isEmpty());
        // Viewed and archived flags set by the patient are read back from the listing.
        patientSide.denoteViewedAccountingStatements(List.of(listed.getId()));
        patientSide.setAccountingStatementArchived(List.of(listed.getId()), true);
        listed = patientSide.getAccountingStatements(null, null, null, null, id(insurer)).iterator().next();
        assertNotNull(listed.getViewed());
        assertTrue(listed.getArchived());
        // Policies filtered by the last five minutes include the one just sent; a window starting
        // in the future is empty.
        assertEquals("Agency 7", patientSide.getPolicies(id(insurer), null, null, null).iterator().next().getAidAgency());
        assertEquals(1, patientSide.getPolicies(id(insurer), DateTime.now().minusMinutes(5), DateTime.now(), null).size());
        assertTrue(patientSide.getPolicies(id(insurer), DateTime.now().plusMinutes(1), null, null).isEmpty());
        // Three receipts for the first invoice; they come back in the order they were created.
        for (String status : List.of("RECEIVED", "CHECKED", "PAID")) {
            InvoiceReceipt receipt = new InvoiceReceipt();
            receipt.setOwnerId(id(patient));
            receipt.setInvoiceId(invoiceId);
            receipt.setStatus(status);
            insurerSide.createInvoiceReceipt(receipt);
        }
        assertEquals(List.of("RECEIVED", "CHECKED", "PAID"), patientSide.findInvoiceReceiptsByInvoice(List.of(invoiceId)).stream()
            .map(InvoiceReceipt::getStatus).collect(Collectors.toList()));
        // The practice identifies the patient by code, insurance number, birth date and customer
        // number.
        assertNotNull(practice.getCachedInvoiceService().identifyByInstitution("code-1", "A123", id(patient), new LocalDate(1980, 2, 3),
            "customer-1", null));
        // Registration with the same number, birth date and customer number succeeds, and
        // isRegistered confirms it.
        assertTrue(patientSide.registerUserForInsurance("A123", new LocalDate(1980, 2, 3), "customer-1"));
        assertTrue(patient.getInsuredPersonService().isRegistered(id(patient), "customer-1"));
        // After the update with null, the patient has one insured person record for this insurer.
        patientSide.updateInsuredPersonAndHealthData(null);
        assertEquals(1, patientSide.getInsuredPersons(id(patient), id(insurer)).size());
        // The same statement object is uploaded twice with a new document each time; each upload
        // gets its own id and its content reads back unmixed with the other's.
        for (String text : List.of("statement A", "statement B")) {
            AttachmentFile statementFile = new AttachmentFile();
            statementFile.setName(text + ".pdf");
            statementFile.setContent(bytes(text));
            statement.setAccountingStatement(new InvoiceDocument());
            statement.getAccountingStatement().setInvoiceFiles(List.of(statementFile));
            String statementId = insurer.getCachedInvoiceService().uploadAccountingStatement(statement).getId();
            // Partial read from 0 over the whole text length, with locale de, returns exactly that
            // statement's bytes.
            assertArrayEquals(bytes(text), patientSide.getPartialAccountingStatementContent(statementId, id(patient), "de", 0,
                text.length(), text.length()));
        }
        // Deregistering succeeds and leaves no insured person records for this insurer.
        assertTrue(patientSide.deregisterInsuredPerson(id(patient)));
        assertTrue(patientSide.getInsuredPersons(id(patient), id(insurer)).isEmpty());
        // The hash is built from family name and birth date; adding a given name changes it,
        // removing it restores it, and the practice computes the same value.
        Person person = new Person();
        person.setFamilyName("Muster");
        person.setDateOfBirth(new LocalDate(1980, 2, 3));
        String identHash = patientSide.getPersonIdentHash(person, null);
        person.setGivenName("Erika");
        assertNotEquals(identHash, patientSide.getPersonIdentHash(person, null));
        person.setGivenName(null);
        assertEquals(identHash, practice.getCachedInvoiceService().getPersonIdentHash(person, null));

        // Insert right for the practice, starting now, null end.
        patientSide.addInsertRight(id(practice), DateTime.now(), null);
        assertTrue(practice.getCachedInvoiceService().hasInsertRight(id(patient)));
        // The right has a direction: the practice may insert for the patient, the patient not for
        // the practice.
        assertFalse(patientSide.hasInsertRight(id(practice)));
        // Maps each asked owner to the institutions holding insert rights on it.
        assertEquals(Map.of(id(patient), Set.of(id(practice))), practice.getCachedInvoiceService()
            .getInsertRightsMapByOwners(List.of(id(patient))));
        patientSide.addAccessControlRight(AccessControlType.INSERT, id(patient), id(insurer), DateTime.now(), null, "consent-scan-1");
        // Only the insurer has a consent link so far, so asking for the insurer and the grantee
        // yields one link.
        assertEquals(List.of("consent-scan-1"), patientSide.getConsentPDFLinksForInstitutions(List.of(id(insurer), id(grantee))));
        patientSide.addAccessControlRight(AccessControlType.INSERT, id(patient), id(grantee), DateTime.now(), null, "consent-scan-2");
        Collection<AccessControlRight> rights = patientSide.getInsertRights(id(patient));
        // Filtering the insert rights by the grantee as recipient selects only the second
        // consent's right.
        assertEquals(List.of("consent-scan-2"), patientSide.getConsentPDFLinksForRights(rights.stream()
            .filter(right -> id(grantee).equals(right.getRecipientId())).map(AccessControlRight::getId).collect(Collectors.toList())));
        // Revoking all insert rights ends the practice's insert right, and the patient can still
        // log in with the same id.
        patientSide.revokeAccessControlRights(rights);
        assertFalse(practice.getCachedInvoiceService().hasInsertRight(id(patient)));
        assertEquals(id(patient), id(Accounts.login(username, PASSWORD)));
    }

    /**
     * Keeps the order of the given collection, so the list comparisons above depend on the
     * service's order.
     */
    private static List<String> ids(Collection<Invoice> invoices) {
        return invoices.stream().map(Invoice::getId).collect(Collectors.toList());
    }

    /** Rule: an invoice cannot be submitted when no insurer knows its owner. */
    @Test
    void submissionNeedsAnInsurer() {
        LifeSdkClient patient = Accounts.patient("f1b");
        Invoice invoice = new Invoice();
        invoice.setOwnerId(id(patient));
        // The patient uploads its own invoice; no insurer has sent insured person data for it.
        Invoice own = patient.getCachedInvoiceService().uploadInvoice(invoice, null, null, null, null);
        // Submission therefore fails with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> patient.getCachedInvoiceService()
            .createSubmission(Collections.singleton(own), id(patient), null));
    }

    /** Rule: statuses set again on a filter replace the earlier ones. */
    @Test
    void filterStatusesSetAgainReplaceTheEarlier() {
        LifeSdkClient patient = Accounts.patient("f1t");
        InvoiceService invoices = patient.getCachedInvoiceService();
        // One invoice per status, so the filter's result shows which status is applied.
        for (String status : List.of("OPEN", "PAID")) {
            Invoice invoice = new Invoice();
            invoice.setOwnerId(id(patient));
            invoice.setStatus(status);
            invoices.uploadInvoice(invoice, null, null, null, null);
        }
        InvoiceFilter filter = new InvoiceFilter();
        filter.setStatuses(List.of("OPEN"));
        // The second call replaces the first list, so only the PAID invoice comes back.
        filter.setStatuses(List.of("PAID"));
        assertEquals(List.of("PAID"), invoices.findInvoicesByFilter(filter, null).stream().map(Invoice::getStatus)
            .collect(Collectors.toList()));
    }

    /**
     * An aid agency of the catalogue is there for every patient; a patient's is stored under its pseudonym and deleted
     * once, also by a practice the patient gave the pseudonym.
     */
    @Test
    void aidAgencies() {
        // Another patient adds the agency to the shared directory, and the second patient sees it
        // in the catalogue.
        Accounts.patient("f2c").getAidAgencyDirectoryService().createAidAgency(new AidAgency("BEIHILFE-NRW"));
        LifeSdkClient patient = Accounts.patient("f2");
        AidAgencyService agencies = patient.getCachedAidAgencyService();
        assertTrue(agencies.getAidAgencies().stream().anyMatch(agency -> "BEIHILFE-NRW".equals(agency.getCode())));
        // Null as second argument saves the agency for the calling patient itself.
        agencies.saveParticipantAidAgency(new AidAgency("BEIHILFE-NRW"), null);
        assertEquals("BEIHILFE-NRW", agencies.findParticipantAidAgency(null).getCode());
        LifeSdkClient practice = Accounts.practice("F2 agencies");
        // Hands the practice the patient's pseudonym as a participant secret of the aid agency's
        // type, using the bytes the client stored under the invoice key.
        patient.getCachedParticipantSecretService().storeParticipantSecret(AidAgencyServiceImpl.PARTICIPANT_SECRET_TYPE,
            id(practice), patient.getStoredBytes("eINVOICE"));
        // The practice deletes the patient's agency by patient id; the patient's own delete
        // afterwards returns false because nothing is left.
        assertTrue(practice.getCachedAidAgencyService().deleteParticipantAidAgency(id(patient)));
        assertFalse(agencies.deleteParticipantAidAgency(null));
    }

    /** Rule: print options are only given to a practice's own institution session, not to a software-key login. */
    @Test
    void printOptionOnlyForTheOwnPractice() {
        LifeSdkClient practice = Accounts.practice("F2 practice");
        // The practice is logged in by software key, so asking whether printing is required is
        // refused.
        assertThrows(BadArgumentException.class,
            () -> practice.getCachedAidAgencyService().isPrintRequired(id(Accounts.patient("f2b")), id(practice)));
    }

    /**
     * Two practices join a new parent practice by signed tokens and know it at once; the parent removes one, which
     * knows it too, but not a child of another group, and disbands the group.
     */
    @Test
    void practiceGroups() throws Exception {
        LifeSdkClient a = Accounts.practice("P1 a");
        LifeSdkClient b = Accounts.practice("P1 b");
        // A freshly logged-in practice belongs to no group.
        assertFalse(PracticeGroupHelper.isPracticeGroupMember(a));
        Practice practice = new Practice();
        practice.setName("P1 group");
        // Each signer signs a join token once the parent's id exists; creating the parent and
        // joining both children happen in this one call.
        PracticeGroupConfig group = a.getCachedLifeClientPracticeGroupService()
            .signedJoinWithParentCreation(practice, Arrays.asList(signer(a), signer(b)));
        String parentId = group.getPracticeGroup();
        assertEquals(new HashSet<>(Arrays.asList(id(a), id(b))), group.getChildren());
        assertEquals(parentId, a.getCachedPracticeGroupService().findByParticipantId(id(a)).getPracticeGroup());
        assertTrue(PracticeGroupHelper.isPracticeGroupChild(a));
        // The child's practice client now runs in the parent's session.
        assertEquals(parentId, a.getPracticeClient().getSession().getCgmId());
        assertTrue(PracticeGroupHelper.isPracticeGroupChild(b));

        LifeSdkClient parent = StandIn.lifeClient();
        // Logs in as the parent with the software key found as a participant secret through child
        // a.
        parent.getCachedLoginService().institutionLogin(parentId,
            a.getCachedParticipantSecretService().findParticipantSecret("SoftwareKey", parentId), "SoftwareKey");
        assertTrue(PracticeGroupHelper.isPracticeGroupParent(parent));
        // Removing b returns the group config, with a as the only child left.
        assertEquals(Collections.singleton(id(a)), parent.getCachedPracticeGroupService()
            .removeChildren(Collections.singleton(id(b))).getChildren());
        assertFalse(PracticeGroupHelper.isPracticeGroupChild(b));
        LifeSdkClient other = Accounts.practice("P1 other");
        // b signs a join for the other practice, which makes b a child of that group.
        other.getCachedPracticeGroupService().join(Collections.singleton(b.getCachedPracticeGroupService().signJoin(id(other))));
        // The first parent's removal of b has no effect now: b stays a child of the other group,
        // which lists it.
        parent.getCachedPracticeGroupService().removeChildren(Collections.singleton(id(b)));
        assertTrue(PracticeGroupHelper.isPracticeGroupChild(b));
        assertEquals(Collections.singleton(id(b)), other.getCachedPracticeGroupService().findByParticipantId(id(b)).getChildren());
        // After disbanding, looking up a's group gives null.
        parent.getCachedPracticeGroupService().disband();
        assertNull(a.getCachedPracticeGroupService().findByParticipantId(id(a)));
    }

    /** Rules: a new group needs two children, and a join token the child did not sign for the parent is refused. */
    @Test
    void groupRules() {
        LifeSdkClient child = Accounts.practice("P1 child");
        LifeSdkClient parent = Accounts.practice("P1 parent");
        // A new group with a single child is refused with BadArgumentException.
        assertThrows(BadArgumentException.class, () -> child.getCachedLifeClientPracticeGroupService()
            .signedJoinWithParentCreation(new Practice(), Collections.singletonList(signer(child))));
        SignedChildJoinToken token = child.getCachedPracticeGroupService().signJoin(id(parent));
        // Changing the child id after signing breaks the signed token, so the parent's join throws
        // AccessDeniedException.
        token.setChildCgmId(id(Accounts.practice("P1 other")));
        assertThrows(AccessDeniedException.class,
            () -> parent.getCachedPracticeGroupService().join(Collections.singleton(token)));
    }

    /**
     * Defers signing until the new parent's id is known, signing with the given child's own group
     * service.
     */
    private static LifeClientPracticeGroupService.ChildJoinSigner signer(LifeSdkClient child) {
        return parentId -> child.getCachedPracticeGroupService().signJoin(parentId);
    }

    /** A command reaches the listener of the practice software, and its answer comes back decrypted. */
    @Test
    void directConnection() throws Exception {
        LifeSdkClient practice = Accounts.practice("P2 practice");
        LifeSdkClient caller = Accounts.patient("p2");
        DirectConnectionService listener = practice.createDirectConnectionService();
        // The listener derives the same key as the sender: SHA-256 of the ECDH secret between the
        // practice's private key and the public key carried in the request, then decrypts the
        // command and encrypts its answer with that key.
        listener.registerListener(PushRequestType.REMOTE_COMMAND, request -> {
            try {
                PublicKey sender = CRYPT.createPublicKey("ECDH",
                    CryptoEngine.createKeySpec(request.getPublicKey(), request.getPublicKeyFormat()));
                byte[] key = CRYPT.sha256(CRYPT.ecdh(practice.getSession().getPrivateKey(), sender));
                String command = new String(CRYPT.aesDecrypt(key, request.getData()), StandardCharsets.UTF_8);
                PushResponseObject response = new PushResponseObject();
                response.setData(CRYPT.aesEncrypt(key, bytes("done: " + command)));
                return response;
            } catch (Exception e) {
                // The listener cannot throw checked exceptions, so crypto failures are wrapped in
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        });
        // The finally block removes the listener even if an assertion fails.
        try {
            assertNotNull(caller.createDirectConnectionService().getVersion());
            // The answer arrives decrypted and carries the command text, showing both directions
            // used the same key.
            byte[] answer = caller.createDirectConnectionService().sendCommand(id(practice), bytes("open file 12"), 20000);
            assertEquals("done: open file 12", new String(answer, StandardCharsets.UTF_8));
            // An empty recipient id yields ElementNotFoundException.
            assertThrows(ElementNotFoundException.class, () -> caller.createDirectConnectionService().sendCommand("", bytes("open"), 5000));
        } finally {
            listener.removeListener(PushRequestType.REMOTE_COMMAND);
        }
    }

    /** Error path: a listener's failure comes back to the sender as DirectConnectionException. */
    @Test
    void listenerFailureReachesTheSender() {
        LifeSdkClient practice = Accounts.practice("P2 failing");
        DirectConnectionService listener = practice.createDirectConnectionService();
        // The listener always throws, so every command sent to this practice fails.
        listener.registerListener(PushRequestType.REMOTE_COMMAND, request -> {
            throw new IllegalStateException("practice system offline");
        });
        try {
            DirectConnectionException e = assertThrows(DirectConnectionException.class,
                () -> Accounts.patient("p2b").createDirectConnectionService().sendCommand(id(practice), bytes("open"), 20000));
            // The listener's message travels back inside the sender's exception message.
            assertTrue(e.getMessage().contains("practice system offline"));
        } finally {
            listener.removeListener(PushRequestType.REMOTE_COMMAND);
        }
    }

    /** Newsletters of a type are listed; a registration is signed for the user, listed, and marked when unregistered. */
    @Test
    void newsletterRegistrations() throws Exception {
        Newsletter monthly = new Newsletter();
        monthly.setId("monthly-tips");
        monthly.setNewsletterType("PATIENT");
        monthly.setLocale("de");
        // Another patient creates the newsletter in the directory.
        Accounts.patient("n1c").getNewsletterDirectoryService().createNewsletter(monthly);
        LifeSdkClient patient = Accounts.patient("n1");
        NewsletterService newsletters = patient.getCachedNewsletterService();
        assertEquals("monthly-tips", newsletters.getAllNewslettersWithType("PATIENT", "de").iterator().next().getId());
        // The listing filters by locale too: the de newsletter is not listed for en.
        assertTrue(newsletters.getAllNewslettersWithType("PATIENT", "en").isEmpty());
        NewsletterRegistration registration = new NewsletterRegistration();
        registration.setMessagingTemplateId("monthly-tips");
        // Only the template id is set; participant id, signature and creation time are filled in
        // on creation.
        newsletters.createNewsletterRegistration(registration);

        NewsletterRegistration listed = newsletters.findNewsletterRegistrationsForCurrentUser().iterator().next();
        assertEquals(id(patient), listed.getParticipantId());
        // The signature verifies with the session's public key over participant id, template id
        // and creation time as text, in that order.
        assertTrue(CRYPT.ecdsaVerify(listed.getSignature(), patient.getSession().getPublicKey(), bytes(id(patient)),
            bytes("monthly-tips"), bytes(listed.getCreatedOn().toString())));
        newsletters.unregister(listed);
        // Unregistering keeps the registration in the user's list, marked with an unregistration
        // time.
        assertNotNull(newsletters.findNewsletterRegistrationsForCurrentUser().iterator().next().getUnregisteredOn());
    }

    /** Rules: a registration needs a newsletter, and only its own participant may unregister it. */
    @Test
    void registrationRules() {
        NewsletterService newsletters = Accounts.patient("n1b").getCachedNewsletterService();
        // A registration without a newsletter fails validation.
        assertThrows(ValidationException.class, () -> newsletters.createNewsletterRegistration(new NewsletterRegistration()));
        NewsletterRegistration foreign = new NewsletterRegistration();
        foreign.setParticipantId("someone-else");
        foreign.setMessagingTemplateId("monthly-tips");
        foreign.setCreatedOn(DateTime.now());
        // A registration of another participant cannot be unregistered.
        assertThrows(ValidationException.class, () -> newsletters.unregister(foreign));
    }

    /** Tips are looked up by exact id (none asked, no call) and client statistics reach the platform. */
    @Test
    void hintsAndClientStatistics() {
        Tip tip = new Tip();
        tip.setTitle("Drink water");
        LifeSdkClient patient = Accounts.patient("n2");
        // One patient creates the tip; a second patient's hint service looks it up.
        String tipId = patient.getContentService().createTip(tip, null, null).getId();
        HintService hints = Accounts.patient("n2r").getHintService2();
        // An empty id list gives an empty result.
        assertTrue(hints.findTipsByIds(Collections.emptyList()).isEmpty());
        // An unknown id beside a known one is skipped; the known tip comes back first.
        assertEquals("Drink water", hints.findTipsByIds(Arrays.asList(tipId, "tip-1")).get(0).getTitle());
        assertTrue(patient.getHintService2().findTipsByIds(Collections.singletonList("tip-1")).isEmpty());
        Map<String, String> statistics = new HashMap<>();
        statistics.put("screen", "invoices");
        // Counts the platform calls before and after, so exactly one persist call must have been
        // made.
        int before = StandIn.get().calls("LifeClientStatisticsService.persistLifeClientStatistics");
        patient.getCachedLifeClientStatisticsService().persistLifeClientStatistics(statistics);
        assertEquals(before + 1, StandIn.get().calls("LifeClientStatisticsService.persistLifeClientStatistics"));
        // A null statistics map is refused with BadArgumentException.
        assertThrows(BadArgumentException.class,
            () -> patient.getCachedLifeClientStatisticsService().persistLifeClientStatistics(null));
    }
}
