/*
 * Part of the platform stand-in (see PlatformStandIn): the account-side answers that need more than the generic
 * dispatcher. Contract features: a participant has, per service, the contract modules (identifierOfDesiredCMT) it
 * was enrolled in by enrollPatient, enrollInstitution or an executed prepared enrollment; hasParticipantFeature
 * finds the patient by the identity hash of its registered personal data. Identification: startIdentification opens
 * a case at the provider, getProviderCaseInfo lists the cases of a patient at an institution. Service PIN: one per
 * participant, replaced by createServicePin.
 */
package platformstandin;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.ProviderInformation;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.ContractEnrollmentData;
import com.jalmenex.life.contract.dto.ContractStatus;
import com.jalmenex.life.contract.dto.EnrollInstitution;
import com.jalmenex.life.contract.dto.EnrollPatient;
import com.jalmenex.life.contract.dto.NetworkState;
import com.jalmenex.life.contract.dto.Service;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.participant.dto.ServicePin;
import com.jalmenex.life.participant.identhash.HashUtils;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    private final Map<String, ServicePin> pins = new ConcurrentHashMap<>();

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
            String jumpUrl = standIn.getBaseUrl() + "/ident/" + request.getIdentificationProvider() + "/" + caseId;
            cases.computeIfAbsent(request.getPatientCgmUid() + "\n" + request.getInstitutionCgmUid(), k -> new ArrayList<>())
                .add(ProviderInformation.create(request.getIdentificationProvider(), "STARTED", caseId, jumpUrl, 0,
                    LocalDateTime.now()));
            return IdentificationStartedResult.caseWasStarted(jumpUrl);
        });
        d.handle("IdentService.getProviderCaseInfo", (s, m, a) -> {
            GetProviderCaseInfoRequest request = (GetProviderCaseInfoRequest) a[0];
            s.loggedIn();
            return ProviderCaseInfoResult.create(new ArrayList<>(
                cases.getOrDefault(request.getPatientCgmUid() + "\n" + request.getInstitutionCgmUid(), List.of())));
        });
        d.handle("IdentificationService.createServicePin", (s, m, a) -> {
            ServicePin pin = new ServicePin();
            pins.put(s.loggedIn(), pin);
            return pin;
        });
        d.handle("IdentificationService.getServicePin", (s, m, a) -> pins.get(a[0] != null ? a[0] : s.loggedIn()));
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

    private void enroll(PlatformStandIn.Session session, EnrollPatient enrollment) {
        String participant = enrollment.getPatientUid() != null ? enrollment.getPatientUid() : session.loggedIn();
        standIn.dispatcher.keepAll(participant, enrollment);
        addFeatures(participant, enrollment.getService(), enrollment.getContractModuleEnrollmentDatas());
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
