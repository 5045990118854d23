/*
 * Exercises the client's account, registration, pro-user, identification, support, participant,
 * profile and contract services against the StandIn platform, with one scenario per test. Each
 * test builds its own actors through Accounts: patients, practices, staff and insurers, with
 * usernames from Accounts.newUsername. The person, proUser, enrollment and email helpers fill in
 * the request objects. Tokens and codes travel by message: a call that sends mail is followed by
 * reading StandIn.get().mails for the recipient and passing a chosen entry on to getTokenTask, an
 * activation or a reset. StandIn.get().calls counts how often a platform method was reached, and
 * the caching tests rely on that count.
 */
package com.jalmenex.life.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Accounts.PASSWORD;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.junit.jupiter.api.Test;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.clearinghouse.dto.ClearingHouse;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Telecom;
import com.jalmenex.life.mdm.core.personal.Photo;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.medicaldata.api.RightsService;
import com.jalmenex.life.pharmacy.dto.Pharmacy;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.security.api.ProUserService;
import com.jalmenex.life.security.dto.EnrollmentConfirmation;
import com.jalmenex.life.security.dto.Invitation;
import com.jalmenex.life.security.dto.ManagedAccountWorkflowStatus;
import com.jalmenex.life.security.dto.PatientEnrollmentConfirmation;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.RegisterHcp;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.Address;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;

import testsupport.Accounts;
import testsupport.StandIn;

/**
 * Account jobs against the platform stand-in: registration and account reset, enrollments and invitations,
 * institutions, pro users, identifications and the service PIN, the participant cache, profiles and photos, and
 * contract features.
 */
class AccountJobsTest {

    /**
     * Photo content stored and read back byte for byte in photoIsReadBack. The test accepts it
     * declared as image/png in either letter case and expects a BadArgumentException once it is
     * declared image/jpeg, so the content must keep matching the png declaration.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R'};

    /** An account requested with a username makes the username exist; the same username can't be requested again. */
    @Test
    void requestedUsernameExists() throws Exception {
        // Fresh username; usernameExists must be false first, so that the later true shows the
        // request claimed it.
        String user = Accounts.newUsername("u1");
        AccountService accounts = StandIn.lifeClient().getCachedAccountService();
        assertFalse(accounts.usernameExists(user));
        // requestAccountExtended claims the username and mails a registration token to it; the
        // trailing arguments are passed as null here.
        accounts.requestAccountExtended(person("U1"), user, PASSWORD, new RegisterPatient(), null, null, null, null, null);
        assertTrue(accounts.usernameExists(user));
        // A second request for the same username fails with ClaimExistsException even with another
        // password, so the claim is bound to the name.
        assertThrows(ClaimExistsException.class, () -> accounts.requestAccountExtended(person("U1"), user, "Other-1234",
            new RegisterPatient(), null, null, null, null, null));
        // The first recorded mail for the user is the registration token. Resending must record
        // the identical token again, not a new one, as the list equality checks.
        String registration = StandIn.get().mails(user).get(0);
        accounts.resendRequestAccountEmail(user);
        assertEquals(List.of(registration, registration), StandIn.get().mails(user));

        // A separate client reads the task behind the token. createAccount gets the task's cgm id
        // and a task token signed with the password, and returns an account whose cgm uid equals
        // that id.
        LifeSdkClient owner = StandIn.lifeClient();
        TokenTask task = owner.getCachedLoginService().getTokenTask(registration);
        assertEquals(task.getCgmId(), owner.getCachedAccountService().createAccount(task.getCgmId(),
            owner.getCachedLoginService().generateSignedTaskToken(task, PASSWORD)).getCgmUid());
        // Once the account exists the pending request is gone, so a resend finds nothing and
        // throws ElementNotFoundException.
        assertThrows(ElementNotFoundException.class, () -> accounts.resendRequestAccountEmail(user));
    }

    /** An account reset asked for by username is done with the answer to the security question and a new password. */
    @Test
    void accountResetWithSecurityAnswer() throws Exception {
        String user = Accounts.newUsername("u1r");
        LifeSdkClient patient = Accounts.patient(user, PASSWORD);
        // The security question and its answer must be set before the reset, because the reset
        // task carries the question key back.
        patient.getCachedLoginService().setSecurityQuestion("first-pet", "Rex", PASSWORD);
        LifeSdkClient client = StandIn.lifeClient();
        AccountService accounts = client.getCachedAccountService();
        // The second argument is null here; the reset request mails a token to the username, which
        // is read as the first mail.
        accounts.requestAccountReset(user, null);
        TokenTask task = client.getCachedLoginService().getTokenTask(StandIn.get().mails(user).get(0));
        assertEquals("first-pet", task.getSecurityQuestion());
        // A wrong answer yields false without throwing. The check can be repeated, and the right
        // answer yields true before resetAccount uses it.
        assertFalse(accounts.verifySecurityAnswer(task, "Max"));
        assertTrue(accounts.verifySecurityAnswer(task, "Rex"));
        // resetAccount sets the new password and, as the next assertion shows, leaves the
        // resetting client's session on the patient's cgm id.
        accounts.resetAccount(task, "Rex", "Reset-5678");
        assertEquals(patient.getSession().getCgmId(), client.getSession().getCgmId());
        // Logging in with the new password reaches the same cgm id, so the reset kept the account
        // and changed its password.
        assertEquals(patient.getSession().getCgmId(), Accounts.login(user, "Reset-5678").getSession().getCgmId());
    }

    /**
     * A custodian resets its client's keys and logs in with them; the client, no plain patient, asks for a username (a
     * credential without one is refused).
     */
    @Test
    void custodianClientResetAndUpgrade() throws Exception {
        LifeSdkClient practice = Accounts.practice("Praxis U1c");
        AccountService accounts = practice.getCachedAccountService();
        // The practice registers a client it holds custody of; the returned string is the client's
        // cgm id, used for every later call.
        String clientId = accounts.registerCustodianClient(person("U1c"), new RegisterPatient());
        // Resetting the client's account lets the practice log in as the client; loginCustodian
        // with a null second argument then opens a session on the client's cgm id.
        accounts.resetCustodianClientAccount(clientId);
        LifeSdkClient client = practice.loginCustodian(clientId, null);
        assertEquals(clientId, client.getSession().getCgmId());
        // A fresh custodian client has no workflow running yet.
        assertEquals(ManagedAccountWorkflowStatus.NONE, accounts.getManagedAccountWorkflowStatus(clientId));
        String username = Accounts.newUsername("u1c");
        // A plain patient, who is no custodian client, is refused the upgrade with
        // NotAuthorizedException.
        assertThrows(NotAuthorizedException.class, () -> Accounts.patient("u1p").getCachedAccountService()
            .requestManagedAccountUpgrade(username, PASSWORD));
        // The uncached account service gets an empty Credential, which has no username, and is
        // refused with BadArgumentException.
        assertThrows(BadArgumentException.class,
            () -> client.getAccountService().requestManagedAccountUpgrade(new Credential(), clientId));
        // The client asks to upgrade to the new username and password; the practice then sees
        // UPGRADE_REQUESTED, and a token is mailed to the username.
        client.getCachedAccountService().requestManagedAccountUpgrade(username, PASSWORD);
        assertEquals(ManagedAccountWorkflowStatus.UPGRADE_REQUESTED, accounts.getManagedAccountWorkflowStatus(clientId));

        // A separate client opens the mailed task and completes the upgrade with the enrollment,
        // the username, the new password Own-5678 and a task token signed with PASSWORD.
        LifeSdkClient owner = StandIn.lifeClient();
        TokenTask task = owner.getCachedLoginService().getTokenTask(StandIn.get().mails(username).get(0));
        owner.getCachedAccountService().upgradeManagedAccount(task, new EnrollPatient(), username, "Own-5678",
            owner.getCachedLoginService().generateSignedTaskToken(task, PASSWORD));
        // Logging in under the new username opens the custodian client's cgm id, so the upgrade
        // keeps the identity. A classification key can be obtained for it, and the workflow status
        // is back to NONE.
        LifeSdkClient upgraded = Accounts.login(username, "Own-5678");
        assertEquals(clientId, upgraded.getSession().getCgmId());
        assertNotNull(upgraded.getOrCreateClassificationKey(clientId));
        assertEquals(ManagedAccountWorkflowStatus.NONE, accounts.getManagedAccountWorkflowStatus(clientId));
    }

    /** The cgm number of a logged-in patient names its cgm id. */
    @Test
    void cgmNumberNamesCgmId() throws Exception {
        // The cgm number taken from the session resolves back to the session's cgm id.
        LifeSdkClient patient = Accounts.patient("u1n");
        assertEquals(patient.getSession().getCgmId(),
            patient.getCachedAccountService().getCgmIdByCgmNumber(patient.getSession().getCgmNumber()));
    }

    /**
     * An enrollment prepared for a name is found until it is executed; a confirmed one (also sent as one confirmation)
     * enrolls the modules confirmed and adds the registration task; a confirmation without username finds none.
     */
    @Test
    void preparedEnrollmentIsFoundUntilExecuted() {
        String user = Accounts.newUsername("u2");
        LifeSdkClient patient = Accounts.patient(user, PASSWORD);
        AccountService accounts = patient.getCachedAccountService();
        // A prepared enrollment with the single module DIARY is stored under the username for the
        // patient's cgm id.
        accounts.prepareEnrollment(user, patient.getSession().getCgmId(), enrollment(new EnrollPatient(), "DIARY"));
        // The first prepared enrollment's first module data carries the desired module identifier
        // that the enrollment helper set.
        Collection<EnrollPatient> found = accounts.findPreparedEnrollments(user);
        assertEquals("DIARY", found.iterator().next().getContractModuleEnrollmentDatas().iterator().next()
            .getIdentifierOfDesiredCMT());
        // Executing consumes the prepared enrollment, so the lookup is empty afterwards. DIARY
        // stays enrolled, as the feature set checked later includes it.
        accounts.executeEnrollment(user);
        assertTrue(accounts.findPreparedEnrollments(user).isEmpty());

        // The helper calls nest: the inner call adds PHR and the outer one adds SURVEY to the same
        // object, giving one enrollment with two modules.
        EnrollPatient both = enrollment(enrollment(new EnrollPatient(), "PHR"), "SURVEY");
        accounts.prepareEnrollment(user, patient.getSession().getCgmId(), both);
        // No registration task exists before a confirmation.
        assertTrue(accounts.findRegistrationPatientTasksByUsername(user).isEmpty());
        // Only PHR is confirmed and SURVEY is left out. The features become DIARY from before plus
        // PHR, and the REGISTRATION task appears.
        accounts.confirmPatientEnrollmentConfirmation(user, List.of(new EnrollmentConfirmation("PHR", List.of(), user)));
        assertEquals(Set.of("DIARY", "PHR"),
            Set.copyOf(patient.getContractService().getServiceStatusOfParticipant("LIFE").getFeatures()));
        assertEquals(List.of(PatientTask.REGISTRATION), List.copyOf(accounts.findRegistrationPatientTasksByUsername(user)));

        // The same flow with a single PatientEnrollmentConfirmation object: VACCINATION is
        // confirmed and CHAT is not, so the features grow by VACCINATION only.
        accounts.prepareEnrollment(user, patient.getSession().getCgmId(),
            enrollment(enrollment(new EnrollPatient(), "VACCINATION"), "CHAT"));
        PatientEnrollmentConfirmation confirmation = new PatientEnrollmentConfirmation();
        confirmation.setUsername(user);
        confirmation.setEnrolments(List.of(new EnrollmentConfirmation("VACCINATION", List.of(), user)));
        accounts.confirmPatientEnrollment(confirmation);
        assertEquals(Set.of("DIARY", "PHR", "VACCINATION"),
            Set.copyOf(patient.getContractService().getServiceStatusOfParticipant("LIFE").getFeatures()));
        // A confirmation without a username finds no prepared enrollment and throws
        // ElementNotFoundException.
        assertThrows(ElementNotFoundException.class,
            () -> accounts.confirmPatientEnrollment(new PatientEnrollmentConfirmation()));
    }

    /**
     * An invitation's token names the practice until the patient grants it access; the practice identifies the patient.
     * A physician the practice invites gets a token that names the practice too; so do the invitations it mails or texts
     * with the patient's id or a person's registration data, and its request for write access. The token of a started
     * registration, the rejection of a direct payment (refused without patients named) and the data-export tool's link are
     * mailed.
     */
    @Test
    void invitationTokenNamesPractice() throws Exception {
        LifeSdkClient practice = Accounts.practice("Praxis U2");
        String practiceId = practice.getSession().getCgmId();
        String user = Accounts.newUsername("u2i");
        LifeSdkClient patient = Accounts.patient(user, PASSWORD);
        // Only the invited patient's cgm id is set; the invitation token is mailed to that id.
        Patient invited = new Patient();
        invited.setCgmId(patient.getSession().getCgmId());
        // The invitation carries the practice name as its label, the external token passed in, and
        // an onboarding URL ending in the mailed token.
        Invitation invitation = practice.getCachedAccountService().createInvitation(practiceId, invited, "ext-u2");
        assertEquals("Praxis U2", invitation.getLabel());
        assertEquals("ext-u2", invitation.getExternalToken());
        String token = StandIn.get().mails(invited.getCgmId()).get(0);
        assertTrue(invitation.getOnboardingUrl().endsWith(token));

        AccountService accounts = patient.getCachedAccountService();
        // Before access is granted, the token resolves to the inviting practice.
        assertEquals(practiceId, accounts.findOrganizationByToken(token).getCgmUid());
        // Granting access by token gives the practice insert rights on the patient's data, seen
        // through the MedicalData RightsService. It also uses up the token, so the lookup that
        // follows fails.
        accounts.grantAccessForOrganizationByToken(token);
        assertTrue(practice.getServiceLocator().getService("MedicalData", RightsService.class)
            .hasInsertRight(invited.getCgmId(), practiceId));
        assertThrows(ElementNotFoundException.class, () -> accounts.findOrganizationByToken(token));
        // When the practice finishes an external identification, the practice appears as the only
        // entry in the patient's identified institutions.
        practice.getCachedAccountService().finishExternalIdentification(invited.getCgmId());
        assertEquals(List.of(practiceId), patient.getCachedProfileService().getIdentifiedInstitutions());

        Physician physician = new Physician();
        physician.setLastName("Hausarzt");
        String doctor = Accounts.newUsername("u2d");
        // Inviting a physician mails a token to the doctor's username. That token also resolves to
        // the practice, and its task carries the physician's last name as the family name.
        practice.getCachedAccountService().invitePhysician(practiceId, doctor, physician, "tid-u2");
        String physicianToken = StandIn.get().mails(doctor).get(0);
        assertEquals(practiceId, accounts.findOrganizationByToken(physicianToken).getCgmUid());
        assertEquals("Hausarzt", patient.getCachedLoginService().getTokenTask(physicianToken).getPersonalData().getFamilyName());

        AccountService sender = practice.getCachedAccountService();
        // The invitations by e-mail and by SMS with the patient's cgm id, and the one with
        // registration data, go to the given addresses; requestWriteAccess mails to the username.
        // The SMS task keeps pin-u2 as its external ident, and the registration-data task keeps
        // act-u2.
        sender.sendInvitationWithCgmIdByEmail(user + "@example.org", invited.getCgmId(), null, null);
        sender.sendInvitationWithCgmIdBySms(user + "-phone", invited.getCgmId(), practiceId, "pin-u2", null);
        sender.sendInvitationWithRegistrationData(NotificationChannel.EMAIL, user + "@family.org", "act-u2", person("U2f"), null, null);
        sender.requestWriteAccess(user);
        TokenTask mailed = patient.getCachedLoginService().getTokenTask(StandIn.get().mails(user + "@example.org").get(0));
        TokenTask texted = patient.getCachedLoginService().getTokenTask(StandIn.get().mails(user + "-phone").get(0));
        TokenTask family = patient.getCachedLoginService().getTokenTask(StandIn.get().mails(user + "@family.org").get(0));
        assertEquals(List.of(invited.getCgmId(), invited.getCgmId(), "pin-u2", "act-u2"),
            List.of(mailed.getCgmId(), texted.getCgmId(), texted.getExternalIdent(), family.getExternalIdent()));
        // The family name is compared by prefix because the person helper appends a timestamp to
        // it.
        assertTrue(family.getPersonalData().getFamilyName().startsWith("U2f-"));
        // The token that the write-access request mailed to the username resolves to the practice
        // as well.
        assertEquals(practiceId, accounts.findOrganizationByToken(StandIn.get().mails(user).get(0)).getCgmUid());

        String requested = Accounts.newUsername("u2r");
        // A registration is started but not finished, so its token stays pending. The invitation
        // to finish it sends that same token to the phone address, as the equality with the
        // registration mail shows.
        accounts.requestAccountExtended(person("U2r"), requested, PASSWORD, new RegisterPatient(), null, null, null, null, null);
        String registration = StandIn.get().mails(requested).get(0);
        sender.sendInvitationToFinishStartedRegistration(NotificationChannel.SMS, requested + "-phone",
            patient.getCachedLoginService().getTokenTask(registration).getCgmId(), null, practiceId, null);
        assertEquals(List.of(registration), StandIn.get().mails(requested + "-phone"));
        // A direct-payment rejection for the patient adds a mail to the patient's cgm id; a null
        // list of patients is refused with BadArgumentException.
        sender.sendDirectPaymentRejectedEmails(List.of(invited.getCgmId()));
        assertThrows(BadArgumentException.class, () -> sender.sendDirectPaymentRejectedEmails(null));
        accounts.sendDataExportToolLink();
        List<String> patientMails = StandIn.get().mails(invited.getCgmId());
        // The mails to the patient's cgm id are in send order: index 0 is the original invitation,
        // 1 the direct-payment rejection token and 2 the data-export link, which is the server
        // address plus /dataexport.
        assertEquals(PatientTask.DIRECT_PAYMENT_REJECTED.name(),
            patient.getCachedLoginService().getTokenTask(patientMails.get(1)).getType());
        assertEquals(StandIn.server() + "/dataexport", patientMails.get(2));
    }

    /** Enrollment and invitation calls refuse missing arguments before they reach the platform. */
    @Test
    void requiredArgumentsAreChecked() {
        AccountService accounts = StandIn.lifeClient().getCachedAccountService();
        // An empty username with an empty confirmation list fails with BadArgumentException.
        assertThrows(BadArgumentException.class,
            () -> accounts.confirmPatientEnrollmentConfirmation("", Collections.emptyList()));
        // A null cgm id is refused even though an e-mail address is given.
        assertThrows(BadArgumentException.class, () -> accounts.sendInvitationWithCgmIdByEmail("a@b.de", null, null, null));
    }

    /** Institutions of each kind registered are found by their id, and activated with the code mailed to them. */
    @Test
    void registeredInstitutionIsFound() {
        RegistrationService registration = StandIn.lifeClient().getCachedRegistrationService();
        GenericOrganization org = new GenericOrganization();
        org.setName("Institut U3");
        // Each register call returns private credentials whose participant is the new
        // institution's id, and an activation code is mailed to that id.
        String id = registration.registerInstitution(org, new RegisterInstitution()).getCredential().getParticipant();
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setName("Apotheke U3");
        String pharmacyId = registration.registerPharmacy(pharmacy, new RegisterInstitution()).getCredential().getParticipant();
        ClearingHouse house = new ClearingHouse();
        house.setName("Abrechnung U3");
        String houseId = registration.registerClearingHouse(house, new RegisterInstitution()).getCredential().getParticipant();
        // An insurer set up through Accounts is looked up the same way as the registered
        // institutions.
        String insuranceId = Accounts.insurer("Kasse U3").getSession().getCgmId();

        LifeSdkClient patient = Accounts.patient("u3");
        ParticipantLookupService lookup = patient.getCachedParticipantLookupService();
        assertEquals("Institut U3", lookup.getInstitution(id).getName());
        assertEquals("Apotheke U3", lookup.getInstitution(pharmacyId).getName());
        // findInstitution, unlike getInstitution, is used here, and it returns null for an id that
        // is a patient rather than an institution.
        assertEquals("Abrechnung U3", lookup.findInstitution(houseId).getName());
        assertEquals("Kasse U3", lookup.getInstitution(insuranceId).getName());
        assertNull(lookup.findInstitution(patient.getSession().getCgmId()));

        AccountService accounts = patient.getCachedAccountService();
        // A freshly registered institution stays INITIATED until it is activated.
        assertEquals(ActivationState.INITIATED, accounts.getActivationStateOfParticipant(id, ParticipantType.INSTITUTION));
        // A code mailed to another institution is refused for this one with
        // ElementNotFoundException; the institution's own first mail then activates it.
        String otherCode = StandIn.get().mails(houseId).get(0);
        assertThrows(ElementNotFoundException.class, () -> registration.activateInstitution(id, otherCode));
        registration.activateInstitution(id, StandIn.get().mails(id).get(0));
        assertEquals(ActivationState.ACTIVE, accounts.getActivationStateOfParticipant(id, ParticipantType.INSTITUTION));
    }

    /**
     * An HCP's and a practice's updates are read back by others (without an id, nothing is found to update); a pro
     * user the practice enrolls for its web edition logs in for it (one without institution data is refused); a DocCheck
     * token it requests is answered and mailed to it.
     */
    @Test
    void updatesAreReadBack() throws Exception {
        String user = Accounts.newUsername("u3h");
        Hcp hcp = new Hcp();
        hcp.setPersonalData(person("U3h"));
        // registerHcp returns the account, whose cgm uid must be set on the HCP before update can
        // find it.
        String hcpId = StandIn.lifeClient().getCachedRegistrationService().registerHcp(hcp, new RegisterHcp(), user, PASSWORD)
            .getCgmUid();
        hcp.setCgmId(hcpId);
        hcp.getPersonalData().setFamilyName("Renamed");
        // The HCP updates itself after logging in with its own credentials.
        Accounts.login(user, PASSWORD).getHcpService().update(hcp);

        LifeSdkClient practice = Accounts.practice("Praxis U3");
        GenericOrganization renamed = new GenericOrganization();
        renamed.setCgmUid(practice.getSession().getCgmId());
        renamed.setName("Praxis U3 neu");
        practice.getOrganizationService().update(renamed);

        // A different patient reads both updates back through the lookup service.
        ParticipantLookupService lookup = Accounts.patient("u3u").getCachedParticipantLookupService();
        assertEquals("Renamed", lookup.getHcp(hcpId).getPersonalData().getFamilyName());
        assertEquals("Praxis U3 neu", lookup.getInstitution(renamed.getCgmUid()).getName());
        // An organization or HCP without an id finds nothing to update and throws
        // ElementNotFoundException.
        assertThrows(ElementNotFoundException.class,
            () -> practice.getAccountService().updateInstitution(new GenericOrganization()));
        assertThrows(ElementNotFoundException.class, () -> practice.getAccountService().updateHcp(new Hcp()));

        String practiceId = renamed.getCgmUid();
        // enrollForWebEdition from the practice's client attaches the pro user to the practice,
        // whose id is the institution id of the first institution entry. The pro user then logs in
        // as staff for the practice.
        ProUser web = proUser("u3w");
        assertEquals(practiceId, practice.getCachedRegistrationService().enrollForWebEdition(web, PASSWORD,
            new EnrollInstitution()).getProUserInstitutionData().iterator().next().getInstitutionId());
        assertEquals(practiceId, Accounts.staff(web.getUserName(), PASSWORD, practiceId).getSession().getCgmId());
        // With the second argument null, the enrollment is refused with BadArgumentException.
        assertThrows(BadArgumentException.class,
            () -> practice.getAccountService().enrollForWebEdition(proUser("u3n"), null, new EnrollInstitution()));
        // The requested DocCheck token is the latest mail to the practice, and its task type is
        // DOC_CHECK_TOKEN.
        String token = practice.getCachedAccountService().requestDocCheckToken().getToken();
        List<String> mails = StandIn.get().mails(practiceId);
        assertEquals(token, mails.get(mails.size() - 1));
        assertEquals(PatientTask.DOC_CHECK_TOKEN.name(), practice.getCachedLoginService().getTokenTask(token).getType());
    }

    /** A patient can't be registered without any credential. */
    @Test
    void patientNeedsACredential() {
        // The username and password are both null, so no credential is given and
        // BadArgumentException follows.
        assertThrows(BadArgumentException.class, () -> StandIn.lifeClient().getCachedRegistrationService()
            .registerPatient(person("U3"), new RegisterPatient(), null, null, "UN/PW", false, true));
    }

    /** A patient registered with a password and without a super-PIN gets no super-PIN back. */
    @Test
    void noSuperPinUnlessGenerated() throws Exception {
        String user = Accounts.newUsername("u3s");
        // Username and password are given with the last flags false and true. The result carries
        // no super-PIN, and the user can log in.
        assertNull(StandIn.lifeClient().getCachedRegistrationService()
            .registerPatient(person("U3s"), new RegisterPatient(), user, PASSWORD, "UN/PW", false, true).getSuperPin());
        assertNotNull(Accounts.login(user, PASSWORD).getSession().getCgmId());
    }

    /**
     * A call-centre pro user registered logs in with its password; other kinds and one without name are refused. Its
     * profile update is kept (not one without name or of an unknown user name); a status mail about it goes to it.
     */
    @Test
    void callCenterProUserLogsIn() throws Exception {
        String user = Accounts.newUsername("u4");
        RegistrationService registration = StandIn.lifeClient().getCachedRegistrationService();
        ProUser proUser = new ProUser();
        proUser.setAccountType(ProUserType.CALL_CENTER);
        // Without a username the registration is refused.
        assertThrows(BadArgumentException.class, () -> registration.registerProUser(proUser, PASSWORD));
        proUser.setUserName(user);
        registration.registerProUser(proUser, PASSWORD);
        // proUserLogin returns the pro user with its id set.
        assertNotNull(StandIn.lifeClient().getCachedLoginService().proUserLogin(user, PASSWORD).getId());
        ProUserService proUsers = StandIn.lifeClient().getProUserService();
        MessagingTemplateUseCase locked = MessagingTemplateUseCase.REGISTER_MAIL_INFORM_PRO_USER_LOCK_ACCOUNT;
        ProUser profile = new ProUser();
        // A profile with an account type but no username is refused with BadArgumentException, and
        // a status mail for it finds no user.
        profile.setAccountType(ProUserType.SAS);
        assertThrows(BadArgumentException.class, () -> proUsers.updateProUserProfile(profile));
        assertThrows(ElementNotFoundException.class, () -> proUsers.sendProUserStatusEmail(null, profile, locked));
        // An unknown username finds no pro user to update.
        profile.setUserName(user + "-unknown");
        assertThrows(ElementNotFoundException.class, () -> proUsers.updateProUserProfile(profile));
        profile.setUserName(user);
        // After the update, the account type reads back as SAS. Exactly one status mail is
        // recorded for the user, formed as the use case, a space and the username.
        proUsers.updateProUserProfile(profile);
        proUsers.sendProUserStatusEmail(null, profile, locked);
        assertEquals(ProUserType.SAS, proUsers.getProUserById(user, null).getAccountType());
        assertEquals(List.of(locked + " " + user), StandIn.get().mails(user));
        // Registering the same user again, now with the kind HCP, throws BadStateException.
        proUser.setAccountType(ProUserType.HCP);
        assertThrows(BadStateException.class, () -> registration.registerProUser(proUser, PASSWORD));
    }

    /**
     * Pro users ask to join a practice; one activated with its key logs in for it and adds another, one rejected;
     * so does the AIS user with its own key; deactivation.
     */
    @Test
    void proUserActivatedActsForPractice() throws Exception {
        LifeSdkClient practice = Accounts.practice("Praxis U4");
        String practiceId = practice.getSession().getCgmId();
        RegistrationService registration = StandIn.lifeClient().getCachedRegistrationService();
        ProUser staff = proUser("u4s");
        ProUser other = proUser("u4o");
        // Both pro users request membership in the practice, but only the staff user confirms its
        // e-mail, using its first mailed token.
        registration.requestProUserForInstitution(staff, PASSWORD, practiceId, null, null, null, null);
        registration.requestProUserForInstitution(other, PASSWORD, practiceId, null, null, null, null);
        registration.confirmProUserEmail(StandIn.get().mails(staff.getUserName()).get(0));

        RegistrationService admin = practice.getCachedRegistrationService();
        // The practice sees two pending requests, the confirmed one and the unconfirmed one.
        assertEquals(2, admin.findProUserRequestsForInstitution(practiceId, null).size());
        // Activating staff and rejecting other empties the request list.
        admin.activateProUserForInstitution(null, staff.getUserName());
        admin.rejectProUserForInstitution(other.getUserName(), practiceId);
        assertTrue(admin.findProUserRequestsForInstitution(practiceId, null).isEmpty());
        // The activated staff logs in for the practice; the session's cgm id and institution id
        // are both the practice id.
        LifeSdkClient client = Accounts.staff(staff.getUserName(), PASSWORD, practiceId);
        assertEquals(practiceId, client.getSession().getCgmId());
        assertEquals(practiceId, client.getSession().getInstitutionId());
        ProUser added = proUser("u4n");
        // Staff registers another pro user for the institution directly, without a request step,
        // and that user logs in for the practice.
        client.getCachedRegistrationService().registerProUserForInstitution(added, PASSWORD, null);
        assertEquals(practiceId, Accounts.staff(added.getUserName(), PASSWORD, practiceId).getSession().getCgmId());
        // The AIS password is derived from the practice id and the encoded private key of the
        // practice session. The user returned by registerAisProUserForInstitution logs in with it.
        String aisPassword = admin.generateAisProUserPassword(practiceId, practice.getSession().getUserPrivateKey().getEncoded());
        assertEquals(practiceId, Accounts.staff(admin.registerAisProUserForInstitution().getUserName(), aisPassword, practiceId)
            .getSession().getCgmId());

        // After deactivation the pro user can still log in, but its first institution entry
        // reports DEACTIVATED.
        admin.deactivateProUser(staff.getUserName());
        assertEquals(ProUserInstitutionStatus.DEACTIVATED, StandIn.lifeClient().getCachedLoginService()
            .proUserLogin(staff.getUserName(), PASSWORD).getProUserInstitutionData().iterator().next().getStatus());
    }

    /** A practice's AIS pro user is its admin and logs in for it; a reset password waits for the practice's key again. */
    @Test
    void aisProUserAndPasswordReset() throws Exception {
        LifeSdkClient practice = Accounts.practice("Praxis U4a");
        String practiceId = practice.getSession().getCgmId();
        RegistrationService admin = practice.getCachedRegistrationService();
        // The AIS pro user comes back with ADMIN as the first role of its first institution entry.
        ProUser ais = admin.registerAisProUserForInstitution();
        assertEquals("ADMIN", ais.getProUserInstitutionData().iterator().next().getRoles().iterator().next().getName());
        String password = admin.generateAisProUserPassword(practiceId, practice.getSession().getUserPrivateKey().getEncoded());
        assertEquals(practiceId, Accounts.staff(ais.getUserName(), password, practiceId).getSession().getCgmId());

        ProUser owner = proUser("u4r");
        Practice second = new Practice();
        second.setName("Praxis U4r");
        // Registers a practice together with its owner pro user in one call; the owner logs in for
        // it with the password given.
        String secondId = StandIn.lifeClient().getCachedRegistrationService().registerProUserWithPractice(second,
            new RegisterInstitution(), owner, PASSWORD, null, null, null, null).getCredential().getParticipant();
        assertEquals(secondId, Accounts.staff(owner.getUserName(), PASSWORD, secondId).getSession().getCgmId());
        AccountService accounts = StandIn.lifeClient().getCachedAccountService();
        // A password change request mails a token to the username, and resetting with it sets the
        // new password. Login with that password succeeds, but the first institution entry reports
        // PASSWORD_RESET.
        accounts.requestPasswordChangeProUser(owner.getUserName());
        accounts.resetPasswordProUser(StandIn.get().mails(owner.getUserName()).get(0), "Changed-5678");
        assertEquals(ProUserInstitutionStatus.PASSWORD_RESET, StandIn.lifeClient().getCachedLoginService()
            .proUserLogin(owner.getUserName(), "Changed-5678").getProUserInstitutionData().iterator().next().getStatus());
    }

    /**
     * An institution's super-PIN activates a pro user's request with a new remote software key; the activated staff
     * add another pro user with it; both log in for the institution.
     */
    @Test
    void superPinActivatesAndAddsProUsers() throws Exception {
        GenericOrganization org = new GenericOrganization();
        org.setName("Institut U4p");
        RegistrationService registration = StandIn.lifeClient().getCachedRegistrationService();
        // The third argument is the institution's super-PIN; the same value is given later both to
        // activate and to add pro users.
        PrivateCredentials keys = registration.registerInstitution(org, new RegisterInstitution(), "246810");
        String id = keys.getCredential().getParticipant();
        ProUser staff = proUser("u4p");
        // The request returns the pro user, which activateProUserWithSuperpin turns ACTIVE.
        ProUser request = registration.requestProUserForInstitution(staff, PASSWORD, id, null, null, null, null);
        assertEquals(ProUserInstitutionStatus.ACTIVE, StandIn.lifeClient().getCachedAccountService()
            .activateProUserWithSuperpin(request, id, "246810").getProUserInstitutionData().iterator().next().getStatus());

        ProUser added = proUser("u4q");
        // The added user is first registered as a call-centre pro user; the activated staff then
        // adds it with the super-PIN, after which it logs in for the institution.
        added.setAccountType(ProUserType.CALL_CENTER);
        registration.registerProUser(added, PASSWORD);
        Accounts.staff(staff.getUserName(), PASSWORD, id).getCachedRegistrationService()
            .addProUserForInstitution(null, added.getUserName(), id, "246810");
        assertEquals(id, Accounts.staff(added.getUserName(), PASSWORD, id).getSession().getCgmId());
    }

    /**
     * An identification started is listed with its jump URL in the provider case info; a case status update takes
     * over the status the case has at the provider, where the patient identified.
     */
    @Test
    void startedIdentificationIsListed() throws Exception {
        String user = Accounts.newUsername("u5");
        LifeSdkClient patient = Accounts.patient(user, PASSWORD);
        String institution = Accounts.practice("Praxis U5").getSession().getCgmId();
        // Patient, institution, provider and type are all set; without the institution the start
        // is refused, as the end of the test shows.
        StartIdentificationServiceRequest start = new StartIdentificationServiceRequest();
        start.setPatientCgmUid(patient.getSession().getCgmId());
        start.setInstitutionCgmUid(institution);
        start.setIdentificationProvider("VIDEO_IDENT");
        start.setIdentificationType("ONLINE");
        String jumpUrl = patient.getCachedIdentService().startIdentification(start).getJumpUrl();
        // Case info is asked for by patient and institution; the first provider information
        // carries the jump URL and the case id.
        GetProviderCaseInfoRequest info = new GetProviderCaseInfoRequest();
        info.setPatientCgmUid(start.getPatientCgmUid());
        info.setInstitutionCgmUid(institution);
        assertEquals(jumpUrl, patient.getCachedIdentService().getProviderCaseInfo(info).getProviderInformations().get(0)
            .getJumpUrl());
        // The update names the patient, the provider and the case id read from the case info.
        UpdateCaseStatusRequest update = new UpdateCaseStatusRequest(start.getPatientCgmUid(), "VIDEO_IDENT",
            patient.getCachedIdentService().getProviderCaseInfo(info).getProviderInformations().get(0).getCaseId());
        // Signing in through the jump URL makes the provider page show the patient identified, and
        // the update that follows takes over IDENTIFIED as the case status.
        assertTrue(Accounts.portalSignIn(jumpUrl, user, PASSWORD).contains("id=\"identified\""));
        patient.getCachedIdentService().updateCaseStatus(update);
        assertEquals("IDENTIFIED", patient.getCachedIdentService().getProviderCaseInfo(info).getProviderInformations().get(0)
            .getStatus());
        // Clearing the institution id makes startIdentification throw BadArgumentException. The
        // start object is reused, so this check comes last.
        start.setInstitutionCgmUid(null);
        assertThrows(BadArgumentException.class, () -> patient.getCachedIdentService().startIdentification(start));
    }

    /** The service PIN is created on first demand only; rolling makes a new one. */
    @Test
    void servicePinIsCreatedOnce() {
        SupportService support = Accounts.patient("u5p").getSupportService();
        // Counts are taken relative to this starting value, so calls made before the test don't
        // matter.
        int created = StandIn.get().calls("IdentificationService.createServicePin");
        // The first getServicePin creates a pin and raises the count by one; the second returns
        // the same pin without another create call.
        String pin = support.getServicePin().getPin();
        assertNotNull(pin);
        assertEquals(pin, support.getServicePin().getPin());
        assertEquals(created + 1, StandIn.get().calls("IdentificationService.createServicePin"));
        // Rolling calls the create method once more, bringing the count to created + 2, and
        // getServicePin returns the new pin from then on.
        String rolled = support.rollServicePin().getPin();
        assertEquals(rolled, support.getServicePin().getPin());
        assertEquals(created + 2, StandIn.get().calls("IdentificationService.createServicePin"));
    }

    /** A participant looked up twice comes from the cache the second time, and again after its removal. */
    @Test
    void participantComesFromCache() {
        String other = Accounts.registerPatient(Accounts.newUsername("u6o"), PASSWORD).getCgmUid();
        // The cast to CachedParticipantService gives access to removeParticipantFromCache.
        CachedParticipantService participants = (CachedParticipantService) Accounts
            .patient(Accounts.newUsername("u6"), PASSWORD).getCachedParticipantService();
        int calls = StandIn.get().calls("ParticipantService.getParticipant");
        // The first lookup reaches the platform once; the second returns the very same object
        // without a call.
        Participant first = participants.getParticipant(other);
        assertEquals(other, first.getId());
        assertSame(first, participants.getParticipant(other));
        assertEquals(calls + 1, StandIn.get().calls("ParticipantService.getParticipant"));
        // After removal, the next lookup reaches the platform again, bringing the count to calls +
        // 2.
        participants.removeParticipantFromCache(other);
        participants.getParticipant(other);
        assertEquals(calls + 2, StandIn.get().calls("ParticipantService.getParticipant"));
        // The credential looked up for the participant has the same public key as the participant
        // fetched first.
        assertArrayEquals(first.getPublicKey(), participants.getCredential(other).getPublicKey());
    }

    /** getParticipants asks the platform only for the participants not cached yet. */
    @Test
    void participantsFetchOnlyUncached() {
        String one = Accounts.registerPatient(Accounts.newUsername("u6a"), PASSWORD).getCgmUid();
        String two = Accounts.registerPatient(Accounts.newUsername("u6b"), PASSWORD).getCgmUid();
        CachedParticipantService participants = (CachedParticipantService) Accounts
            .patient(Accounts.newUsername("u6c"), PASSWORD).getCachedParticipantService();
        // One participant is cached first. getParticipants then returns two entries: the cached
        // object for one and a participant with the id two.
        Participant cached = participants.getParticipant(one);
        Collection<Participant> both = participants.getParticipants(Arrays.asList(one, two));
        assertEquals(2, both.size());
        assertTrue(both.contains(cached));
        assertTrue(both.stream().anyMatch(p -> two.equals(p.getId())));
    }

    /** A profile updated is read back; the patient has a contract once enrolled. */
    @Test
    void profileIsReadBack() {
        LifeSdkClient patient = Accounts.patient("u7");
        ProfileService profiles = patient.getCachedProfileService();
        Profile profile = new Profile();
        profile.setGivenName("Erika");
        profile.setFamilyName("Mustermann");
        // updateMyData and getMyData work on the personal profile. An EMERGENCY profile update
        // with the same object, renamed Notfall, leaves the personal family name Mustermann, so
        // the profile types are stored apart.
        profiles.updateMyData(profile);
        assertEquals("Mustermann", profiles.getMyData().getFamilyName());
        profile.setFamilyName("Notfall");
        profiles.updateProfile(ProfileService.ProfileType.EMERGENCY, profile, null);
        assertEquals("Notfall", profiles.getProfile(null, ProfileService.ProfileType.EMERGENCY).getFamilyName());
        assertEquals("Mustermann", profiles.getMyData().getFamilyName());

        // No contract exists before enrollment; enrollPatient with DIARY creates one.
        assertFalse(profiles.hasContract(patient.getSession().getCgmId()));
        patient.getCachedAccountService().enrollPatient(enrollment(new EnrollPatient(), "DIARY"));
        assertTrue(profiles.hasContract(patient.getSession().getCgmId()));
    }

    /** A profile holding the login's e-mail address keeps its other e-mail address through the next login. */
    @Test
    void otherEmailSurvivesLogin() {
        String user = Accounts.newUsername("u7e");
        ProfileService profiles = Accounts.patient(user, PASSWORD).getCachedProfileService();
        Profile profile = new Profile();
        profile.setFamilyName("Mustermann");
        // Two e-mail entries, one of them the login username. After logging in again, the other
        // address is still among the telecoms.
        profile.setTelecoms(List.of(email("other@example.org"), email(user)));
        profiles.updateMyData(profile);
        Collection<Telecom> kept = Accounts.login(user, PASSWORD).getCachedProfileService().getMyData().getTelecoms();
        assertTrue(kept.stream().anyMatch(t -> "other@example.org".equals(t.getTelecomData())));
    }

    /**
     * Builds an e-mail telecom whose type is coded EMAIL and whose telecom data is the address.
     */
    private static Telecom email(String address) {
        CodedEntry type = new CodedEntry();
        type.setCode("EMAIL");
        Telecom telecom = new Telecom();
        telecom.setType(type);
        telecom.setTelecomData(address);
        return telecom;
    }

    /** A photo stored is read back, also one whose declared type is in capitals; one whose content isn't its declared type is refused. */
    @Test
    void photoIsReadBack() throws Exception {
        ProfileService profiles = Accounts.patient("u7p").getCachedProfileService();
        Photo photo = new Photo();
        photo.setPhoto(PNG);
        photo.setMimeType("image/png");
        // The first and third arguments are null. getPersonalPhoto(null) returns a wrapper whose
        // value is cast to Photo.
        profiles.createOrUpdatePersonalPhoto(null, photo, null);
        assertArrayEquals(PNG, ((Photo) profiles.getPersonalPhoto(null).getValue()).getPhoto());
        // The declared type image/PNG in capitals is accepted as well.
        photo.setMimeType("image/PNG");
        profiles.createOrUpdatePersonalPhoto(null, photo, null);
        // The declared type image/jpeg doesn't match the content and is refused with
        // BadArgumentException.
        photo.setMimeType("image/jpeg");
        assertThrows(BadArgumentException.class, () -> profiles.createOrUpdatePersonalPhoto(null, photo, null));
    }

    /** A contract feature an institution enrolled in is reported to others; one it lacks is not. */
    @Test
    void enrolledFeatureIsReported() {
        LifeSdkClient practice = Accounts.practice("Praxis U8");
        String id = practice.getSession().getCgmId();
        LifeSdkClient patient = Accounts.patient("u8");
        // hasAnalysisFeature is false before the practice enrolls in CGM_ANALYSIS, true
        // afterwards, and false for a null institution id.
        assertFalse(patient.hasAnalysisFeature(id));
        practice.getCachedAccountService().enrollInstitution(id, enrollment(new EnrollInstitution(), "CGM_ANALYSIS"));
        assertTrue(patient.hasAnalysisFeature(id));
        assertFalse(patient.hasAnalysisFeature(null));
    }

    /** A patient's feature is reported by its identity; a person that can't be hashed has none. */
    @Test
    void participantFeatureByIdentity() throws Exception {
        String user = Accounts.newUsername("u8p");
        Person person = person("U8");
        // The patient is registered with the same person object that the contract check later
        // uses, then enrolls in DIARY.
        StandIn.lifeClient().getCachedRegistrationService().registerPatient(person, new RegisterPatient(), user, PASSWORD, true);
        Accounts.login(user, PASSWORD).getCachedAccountService().enrollPatient(enrollment(new EnrollPatient(), "DIARY"));
        ContractService contracts = Accounts.practice("Praxis U8p").getCachedContractService();
        // hasParticipantFeature returns a non-null result for an enrolled feature, and null for a
        // feature not enrolled or for an empty Person.
        assertNotNull(contracts.hasParticipantFeature(person, "DIARY"));
        assertNull(contracts.hasParticipantFeature(person, "OTHER"));
        assertNull(contracts.hasParticipantFeature(new Person(), "DIARY"));
        // A null institution with an empty service list reports false.
        assertFalse(contracts.hasInstitutionFeaturesForServices(null, List.of(), true));
    }

    /**
     * Builds a fixed person whose family name gets System.nanoTime() appended, so the names differ
     * between calls. Tests that check the exact family name therefore compare by prefix.
     */
    private static Person person(String familyName) {
        Person person = new Person();
        person.setGivenName("Max");
        person.setFamilyName(familyName + "-" + System.nanoTime());
        person.setDateOfBirth(new LocalDate(1980, 5, 17));
        Address address = new Address();
        address.setStreet("Hauptstr.");
        address.setHouseNumber("1");
        address.setPostalCode("56068");
        address.setCity("Koblenz");
        person.setAddress(address);
        return person;
    }

    /**
     * A pro user of kind ASSISTANT with a username from Accounts.newUsername for the given prefix.
     */
    private static ProUser proUser(String prefix) {
        ProUser proUser = new ProUser();
        proUser.setUserName(Accounts.newUsername(prefix));
        proUser.setAccountType(ProUserType.ASSISTANT);
        return proUser;
    }

    /**
     * Adds one module data with the given identifier under service LIFE. An EnrollInstitution gets
     * both directly; any other argument is cast to EnrollPatient, so other types fail with
     * ClassCastException. Each call sets a new service with the same identifier, and the module
     * lists accumulate.
     */
    private static <T> T enrollment(T enrollment, String module) {
        Service service = new Service();
        service.setIdentifier("LIFE");
        ContractEnrollmentData data = new ContractEnrollmentData();
        data.setIdentifierOfDesiredCMT(module);
        // Both types have the same setters, so the branch only decides the cast.
        if (enrollment instanceof EnrollInstitution) {
            ((EnrollInstitution) enrollment).setService(service);
            ((EnrollInstitution) enrollment).getContractModuleEnrollmentDatas().add(data);
        } else {
            ((EnrollPatient) enrollment).setService(service);
            ((EnrollPatient) enrollment).getContractModuleEnrollmentDatas().add(data);
        }
        // Returns the argument itself, so calls can be nested to add several modules to one
        // enrollment.
        return enrollment;
    }
}
