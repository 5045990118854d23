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

import org.joda.time.LocalDate;
import org.junit.jupiter.api.Test;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.RegisterPatient;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.mdm.core.personal.Photo;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserType;
import com.jalmenex.life.security.dto.RegisterInstitution;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.Address;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Person;

import testsupport.Accounts;
import testsupport.StandIn;

/** Account jobs U1-U8 against the platform stand-in. */
class AccountJobsTest {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 'I', 'H', 'D', 'R'};

    /** U1: an account requested with a username makes the username exist; the same username can't be requested again. */
    @Test
    void u1RequestedUsernameExists() throws Exception {
        String user = Accounts.newUsername("u1");
        AccountService accounts = StandIn.lifeClient().getCachedAccountService();
        assertFalse(accounts.usernameExists(user));
        accounts.requestAccountExtended(person("U1"), user, PASSWORD, new RegisterPatient(), null, null, null, null, null);
        assertTrue(accounts.usernameExists(user));
        assertThrows(ClaimExistsException.class, () -> accounts.requestAccountExtended(person("U1"), user, "Other-1234",
            new RegisterPatient(), null, null, null, null, null));
    }

    /** U1: the cgm number of a logged-in patient names its cgm id. */
    @Test
    void u1CgmNumberNamesCgmId() throws Exception {
        LifeSdkClient patient = Accounts.patient("u1n");
        assertEquals(patient.getSession().getCgmId(),
            patient.getCachedAccountService().getCgmIdByCgmNumber(patient.getSession().getCgmNumber()));
    }

    /** U2: an enrollment prepared for a name is found until it is executed. */
    @Test
    void u2PreparedEnrollmentIsFoundUntilExecuted() {
        String user = Accounts.newUsername("u2");
        LifeSdkClient patient = Accounts.patient(user, PASSWORD);
        AccountService accounts = patient.getCachedAccountService();
        accounts.prepareEnrollment(user, patient.getSession().getCgmId(), enrollment(new EnrollPatient(), "DIARY"));
        Collection<EnrollPatient> found = accounts.findPreparedEnrollments(user);
        assertEquals("DIARY", found.iterator().next().getContractModuleEnrollmentDatas().iterator().next()
            .getIdentifierOfDesiredCMT());
        accounts.executeEnrollment(user);
        assertTrue(accounts.findPreparedEnrollments(user).isEmpty());
    }

    /** U2: enrollment and invitation calls refuse missing arguments before they reach the platform. */
    @Test
    void u2RequiredArgumentsAreChecked() {
        AccountService accounts = StandIn.lifeClient().getCachedAccountService();
        assertThrows(BadArgumentException.class,
            () -> accounts.confirmPatientEnrollmentConfirmation("", Collections.emptyList()));
        assertThrows(BadArgumentException.class, () -> accounts.sendInvitationWithCgmIdByEmail("a@b.de", null, null, null));
    }

    /** U3: an institution registered is found by its id by another participant. */
    @Test
    void u3RegisteredInstitutionIsFound() {
        GenericOrganization org = new GenericOrganization();
        org.setName("Institut U3");
        String id = StandIn.lifeClient().getCachedRegistrationService().registerInstitution(org, new RegisterInstitution())
            .getCredential().getParticipant();
        LifeSdkClient patient = Accounts.patient("u3");
        assertEquals("Institut U3", patient.getCachedParticipantLookupService().getInstitution(id).getName());
    }

    /** U3: a patient can't be registered without any credential. */
    @Test
    void u3PatientNeedsACredential() {
        assertThrows(BadArgumentException.class, () -> StandIn.lifeClient().getCachedRegistrationService()
            .registerPatient(person("U3"), new RegisterPatient(), null, null, "UN/PW", false, true));
    }

    /** U4: a call-centre pro user registered logs in with its password; other kinds are refused. */
    @Test
    void u4CallCenterProUserLogsIn() throws Exception {
        String user = Accounts.newUsername("u4");
        RegistrationService registration = StandIn.lifeClient().getCachedRegistrationService();
        ProUser proUser = new ProUser();
        proUser.setUserName(user);
        proUser.setAccountType(ProUserType.CALL_CENTER);
        registration.registerProUser(proUser, PASSWORD);
        assertNotNull(StandIn.lifeClient().getCachedLoginService().proUserLogin(user, PASSWORD).getId());
        proUser.setAccountType(ProUserType.HCP);
        assertThrows(BadStateException.class, () -> registration.registerProUser(proUser, PASSWORD));
    }

    /** U5: an identification started is listed with its jump URL in the provider case info. */
    @Test
    void u5StartedIdentificationIsListed() {
        LifeSdkClient patient = Accounts.patient("u5");
        String institution = Accounts.practice("Praxis U5").getSession().getCgmId();
        StartIdentificationServiceRequest start = new StartIdentificationServiceRequest();
        start.setPatientCgmUid(patient.getSession().getCgmId());
        start.setInstitutionCgmUid(institution);
        start.setIdentificationProvider("VIDEO_IDENT");
        start.setIdentificationType("ONLINE");
        String jumpUrl = patient.getCachedIdentService().startIdentification(start).getJumpUrl();
        GetProviderCaseInfoRequest info = new GetProviderCaseInfoRequest();
        info.setPatientCgmUid(start.getPatientCgmUid());
        info.setInstitutionCgmUid(institution);
        assertEquals(jumpUrl, patient.getCachedIdentService().getProviderCaseInfo(info).getProviderInformations().get(0)
            .getJumpUrl());
        start.setInstitutionCgmUid(null);
        assertThrows(BadArgumentException.class, () -> patient.getCachedIdentService().startIdentification(start));
    }

    /** U5: the service PIN is created on first demand only; rolling makes a new one. */
    @Test
    void u5ServicePinIsCreatedOnce() {
        SupportService support = Accounts.patient("u5p").getSupportService();
        int created = StandIn.get().calls("IdentificationService.createServicePin");
        assertNotNull(support.getServicePin());
        assertNotNull(support.getServicePin());
        assertEquals(created + 1, StandIn.get().calls("IdentificationService.createServicePin"));
        assertNotNull(support.rollServicePin());
        assertEquals(created + 2, StandIn.get().calls("IdentificationService.createServicePin"));
    }

    /** U6: a participant looked up twice comes from the cache the second time, and again after its removal. */
    @Test
    void u6ParticipantComesFromCache() {
        String other = Accounts.registerPatient(Accounts.newUsername("u6o"), PASSWORD).getCgmUid();
        CachedParticipantService participants = (CachedParticipantService) Accounts
            .patient(Accounts.newUsername("u6"), PASSWORD).getCachedParticipantService();
        int calls = StandIn.get().calls("ParticipantService.getParticipant");
        Participant first = participants.getParticipant(other);
        assertEquals(other, first.getId());
        assertSame(first, participants.getParticipant(other));
        assertEquals(calls + 1, StandIn.get().calls("ParticipantService.getParticipant"));
        participants.removeParticipantFromCache(other);
        participants.getParticipant(other);
        assertEquals(calls + 2, StandIn.get().calls("ParticipantService.getParticipant"));
    }

    /** U6: getParticipants asks the platform only for the participants not cached yet. */
    @Test
    void u6ParticipantsFetchOnlyUncached() {
        String one = Accounts.registerPatient(Accounts.newUsername("u6a"), PASSWORD).getCgmUid();
        String two = Accounts.registerPatient(Accounts.newUsername("u6b"), PASSWORD).getCgmUid();
        CachedParticipantService participants = (CachedParticipantService) Accounts
            .patient(Accounts.newUsername("u6c"), PASSWORD).getCachedParticipantService();
        Participant cached = participants.getParticipant(one);
        Collection<Participant> both = participants.getParticipants(Arrays.asList(one, two));
        assertEquals(2, both.size());
        assertTrue(both.contains(cached));
        assertTrue(both.stream().anyMatch(p -> two.equals(p.getId())));
    }

    /** U7: a profile updated is read back. */
    @Test
    void u7ProfileIsReadBack() {
        ProfileService profiles = Accounts.patient("u7").getCachedProfileService();
        Profile profile = new Profile();
        profile.setGivenName("Erika");
        profile.setFamilyName("Mustermann");
        profiles.updateMyData(profile);
        assertEquals("Mustermann", profiles.getMyData().getFamilyName());
    }

    /** U7: a photo stored is read back; one whose content isn't its declared type is refused. */
    @Test
    void u7PhotoIsReadBack() throws Exception {
        ProfileService profiles = Accounts.patient("u7p").getCachedProfileService();
        Photo photo = new Photo();
        photo.setPhoto(PNG);
        photo.setMimeType("image/png");
        profiles.createOrUpdatePersonalPhoto(null, photo, null);
        assertArrayEquals(PNG, ((Photo) profiles.getPersonalPhoto(null).getValue()).getPhoto());
        photo.setMimeType("image/jpeg");
        assertThrows(BadArgumentException.class, () -> profiles.createOrUpdatePersonalPhoto(null, photo, null));
    }

    /** U8: a contract feature an institution enrolled in is reported to others; one it lacks is not. */
    @Test
    void u8EnrolledFeatureIsReported() {
        LifeSdkClient practice = Accounts.practice("Praxis U8");
        String id = practice.getSession().getCgmId();
        LifeSdkClient patient = Accounts.patient("u8");
        assertFalse(patient.hasAnalysisFeature(id));
        practice.getCachedAccountService().enrollInstitution(id, enrollment(new EnrollInstitution(), "CGM_ANALYSIS"));
        assertTrue(patient.hasAnalysisFeature(id));
        assertFalse(patient.hasAnalysisFeature(null));
    }

    /** U8: a patient's feature is reported by its identity; a person that can't be hashed has none. */
    @Test
    void u8ParticipantFeatureByIdentity() throws Exception {
        String user = Accounts.newUsername("u8p");
        Person person = person("U8");
        StandIn.lifeClient().getCachedRegistrationService().registerPatient(person, new RegisterPatient(), user, PASSWORD, true);
        Accounts.login(user, PASSWORD).getCachedAccountService().enrollPatient(enrollment(new EnrollPatient(), "DIARY"));
        ContractService contracts = Accounts.practice("Praxis U8p").getCachedContractService();
        assertNotNull(contracts.hasParticipantFeature(person, "DIARY"));
        assertNull(contracts.hasParticipantFeature(person, "OTHER"));
        assertNull(contracts.hasParticipantFeature(new Person(), "DIARY"));
        assertFalse(contracts.hasInstitutionFeaturesForServices(null, List.of(), true));
    }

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

    private static <T> T enrollment(T enrollment, String module) {
        Service service = new Service();
        service.setIdentifier("LIFE");
        ContractEnrollmentData data = new ContractEnrollmentData();
        data.setIdentifierOfDesiredCMT(module);
        if (enrollment instanceof EnrollInstitution) {
            ((EnrollInstitution) enrollment).setService(service);
            ((EnrollInstitution) enrollment).getContractModuleEnrollmentDatas().add(data);
        } else {
            ((EnrollPatient) enrollment).setService(service);
            ((EnrollPatient) enrollment).getContractModuleEnrollmentDatas().add(data);
        }
        return enrollment;
    }
}
