/*
 * Part of the platform stand-in (see PlatformStandIn): the account-side answers that need more than the generic
 * dispatcher. Contract features: a participant has, per service, the contract modules (identifierOfDesiredCMT) it
 * was enrolled in by enrollPatient, enrollInstitution or an executed or confirmed prepared enrollment (the confirmation
 * adds the account's registration task); hasParticipantFeature finds the patient by the identity hash of its
 * registered personal data, hasContract answers whether a participant has any. Identification: startIdentification
 * (IdentService's; IdentificationService's for the caller, with its case id) opens a case at the provider, whose page
 * (the jump URL) the patient identifies on by signing in to its account; updateCaseStatus takes over the case's status
 * there (IDENTIFIED); getProviderCaseInfo lists the cases of a patient at an institution. An institution that finishes
 * the identification of a participant (finishExternalIdentification, identifyPatient) is one it is identified by.
 * Service PIN: one per participant, replaced by createServicePin. Token tasks: what the platform's mails carry (an
 * institution's activation code, a requested account's registration, an unlock code, an invitation, a managed
 * account's upgrade ...) is a TokenTask mailed to its recipient (PlatformStandIn.mails); it is done with a
 * token signed by a credential of its participant or with its task token (the challenge of the credential it carries,
 * claim type TaskToken): the requested account is created, a managed account or a username gets its credential, a new
 * password replaces the old one. A participant's credential expires when the first of its credentials does.
 * Institutions and HCPs are looked up by their participant id and updated in place; AccessControlService.getOrganization
 * answers a plain Organization. An invitation token (of a patient or a physician, mailed or texted) and a request for
 * write access name the inviting organization. A DocCheck token is a task mailed to its caller, so is the link to the
 * data-export tool; a rejected direct payment is announced to each participant named.
 */
package platformstandin;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.ProviderInformation;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.ContractStatus;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.NetworkState;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.participant.dto.ExternalIdentification;
import com.jalmenex.life.participant.dto.ServicePin;
import com.jalmenex.life.participant.identhash.HashUtils;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.PublicCredential;
import com.jalmenex.life.practice.dto.Physician;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.DocCheckTokenResult;
import com.jalmenex.life.security.dto.EnrollmentConfirmation;
import com.jalmenex.life.security.dto.Invitation;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.dto.ManagedAccountWorkflowStatus;
import com.jalmenex.life.security.dto.PatientEnrollmentConfirmation;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.PreparedPatientDataEncrypted;
import com.jalmenex.life.security.dto.RegistrationResult;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.ClaimExistsException;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Organization;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.sun.net.httpserver.HttpExchange;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.security.SecureRandom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.joda.time.LocalDateTime;

/**
 * Contract features, prepared enrollments, identification cases and service PINs of the stand-in.
 */
class AccountHandlers {

    /** Features (contract module identifiers) by participant and service identifier. */
    private final Map<String, Map<String, Set<String>>> features = new ConcurrentHashMap<>();

    /** Prepared enrollments by the name they were prepared for. */
    private final Map<String, List<EnrollPatient>> prepared = new ConcurrentHashMap<>();

    /** Identification cases by patient and institution. */
    private final Map<String, List<ProviderInformation>> cases = new ConcurrentHashMap<>();

    /** An identification case at its provider: its patient and its status there. */
    private static final class ProviderCase {
        final String patient;
        volatile String status = "STARTED";

        ProviderCase(String patient) {
            this.patient = patient;
        }
    }

    /** The identification cases at their provider, by case id. */
    private final Map<String, ProviderCase> providerCases = new ConcurrentHashMap<>();

    private final Map<String, ServicePin> pins = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();

    /** Open token tasks by their id. */
    private final Map<String, TokenTask> tasks = new ConcurrentHashMap<>();

    /** The context state a requested account was sent with (encrypted for its credential), by participant. */
    private final Map<String, byte[]> contextStates = new ConcurrentHashMap<>();

    /** The institutions that finished the identification of a participant, by participant. */
    private final Map<String, Set<String>> identifiedBy = new ConcurrentHashMap<>();


    private final PlatformStandIn standIn;

    AccountHandlers(PlatformStandIn standIn) {
        this.standIn = standIn;
        Dispatcher d = standIn.dispatcher;
        d.handle("AccountService.enrollPatient", (s, m, a) -> {
            enroll(s, (EnrollPatient) a[0]);
            return null;
        });
        d.handle("AccountService.enrollInstitution", (s, m, a) -> {
            EnrollInstitution enrollment = (EnrollInstitution) a[1];
            d.keepAll(s.loggedIn(), enrollment);
            addFeatures((String) a[0], enrollment.getService(), enrollment.getContractModuleEnrollmentDatas());
            return null;
        });
        d.handle("AccountService.prepareEnrollment", (s, m, a) -> {
            if (((EnrollPatient) a[2]).getPatientUid() == null) {
                ((EnrollPatient) a[2]).setPatientUid((String) a[1]);
            }
            prepared.computeIfAbsent((String) a[0], k -> new ArrayList<>()).add((EnrollPatient) a[2]);
            return null;
        });
        d.handle("AccountService.findPreparedEnrollments", (s, m, a) -> new ArrayList<>(prepared.getOrDefault(a[0], List.of())));
        d.handle("AccountService.deletePreparedEnrollments", (s, m, a) -> prepared.remove(a[0]));
        d.handle("AccountService.executeEnrollment", (s, m, a) -> {
            for (EnrollPatient enrollment : prepared.getOrDefault(a[0], List.of())) {
                enroll(s, enrollment);
            }
            prepared.remove(a[0]);
            return null;
        });
        // a login result carries the participant's features per service, as enrolled
        d.onAnswer((s, answer) -> {
            if (answer instanceof LoginResult && ((LoginResult) answer).getFeaturesPerServices() == null
                && features.containsKey(((LoginResult) answer).getCgmId())) {
                Map<String, Collection<String>> byService = new HashMap<>();
                features.getOrDefault(((LoginResult) answer).getCgmId(), Map.of()).forEach((k, v) -> byService.put(k, new ArrayList<>(v)));
                ((LoginResult) answer).setFeaturesPerServices(byService);
            }
        });
        d.handle("ContractService.hasFeature", (s, m, a) -> features(s, (String) a[0]).contains(a[1]));
        d.handle("ContractService.hasFeatures", (s, m, a) -> {
            Set<String> found = new HashSet<>(features(s, (String) a[0]));
            found.retainAll((Collection<?>) a[1]);
            return found;
        });
        d.handle("ContractService.hasParticipantFeature", (s, m, a) -> {
            s.loggedIn();
            for (Patient patient : d.all(Patient.class)) {
                if (a[0].equals(hash(patient)) && features(s, patient.getCgmId()).contains(a[1])) {
                    return a[2] != null ? a[2] : a[1];
                }
            }
            return null;
        });
        // the caller's status in a service (DTL ...): active with one active module per enrolled feature, else not enrolled
        d.handle("ContractService.getServiceStatusOfParticipant", (s, m, a) -> status(s.loggedIn(), (String) a[0]));
        // a participant's status in a service (the caller's where none is named)
        d.handle("ContractService.getServiceStatus", (s, m, a) -> {
            String caller = s.loggedIn();
            return status(a[0] != null ? (String) a[0] : caller, (String) a[2]);
        });
        d.handle("ContractService.hasInstitutionFeaturesForServices", (s, m, a) -> {
            String institution = s.loggedIn();
            Map<String, Set<String>> byService = features.getOrDefault(a[0] != null ? a[0] : institution, Map.of());
            for (Object service : (Collection<?>) a[1]) {
                if (byService.getOrDefault(service, Set.of()).contains(a[3])) {
                    return true;
                }
            }
            return false;
        });
        d.handle("IdentService.startIdentification", (s, m, a) -> {
            StartIdentificationServiceRequest request = (StartIdentificationServiceRequest) a[0];
            s.loggedIn();
            String caseId = Dispatcher.newId();
            String jumpUrl = providerCase(request.getIdentificationProvider(), caseId, request.getPatientCgmUid());
            cases.computeIfAbsent(request.getPatientCgmUid() + "\n" + request.getInstitutionCgmUid(), k -> new ArrayList<>())
                .add(ProviderInformation.create(request.getIdentificationProvider(), "STARTED", caseId, jumpUrl, 0,
                    LocalDateTime.now()));
            return IdentificationStartedResult.caseWasStarted(jumpUrl);
        });
        // the caller's case of the id at the provider (the client), with its page
        d.handle("IdentificationService.startIdentification", (s, m, a) -> {
            if (a[1] == null) {
                throw new BadArgumentException("An identification needs its case id");
            }
            com.jalmenex.life.participant.dto.IdentificationStartedResult result =
                new com.jalmenex.life.participant.dto.IdentificationStartedResult();
            result.setUrl(providerCase((String) a[0], (String) a[1], s.loggedIn()));
            result.setIdentId((String) a[1]);
            return result;
        });
        d.handle("IdentService.getProviderCaseInfo", (s, m, a) -> {
            GetProviderCaseInfoRequest request = (GetProviderCaseInfoRequest) a[0];
            s.loggedIn();
            return ProviderCaseInfoResult.create(new ArrayList<>(
                cases.getOrDefault(request.getPatientCgmUid() + "\n" + request.getInstitutionCgmUid(), List.of())));
        });
        // the case takes over the status it has at its provider
        d.handle("IdentService.updateCaseStatus", (s, m, a) -> {
            UpdateCaseStatusRequest request = (UpdateCaseStatusRequest) a[0];
            s.loggedIn();
            ProviderInformation info = cases.entrySet().stream().filter(e -> e.getKey().startsWith(request.getPatientCgmUid() + "\n"))
                .flatMap(e -> e.getValue().stream()).filter(c -> c.getCaseId().equals(request.getCaseId())
                    && c.getIdentificationProvider().equals(request.getIdentificationProvider())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No identification case " + request.getCaseId()));
            info.setStatus(providerCases.get(request.getCaseId()).status);
            info.setLastModified(LocalDateTime.now());
            return null;
        });
        d.handle("IdentificationService.createServicePin", (s, m, a) -> {
            ServicePin pin = new ServicePin();
            pin.setPin(String.format("%06d", random.nextInt(1_000_000)));
            pins.put(s.loggedIn(), pin);
            return pin;
        });
        d.handle("IdentificationService.getServicePin", (s, m, a) -> pins.get(a[0] != null ? a[0] : s.loggedIn()));

        // registrations: an institution waits for the activation code mailed to it; a requested account gets its registration mail
        for (String name : List.of("registerInstitution", "registerPractice", "registerPracticeExtended", "registerPharmacy",
            "registerPharmacyExtended", "registerInsurance", "registerInsuranceExtended", "registerClearingHouse")) {
            d.handle("AccountService." + name, (s, m, a) -> {
                Object result = standIn.auth.register(s, m, a);
                String id = result instanceof RegistrationResult ? ((RegistrationResult) result).getCgmId() : (String) result;
                standIn.auth.awaitingActivation.add(id);
                task(id, PatientTask.REGISTRATION, id, null);
                return result;
            });
        }
        d.handle("AccountService.activateInstitution", (s, m, a) -> {
            take((String) a[1], PatientTask.REGISTRATION, (String) a[0]);
            standIn.auth.awaitingActivation.remove(a[0]);
            return null;
        });
        d.handle("AccountService.requestAccountExtended", (s, m, a) -> {
            standIn.auth.register(s, m, a);
            Credential credential = (Credential) a[2];
            task(credential.getClaim(), PatientTask.REGISTRATION, credential.getParticipant(), credential);
            if (a[9] != null) {
                contextStates.put(credential.getParticipant(), (byte[]) a[9]);
            }
            return null;
        });
        // the requested account's registration is done with its password (or the registration's task token)
        d.handle("AccountService.createAccount", (s, m, a) -> {
            standIn.auth.signedBy(s, (AuthToken) a[1], (String) a[0]);
            TokenTask task = Optional.ofNullable(open(PatientTask.REGISTRATION, (String) a[0]))
                .orElseThrow(() -> new ElementNotFoundException("No account request of " + a[0] + " waits for its registration"));
            take(task.getId(), PatientTask.REGISTRATION, (String) a[0]);
            return preparedData((String) a[0], contextStates.remove(a[0]));
        });
        // the registration mail of the account requested with the username goes out again (also when a practice asks)
        for (String name : List.of("AccountService.resendRequestAccountEmail", "PracticePatientService.resendConfirmationEmail")) {
            d.handle(name, (s, m, a) -> {
                TokenTask task = tasks.values().stream().filter(t -> PatientTask.REGISTRATION.name().equals(t.getType())
                    && t.getCredential() != null && a[0].equals(t.getCredential().getClaim())).findFirst()
                    .orElseThrow(() -> new ElementNotFoundException("No account request of " + a[0] + " waits for its registration"));
                mail((String) a[0], task.getId());
                return null;
            });
        }
        d.handle("AccountService.requestPasswordUnlockCode", (s, m, a) -> {
            Credential credential = standIn.auth.credential((String) a[0], "UN/PW");
            if (credential == null) {
                throw new ElementNotFoundException("No account " + a[0]);
            }
            task((String) a[0], PatientTask.PASSWORD_UNLOCK, credential.getParticipant(), credential);
            return null;
        });
        d.handle("AuthenticationService.getTokenTask", (s, m, a) -> tokenTask((String) a[0]));
        standIn.auth.taskCredential = id -> Optional.ofNullable(tasks.get(id)).map(TokenTask::getCredential).orElse(null);
        // a task confirmed with a token of its participant (or its task token) is done; a credential sent along replaces
        // the participant's credential of its claim type (a new password, a username)
        d.handle("AuthenticationService.confirmTokenTask", (s, m, a) -> {
            TokenTask task = tokenTask((String) a[0]);
            standIn.auth.signedBy(s, (AuthToken) a[1], task.getCgmId());
            tasks.remove(a[0]);
            if (a[2] != null) {
                standIn.auth.replaceCredential(task.getCgmId(), (Credential) a[2]);
            }
            return null;
        });
        // a username requested with a token of the participant (its super-PIN) waits for its confirmation (registerUsername)
        d.handle("AuthenticationService.requestUsername", (s, m, a) -> {
            Credential signer = standIn.auth.signedBy(s, (AuthToken) a[0]);
            Credential credential = (Credential) a[2];
            Credential existing = standIn.auth.credential(credential.getClaim(), credential.getClaimType());
            if (existing != null && !signer.getParticipant().equals(existing.getParticipant())) {
                throw new ClaimExistsException(credential.getClaim(), credential.getClaimType());
            }
            credential.setParticipant(signer.getParticipant());
            task(credential.getClaim(), PatientTask.REGISTRATION_LIFE_CREATE_USERNAME, signer.getParticipant(), credential);
            return null;
        });

        // managed (custodian client) accounts: an upgrade to an own username waits for its confirmation
        d.handle("AccountService.requestManagedAccountUpgrade", (s, m, a) -> {
            s.loggedIn();
            Credential credential = (Credential) a[0];
            Dispatcher.refuseIf(credential.getClaim() == null, "The credential names no username");
            if (standIn.auth.credential(credential.getClaim(), credential.getClaimType()) != null) {
                throw new ClaimExistsException(credential.getClaim(), credential.getClaimType());
            }
            credential.setParticipant((String) a[1]);
            task(credential.getClaim(), PatientTask.UPGRADE_MANAGED_ACCOUNT, (String) a[1], credential);
            return null;
        });
        d.handle("AccountService.getManagedAccountWorkflowStatus", (s, m, a) -> {
            if (!standIn.auth.isAccount((String) a[0])) {
                throw new ElementNotFoundException("No account " + a[0]);
            }
            return tasks.values().stream().anyMatch(t -> PatientTask.UPGRADE_MANAGED_ACCOUNT.name().equals(t.getType())
                && a[0].equals(t.getCgmId())) ? ManagedAccountWorkflowStatus.UPGRADE_REQUESTED : ManagedAccountWorkflowStatus.NONE;
        });
        // the upgrade confirmed with the task token of the requested username: the managed account logs in with it
        d.handle("AccountService.upgradeManagedAccount", (s, m, a) -> {
            standIn.auth.signedBy(s, (AuthToken) a[1], Optional.ofNullable(tasks.get(a[0])).map(TokenTask::getCgmId).orElse(null));
            TokenTask task = take((String) a[0], PatientTask.UPGRADE_MANAGED_ACCOUNT, null);
            standIn.auth.replaceCredential(task.getCgmId(), (Credential) a[2]);
            EnrollPatient enrollment = (EnrollPatient) a[3];
            if (enrollment.getPatientUid() == null) {
                enrollment.setPatientUid(task.getCgmId());
            }
            enroll(s, enrollment);
            return preparedData(task.getCgmId(), null);
        });

        // institutions and HCPs by their participant id
        d.handle("ParticipantLookupService.getOrganization", (s, m, a) -> {
            s.loggedIn();
            return Optional.ofNullable(organization((String) a[0]))
                .orElseThrow(() -> new ElementNotFoundException("No institution " + a[0]));
        });
        d.handle("ParticipantLookupService.findOrganization", (s, m, a) -> {
            s.loggedIn();
            return organization((String) a[0]);
        });
        // the declared type: a copy of the kept organization (an Insurance, a Practice ...) with its properties
        d.handle("AccessControlService.getOrganization", (s, m, a) -> {
            s.loggedIn();
            Organization organization = new Organization();
            update(Optional.ofNullable(organization((String) a[0]))
                .orElseThrow(() -> new ElementNotFoundException("No organization " + a[0])), organization);
            return organization;
        });
        d.handle("AccountService.updateInstitution", (s, m, a) -> {
            s.loggedIn();
            String id = ((GenericOrganization) a[0]).getCgmUid();
            update(a[0], d.all(Organization.class).stream().filter(o -> id != null && id.equals(o.getCgmUid())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No institution " + id)));
            return organization(id);
        });
        d.handle("AccountService.updateHcp", (s, m, a) -> {
            s.loggedIn();
            String id = ((Hcp) a[0]).getCgmId();
            Hcp kept = d.all(Hcp.class).stream().filter(h -> id != null && id.equals(h.getCgmId())).findFirst()
                .orElseThrow(() -> new ElementNotFoundException("No HCP " + id));
            update(a[0], kept);
            return kept;
        });
        d.handle("ParticipantService.getCredential", (s, m, a) -> {
            s.loggedIn();
            Participant participant = d.all(Participant.class).stream().filter(p -> p.getId() != null && p.getId().equals(a[0]))
                .findFirst().orElseThrow(() -> new ElementNotFoundException("No participant " + a[0]));
            PublicCredential credential = (PublicCredential) Dispatcher.convert(participant, PublicCredential.class);
            credential.setParticipant(participant.getId());
            return credential;
        });

        // the expiration of the participant's credential that expires first (none: null)
        d.handle("CredentialService.getExpirationDate", (s, m, a) -> d.all(Credential.class).stream()
            .filter(c -> a[0].equals(c.getParticipant()) && c.getValidUntil() != null).map(Credential::getValidUntil)
            .min(Comparator.naturalOrder()).orElse(null));

        // invitations: the token (in the onboarding URL and the mail) names the inviting organization until it is used
        d.handle("AccountService.createInvitation", (s, m, a) -> {
            Patient patient = (Patient) a[1];
            TokenTask task = invitation(s, (String) a[0], patient.getCgmId() != null ? patient.getCgmId() : (String) a[2],
                patient.getCgmId(), (String) a[2], patient.getPersonalData());
            Invitation invitation = new Invitation();
            invitation.setLabel(organization((String) a[0]).getName());
            invitation.setExternalToken((String) a[2]);
            invitation.setOnboardingUrl(standIn.getBaseUrl() + "/onboarding?token=" + task.getId());
            return invitation;
        });
        // the SDK sends the practice, the pro user to invite (its user name, the recipient), the physician and a token
        d.handle("AccountService.invitePhysician", (s, m, a) -> {
            Physician physician = (Physician) a[2];
            Person person = null;
            if (physician != null) {
                person = new Person();
                person.setTitle(physician.getTitle());
                person.setGivenName(physician.getFirstName());
                person.setFamilyName(physician.getLastName());
            }
            invitation(s, (String) a[0], a[1] != null ? (String) a[1] : (String) a[0], null, (String) a[3], person);
            return null;
        });
        // invitations by the caller mailed (or texted, to a phone number): the token carries the account invited (and the
        // enrollment code texted), or the registration data and activation token of the person invited
        d.handle("AccountService.sendInvitationWithCgmIdByEmail", (s, m, a) ->
            invitation(s, s.loggedIn(), (String) a[0], (String) a[1], null, null));
        d.handle("AccountService.sendInvitationWithCgmIdBySms", (s, m, a) ->
            invitation(s, s.loggedIn(), (String) a[0], (String) a[1], (String) a[3], null));
        d.handle("AccountService.sendInvitationWithRegistrationData", (s, m, a) ->
            invitation(s, s.loggedIn(), (String) a[1], null, (String) a[2], (Person) a[3]));
        // the account's registration, requested and not finished yet, goes to the destination named
        d.handle("AccountService.sendInvitationToFinishStartedRegistration", (s, m, a) -> {
            s.loggedIn();
            TokenTask task = Optional.ofNullable(open(PatientTask.REGISTRATION, (String) a[2]))
                .orElseThrow(() -> new ElementNotFoundException("No registration of " + a[2] + " waits to be finished"));
            mail((String) a[1], task.getId());
            return null;
        });
        // the account of the username is asked to grant the caller write access (grantAccessForOrganizationByToken)
        d.handle("AccountService.requestWriteAccess", (s, m, a) -> {
            Credential account = Optional.ofNullable(standIn.auth.credential((String) a[0], "UN/PW"))
                .orElseThrow(() -> new ElementNotFoundException("No account " + a[0]));
            invitation(s, s.loggedIn(), (String) a[0], account.getParticipant(), null, null)
                .setType(PatientTask.REQUEST_WRITE_ACCESS.name());
            return null;
        });
        // each participant named learns that its direct payment's invoice documents were rejected by the caller
        d.handle("AccountService.sendDirectPaymentRejectedMails", (s, m, a) -> {
            String caller = s.loggedIn();
            Dispatcher.refuseIf(a[0] == null, "No participants named");
            for (Object participant : (Collection<?>) a[0]) {
                task((String) participant, PatientTask.DIRECT_PAYMENT_REJECTED, (String) participant, null)
                    .setInviterCgmId(caller);
            }
            return null;
        });
        // the caller gets the link to the data-export tool of this server
        d.handle("AccountService.sendDataExportToolLink", (s, m, a) -> {
            mail(s.loggedIn(), standIn.getBaseUrl() + "/dataexport");
            return null;
        });
        d.handle("AccountService.findOrganizationByToken", (s, m, a) -> {
            TokenTask task = tasks.get(a[0]);
            GenericOrganization organization = task == null ? null : organization(task.getInviterCgmId());
            if (organization == null) {
                throw new ElementNotFoundException("No organization has the token " + a[0]);
            }
            Organization result = new Organization();
            update(organization, result);
            return result;
        });
        d.handle("AccountService.deleteTempDataByToken", (s, m, a) -> tasks.remove(a[0]));
        // the identification of a participant registered by an institution, finished by it (also by its deprecated name)
        for (String name : List.of("finishExternalIdentification", "finishExternaIdentification")) {
            d.handle("AccountService." + name, (s, m, a) -> identified(s, (String) a[0]));
        }
        d.handle("IdentificationService.identifyPatient", (s, m, a) -> identified(s, ((ExternalIdentification) a[0]).getCgmId()));
        d.handle("IdentificationService.isIdentifiedParticipant", (s, m, a) -> identifiedBy.containsKey(s.loggedIn()));
        d.handle("ProfileService.getIdentifiedInstitutions", (s, m, a) ->
            new ArrayList<>(identifiedBy.getOrDefault(s.loggedIn(), Set.of())));
        d.handle("AccountService.confirmPatientEnrollmentConfirmation", (s, m, a) -> confirmEnrollments(s, (String) a[0],
            (Collection<?>) a[1]));
        d.handle("AccountService.confirmPatientEnrollment", (s, m, a) -> confirmEnrollments(s,
            ((PatientEnrollmentConfirmation) a[0]).getUsername(), ((PatientEnrollmentConfirmation) a[0]).getEnrolments()));
        // the open registration tasks of the account of the username
        d.handle("AccountService.findRegistrationPatientTasksByUsername", (s, m, a) -> {
            s.loggedIn();
            Credential credential = standIn.auth.credential((String) a[0], "UN/PW");
            return tasks.values().stream().filter(t -> credential != null && credential.getParticipant().equals(t.getCgmId()))
                .map(t -> PatientTask.valueOf(t.getType())).filter(PatientTask::isRegistrationTask).collect(Collectors.toList());
        });
        // a DocCheck token is a task of the caller, mailed to it and answered
        d.handle("AccountService.requestDocCheckToken", (s, m, a) -> {
            DocCheckTokenResult result = new DocCheckTokenResult();
            result.setToken(task(s.loggedIn(), PatientTask.DOC_CHECK_TOKEN, s.cgmId, null).getId());
            return result;
        });
        d.handle("ProfileService.hasContract", (s, m, a) -> !features(s, a[0] != null ? (String) a[0] : s.loggedIn()).isEmpty());
    }

    /**
     * The enrollments prepared for a username are enrolled in the contract modules confirmed, and the account gets its
     * registration task.
     */
    private Object confirmEnrollments(PlatformStandIn.Session session, String username, Collection<?> confirmations) {
        List<EnrollPatient> enrollments = username == null ? null : prepared.remove(username);
        if (enrollments == null) {
            throw new ElementNotFoundException("No enrollment is prepared for " + username);
        }
        Set<String> confirmed = new HashSet<>();
        for (Object confirmation : confirmations) {
            confirmed.add(((EnrollmentConfirmation) confirmation).getIdentifierOfDesiredCMT());
        }
        String participant = null;
        for (EnrollPatient enrollment : enrollments) {
            enrollment.getContractModuleEnrollmentDatas().removeIf(data -> !confirmed.contains(data.getIdentifierOfDesiredCMT()));
            participant = enroll(session, enrollment);
        }
        task(username, PatientTask.REGISTRATION, participant, null);
        return null;
    }

    /** An invitation by the organization, mailed to the recipient: its token names the organization until it is used. */
    private TokenTask invitation(PlatformStandIn.Session session, String organizationId, String recipient, String cgmId,
        String externalIdent, Person person) {
        session.loggedIn();
        if (organization(organizationId) == null) {
            throw new ElementNotFoundException("No institution " + organizationId);
        }
        TokenTask task = task(recipient, PatientTask.INVITATION, cgmId, null);
        task.setInviterCgmId(organizationId);
        task.setExternalIdent(externalIdent);
        task.setPersonalData(person);
        return task;
    }

    /** A new identification case of the patient at the provider: its page (jump URL). */
    private String providerCase(String provider, String caseId, String patient) {
        providerCases.put(caseId, new ProviderCase(patient));
        return standIn.portalUrl("/ident/" + provider + "/" + caseId);
    }

    /** The participant identified by the caller institution. */
    private Object identified(PlatformStandIn.Session session, String participant) {
        String institution = session.loggedIn();
        if (!standIn.auth.isAccount(participant)) {
            throw new ElementNotFoundException("No participant " + participant);
        }
        identifiedBy.computeIfAbsent(participant, k -> ConcurrentHashMap.newKeySet()).add(institution);
        return null;
    }

    /** The identification provider's page of a case (its jump URL): its patient identifies there by signing in. */
    void handleIdentification(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            ProviderCase providerCase = providerCases.get(path.substring(path.lastIndexOf('/') + 1));
            standIn.auth.signInPage(exchange, providerCase == null ? null : path, (c, keys) -> {
                if (!c.getParticipant().equals(providerCase.patient)) {
                    return false;
                }
                providerCase.status = "IDENTIFIED";
                PlatformStandIn.send(exchange, 200, Auth.HTML,
                    Auth.page("Identified", "<p id=\"identified\">You are identified. You can close this window.</p>"));
                return true;
            });
        } finally {
            exchange.close();
        }
    }

    /** A new token task of the participant, mailed to the recipient (participant id, user name or address). */
    TokenTask task(String recipient, PatientTask type, String cgmId, Credential credential) {
        TokenTask task = new TokenTask();
        task.setId(Dispatcher.newId());
        task.setType(type.name());
        task.setCgmId(cgmId);
        task.setCredential(credential);
        tasks.put(task.getId(), task);
        mail(recipient, task.getId());
        return task;
    }

    /** The open token task of the id. */
    TokenTask tokenTask(String id) {
        return Optional.ofNullable(tasks.get(id)).orElseThrow(() -> new ElementNotFoundException("No token task " + id));
    }

    /** Takes the open token task of the id and type (of the participant, if one is named): it is used once. */
    TokenTask take(String id, PatientTask type, String cgmId) {
        TokenTask task = id == null ? null : tasks.get(id);
        if (task == null || !type.name().equals(task.getType()) || (cgmId != null && !cgmId.equals(task.getCgmId()))) {
            throw new ElementNotFoundException("No " + type + " code " + id);
        }
        tasks.remove(id);
        return task;
    }

    /** The open token task of the type for the participant, or null. */
    TokenTask open(PatientTask type, String cgmId) {
        return tasks.values().stream().filter(t -> type.name().equals(t.getType()) && cgmId.equals(t.getCgmId())).findFirst()
            .orElse(null);
    }

    private PreparedPatientDataEncrypted preparedData(String participant, byte[] contextState) {
        PreparedPatientDataEncrypted data = new PreparedPatientDataEncrypted();
        data.setCgmUid(participant);
        standIn.dispatcher.all(Patient.class).stream().filter(p -> participant.equals(p.getCgmId())).findFirst()
            .ifPresent(p -> data.setCgmNumber(p.getCgmNumber()));
        data.setContextStateEncrypted(contextState);
        return data;
    }

    void mail(String recipient, String text) {
        standIn.mail(recipient, text);
    }

    /** The registered organization (practice, pharmacy, insurance ...) of the participant id, as institution; else null. */
    GenericOrganization organization(String id) {
        for (Organization o : standIn.dispatcher.all(Organization.class)) {
            if (id != null && (id.equals(o.getCgmUid()) || id.equals(o.getId()))) {
                return (GenericOrganization) Dispatcher.convert(o, GenericOrganization.class);
            }
        }
        return null;
    }

    /** Takes over the properties the update sets. */
    private static void update(Object update, Object kept) {
        for (PropertyDescriptor p : Dispatcher.properties(update.getClass()).values()) {
            Object value = Dispatcher.get(update, p.getName());
            if (value != null) {
                Dispatcher.set(kept, p.getName(), value);
            }
        }
    }

    private ServiceStatus status(String participant, String serviceIdentifier) {
        Set<String> modules = features.getOrDefault(participant, Map.of()).getOrDefault(serviceIdentifier, Set.of());
        Service service = new Service();
        service.setIdentifier(serviceIdentifier);
        ServiceStatus status = new ServiceStatus();
        status.setService(service);
        status.setActivationStateOfContract(modules.isEmpty() ? NetworkState.NOT_ENROLLED : NetworkState.ACTIVE);
        status.setFeatures(new ArrayList<>(modules));
        List<ContractStatus> contracts = new ArrayList<>();
        for (String module : modules) {
            ContractStatus contract = new ContractStatus();
            contract.setIdentifierOfContractModuleType(module);
            contract.setActivationStateOfContractModule(ActivationState.ACTIVE);
            contracts.add(contract);
        }
        status.setContractStatus(contracts);
        return status;
    }

    /** Enrolls the participant (the caller, where none is named); answers the participant. */
    private String enroll(PlatformStandIn.Session session, EnrollPatient enrollment) {
        String participant = enrollment.getPatientUid() != null ? enrollment.getPatientUid() : session.loggedIn();
        standIn.dispatcher.keepAll(participant, enrollment);
        addFeatures(participant, enrollment.getService(), enrollment.getContractModuleEnrollmentDatas());
        return participant;
    }

    private void addFeatures(String participant, Service service, Collection<ContractEnrollmentData> modules) {
        Set<String> known = features.computeIfAbsent(participant, k -> new ConcurrentHashMap<>()).computeIfAbsent(
            service == null || service.getIdentifier() == null ? "" : service.getIdentifier(), k -> ConcurrentHashMap.newKeySet());
        for (ContractEnrollmentData module : modules == null ? Collections.<ContractEnrollmentData>emptyList() : modules) {
            if (module.getIdentifierOfDesiredCMT() != null) {
                known.add(module.getIdentifierOfDesiredCMT());
            }
        }
    }

    /** All features of a participant, over its services. */
    private Set<String> features(PlatformStandIn.Session session, String participant) {
        session.loggedIn();
        Set<String> result = new HashSet<>();
        features.getOrDefault(participant, Map.of()).values().forEach(result::addAll);
        return result;
    }

    private static String hash(Patient patient) {
        try {
            return patient.getPersonalData() == null ? null : HashUtils.computeHash(patient.getPersonalData(), null);
        } catch (NullPointerException incomplete) {
            return null;
        }
    }
}
