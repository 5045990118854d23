/*
 * Builds, encrypts and updates appointment records, and most branches depend on whether the
 * session user type is practice, ad hoc or patient. createAppointmentRequests turns booking
 * proposals into encrypted request pairs, and createAppointments prepares finished appointment
 * objects before handing them to the participant secret service for encryption.
 * updateAppointmentStatuses applies status transitions and copies stored fields back from the
 * existing records. computeAppointmentChanges merges a new version into the old one and reports
 * what kinds of change happened, and recordChangeType reduces that set to a single type. The
 * reminder helpers give reminders random ids, and the messaging service decides whether a new draw
 * is needed. Two static maps keep per-participant results of contract feature lookups across
 * calls.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.clickdoc.client.adapter.CachingKeyHandler;
import com.jalmenex.clickdoc.client.adapter.EncryptedPayloadCodec;
import com.jalmenex.clickdoc.client.adapter.OneWayKeyHandler;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.api.AppointmentConfigService;
import com.jalmenex.life.appointment.api.CalendarService;
import com.jalmenex.life.appointment.dto.AppointmentBrokerMetadataEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.BrokerType;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.OnboardingAppointmentStatus;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.RecurrencyType;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.dto.appointmenttypechain.ChainTypeFlag;
import com.jalmenex.life.appointment.rules.AppointmentRules;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentChange;
import com.jalmenex.life.appointment.chain.AppointmentCodes;
import com.jalmenex.life.appointment.chain.AppointmentExtras;
import com.jalmenex.life.appointment.chain.AppointmentRequestPair;
import com.jalmenex.life.appointment.chain.ExternalSource;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.client.CachedParticipantServiceImpl;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ValidationException;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.contract.dto.ActivationState;
import com.jalmenex.life.contract.dto.NetworkState;
import com.jalmenex.life.contract.dto.ParticipantType;
import com.jalmenex.life.contract.dto.ServiceStatus;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.messaging.api.NotificationService;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.security.api.AccountService;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.InsuranceData;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.Person;
import com.jalmenex.life.shared.cdm.Telecom;
import com.jalmenex.life.teleconsultation.api.ElViService;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.codec.binary.Hex;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * Stateless apart from the two package-visible feature caches below, so every method is static and
 * takes the client whose session decides the user type.
 */
public class AppointmentUtils
{
  /**
   * Pseudonym service name. The methods below pass the identical literal when they fetch pseudonym
   * data or stored bytes.
   */
  public static final String AIS_SERVICE_NAME = "AIS.eServices";
  /**
   * Maps a session participant id to the result of hasWebEdition. The contract service is asked
   * once per id, and later calls answer from this map.
   */
  static final Map<String, Boolean> webEditionCache = new HashMap();
  /**
   * Maps a session participant id to the result of hasForceNotificationFeature, filled the same
   * way as webEditionCache.
   */
  static final Map<String, Boolean> forceNotificationCache = new HashMap();
  /**
   * Service identifier that hasWebEdition accepts on an active contract.
   */
  public static final String WEBEDITION_FEATURE = "WEBEDITION";
  /**
   * WEB_ACCESS and the two ESERVICES_REMOTE identifiers are the feature names that
   * hasRemoteFeature treats as equivalent to the web edition service.
   */
  public static final String WEB_ACCESS_FEATURE = "WEB_ACCESS";
  public static final String ESERVICES_REMOTE_FEATURE = "ESERVICES_REMOTE";
  public static final String ESERVICES_REMOTE_ONLY_FEATURE = "ESERVICES_REMOTE_ONLY";
  /**
   * Feature name that hasForceNotificationFeature looks for on an active contract.
   */
  public static final String WEB_FORCE_NOTIFICATION_FEATURE = "WEB_FORCE_NOTIFICATION";
  
  /**
   * Decides whether a patient needs a forced notification. The answer is false for a null patient,
   * for an unidentified patient, and for a patient whose account is ACTIVE or INITIATED. A
   * practice session then reads its own institution config, and any other session gets true.
   * clearPatientIfUnused removes the patient only when this returns true.
   */
  public static boolean isForcedNotificationNeeded(ClickdocClient client, Patient patient, @Nullable byte[] aisEservicesData) {
    if (patient == null) {
      return false;
    }
    
    if (isUnidentifiedPatient(patient, aisEservicesData)) {
      return false;
    }
    
    if (isPatientActivated(patient, client, new ActivationState[] { ActivationState.ACTIVE, ActivationState.INITIATED })) {
      return false;
    }
    
    // Only practices can switch this off. The institution config is loaded on every call, with no
    // caching.
    if (client.getSession().getUserType() == UserType.PRACTICE) {
      InstitutionAdminService service = client.getServiceLocator().getService("Participant", InstitutionAdminService.class);
      InstitutionConfig serviceSync = service.getInstitutionConfig(client.getSession().getCgmId());
      String sync = serviceSync.getProperties().get(InstitutionConfigOption.enableForcedNotification.name());
      // The result is true when the option is missing, empty or not "true". For example, the value
      // "true" gives false, while a missing key or "no" gives true.
      return (!Strings.isNotEmpty(sync) || !Boolean.parseBoolean(sync));
    } 
    
    return true;
  }
  
  /**
   * Returns false without a service call when the patient has no cgm id. The patient itself must
   * be non-null. With no states passed, the list is empty and the result is false.
   */
  public static boolean isPatientActivated(Patient patient, LifeSdkClient client, ActivationState... desiredActivationState) {
    if (Strings.isEmpty(patient.getCgmId())) {
      return false;
    }
    
    AccountService accountService = client.getServiceLocator().getService("Security", AccountService.class);
    ActivationState activationState = accountService.getActivationStateOfParticipant(patient.getCgmId(), ParticipantType.PATIENT);
    
    List<ActivationState> desiredActivationStateType = Arrays.asList(desiredActivationState);
    
    return desiredActivationStateType.contains(activationState);
  }
  
  /**
   * Maps the mdm insurance type onto the shared cdm type and copies only the name and the private
   * flag. A null input gives null.
   */
  public static InsuranceData convertInsuranceData(com.jalmenex.life.mdm.core.personal.InsuranceData mdmInsuranceData) {
    if (mdmInsuranceData == null) {
      return null;
    }
    
    InsuranceData coreInsuranceData = new InsuranceData();
    coreInsuranceData.setInsuranceName(mdmInsuranceData.getInsuranceName());
    // A null private flag in the source counts as statutory, which is false.
    coreInsuranceData.setPrivateInsurance(Boolean.TRUE.equals(mdmInsuranceData.getPrivateInsurance()));
    
    return coreInsuranceData;
  }

  /**
   * Practice sessions decrypt the pseudonym for the given participant through the session. Other
   * sessions read the bytes stored on the client under the same service name and ignore
   * participantId. The result may be null, which hasParticipantRecord treats as having no record.
   */
  public static byte[] getAisEservicesData(String participantId, LifeSdkClient client) {
    if (UserType.PRACTICE == client.getSession().getUserType())
    {
      return client.getSession().getDecryptedPseudonym("AIS.eServices", participantId, client.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class), client.getServiceLocator().getService("Participant", InstitutionAdminService.class));
    }
    
    return client.getStoredBytes("AIS.eServices");
  }

  /**
   * True when the institution ref, type name or type exId differs between the two versions. Equal
   * nulls count as unchanged.
   */
  public static boolean hasScheduleChanged(Appointment2 oldApp, Appointment2 newApp) {
    return (!Strings.equalsNullSafe(oldApp.getInstitutionRef(), newApp.getInstitutionRef()) || !Strings.equalsNullSafe(oldApp.getType(), newApp.getType()) || !Strings.equalsNullSafe(oldApp.getTypeExId(), newApp.getTypeExId()));
  }

  /**
   * Returns the data of the first telecom whose type code is EMAIL. Telecoms without a type are
   * skipped. If no telecom matches, the result is null.
   */
  @Nullable
  public static String findEmailAddress(@Nullable Person person) {
    if (person == null || person.getTelecoms() == null) {
      return null;
    }
    for (Telecom telecom : person.getTelecoms()) {
      if (telecom.getType() != null && "EMAIL".equals(telecom.getType().getCode())) {
        return telecom.getTelecomData();
      }
    } 
    return null;
  }

  /**
   * Looks up the participant only when the appointment's patient has a non-empty cgm id, and
   * otherwise returns null without calling the service.
   */
  @Nullable
  public static Participant findParticipantOf(Appointment2 appointment, CachedParticipantServiceImpl participantService) {
    if (appointment.getPatient() == null || !Strings.isNotEmpty(appointment.getPatient().getCgmId())) {
      return null;
    }
    return participantService.getParticipant(appointment.getPatient().getCgmId());
  }

  /**
   * The contract service returns the subset of the two features that the patient holds. Either one
   * is enough, so a patient with only ESERVICES_PATIENT still counts.
   */
  public static boolean hasAppointmentFeatures(Patient patient, LifeSdkClient client) {
    if (patient == null || Strings.isEmpty(patient.getCgmId()))
    {
      return false;
    }
    
    List<String> features = Arrays.asList(new String[] { "USE_APPOINTMENTS", "ESERVICES_PATIENT" });
    ContractService contractService = client.getServiceLocator().getService("Contract", ContractService.class);
    
    Collection<String> patientActiveFeatures = contractService.hasFeatures(patient.getCgmId(), features);
    return (patientActiveFeatures.contains("USE_APPOINTMENTS") || patientActiveFeatures.contains("ESERVICES_PATIENT"));
  }
  
  /**
   * True only when the combined date, time and offset lie more than 30 minutes in the future. An
   * appointment 20 minutes ahead is after now but fails the second test, so it gives false.
   */
  public static boolean isFutureBeyondThirtyMinutes(Appointment2 newAppointment) {
    DateTime appDateTime = AppointmentDates.combineDateAndTime(newAppointment.getDate(), newAppointment.getTime(), newAppointment.getTimeOffset());
    return (appDateTime.isAfterNow() && (new DateTime()).plusMinutes(30).compareTo(appDateTime) < 0);
  }

  /**
   * All three conditions must hold: the data is a non-null zero-length array, the patient exists,
   * and the patient has an empty cgm id. A null array never counts as unidentified.
   */
  public static boolean isUnidentifiedPatient(Patient patient, byte[] aisEservicesData) {
    return (aisEservicesData != null && aisEservicesData.length == 0 && patient != null && Strings.isEmpty(patient.getCgmId()));
  }

  /**
   * The patient must have a non-blank cgm id, and getAisEservicesData must return non-null bytes
   * for it. For non-practice sessions that means the client's stored bytes.
   */
  public static boolean hasParticipantRecord(Patient patient, LifeSdkClient client) {
    return (patient != null && Strings.isNotBlank(patient.getCgmId()) && getAisEservicesData(patient.getCgmId(), client) != null);
  }

  /**
   * When a patient is given, only the patient's insurance data counts, even if a third person has
   * some. The third person is checked only when the patient is null. With both null, the result is
   * false.
   */
  public static boolean hasInsuranceData(Patient patient, Patient thirdPerson) {
    if (patient != null) {
      if (patient.getInsuranceData() == null) {
        return false;
      }
    } else {
      if (thirdPerson == null || thirdPerson.getInsuranceData() == null) {
        return false;
      }
      return true;
    } 
    return true;
  }

  /**
   * Creates one request pair per proposal, in proposal order. Each pair holds a plain appointment
   * and the request carrying its encrypted form. Request ids continue from lastRequestId: with 4
   * and two proposals they are 5 and 6. The caller's int is not advanced, so it must add the
   * proposal count itself. extraFields loses its PA_BROKER entry as a side effect.
   */
  public static List<AppointmentRequestPair> createAppointmentRequests(@Nonnull InstitutionConfig institutionConfig, @Nonnull List<AppointmentProposal> appointmentProposals, @Nonnull Patient patient, @Nullable String note, @Nullable Collection<Reminder> reminders, @Nullable Patient thirdPerson, ObjectEncryptor encryptionHelper, @Nullable String externalChainRef, @Nullable Boolean flagged, @Nonnull ClickdocClient client, @Nonnull PatientLegacyDetector patientLegacyDetector, int lastRequestId, @Nullable AppointmentCodes codes, @Nullable AppointmentExtras extras, @Nullable Appointment2 existing, @Nullable Map<String, String> extraFields) {
    List<AppointmentRequestPair> pairs = new ArrayList<>(appointmentProposals.size());
    String institutionId = institutionConfig.getId();
    // The pseudonym data is fetched once and reused for every proposal's encryption.
    byte[] aisEservicesData = getAisEservicesData((patient != null) ? patient.getCgmId() : null, client);
    // Must run before the loop because it removes the broker entry from extraFields. The same map
    // is then stored on each appointment without that entry, and the id travels as a tag instead.
    String paBrokerId = extractPaBrokerId(extraFields);
    
    // The patient participant is needed only by the practice and ad hoc key handlers. It stays
    // null for patient sessions and for patients without a cgm id.
    Participant participant = null;
    if ((client.getSession().getUserType() == UserType.PRACTICE || client.getSession().getUserType() == UserType.ADHOC) && patient.getCgmId() != null && !patient.getCgmId().isEmpty())
    {
      participant = client.getCachedParticipantService().getParticipant(patient.getCgmId());
    }

    // For a new booking, one salt and one pseudonym are made for the whole call, so every
    // appointment built here shares the same ad hoc token and derived id. The id is derived only
    // when formatDateOfBirth returns non-null. When existing is given, all three stay null and the
    // envelope gets no ad hoc id.
    String pseudonymString = null;
    byte[] adHocToken = null, adHocId = null;
    if (existing == null) {
      adHocToken = CryptoUtil.generateSalt();
      pseudonymString = CryptoUtil.formatDateOfBirth(patient);
      if (pseudonymString != null) {
        byte[] encKey = CryptoUtil.deriveKey(pseudonymString, adHocToken);
        adHocId = CryptoUtil.hashTruncated(encKey);
      } 
    } 
    // Each proposal overwrites the type, physician, time and location fields. That is why existing
    // is cloned again for every proposal instead of being shared.
    for (AppointmentProposal proposal : appointmentProposals) {
      
      AppointmentRequestPair requestPair = new AppointmentRequestPair();
      pairs.add(requestPair);
      
      Appointment2 appointment2;
      // A JSON deep copy keeps existing unchanged and gives each proposal an independent object,
      // which keeps the token and secret that existing already had.
      if (existing != null) {
        appointment2 = cloneAppointment(existing);
      } else {
        appointment2 = new Appointment2();
        appointment2.setAdHocToken(adHocToken);
        appointment2.setAdHocSecret(pseudonymString);
      } 
      
      appointment2.setCodes(codes);
      requestPair.setAppointment(appointment2);
      
      appointment2.setType(proposal.getType().getName());
      appointment2.setInstitutionRef(proposal.getType().getId());
      appointment2.setTypeExId(proposal.getType().getExId());
      appointment2.setPhysician(proposal.getType().getPhysicianName());
      appointment2.setPhysicianDisplayName(proposal.getType().getPhysicianId());
      appointment2.setPhysicianExId(proposal.getType().getPhysicianExId());
      appointment2.setPhysicianPhone(proposal.getType().getAdditionalInfo());
      appointment2.setRecurring(proposal.getPooled());
      appointment2.setSecondaryNote(proposal.getType().getConfirmationNote());
      appointment2.setExtraFields(extraFields);

      if (Strings.isNotBlank(paBrokerId)) {
        appointment2.getTags().add(paBrokerId);
      }

      // Practices write the note to the internal note, and patients and ad hoc users write it to
      // the visible note.
      if (client.getSession().getUserType() == UserType.PRACTICE) {
        appointment2.setInternalNote(note);
      } else {
        appointment2.setNote(note);
      } 

      appointment2.setTime(proposal.getTime());
      appointment2.setProposalExId(proposal.getProposalExId());
      
      if (proposal.getType() != null) {
        appointment2.setThirdPersonRef(proposal.getType().getLocationName());
        appointment2.setThirdPersonExId(proposal.getType().getLocationExId());
      } 
      appointment2.setPatient(patient);
      appointment2.setThirdPerson(thirdPerson);
      appointment2.setReminders(reminders);
      
      // Video is set when the proposal flags contain "elvi". A null flag list is treated as empty.
      appointment2.setVideoAppointment(Boolean.valueOf(CollectionUtils.orEmpty(proposal.getFlags()).contains("elvi")));
      appointment2.setTelemedicine(Boolean.valueOf(isNotificationDisabled(proposal)));
      appointment2.setDate(proposal.getDate());
      appointment2.setTimeOffset(Integer.valueOf(proposal.getTimeOffset()));
      appointment2.setRecurrenceRule(proposal.getLocumDoctorName());
      
      appointment2.setInstitutionId(institutionId);
      appointment2.setFlagged(flagged);

      // The key handler depends on the session type: practices use a one-way handler, ad hoc users
      // a caching handler, and any other session the payload handler from the participant secret
      // service. A new one is built for each proposal.
      CryptoBase cryptoBase;
      if (client.getSession().getUserType() == UserType.PRACTICE) {
        // sessionRef becomes the practice's own cgm id. isBrokeredByPractice therefore holds for
        // the chain check below, and practiceView later compares against this same value.
        appointment2.setSessionRef(client.getSession().getCgmId());
        appointment2.setExternalChainRef(externalChainRef);
        cryptoBase = new OneWayKeyHandler<>(client).setParticipant(participant);
      }
      else if (client.getSession().getUserType() == UserType.ADHOC) {
        cryptoBase = new CachingKeyHandler<>(client).setParticipant(participant);
      } else {
        cryptoBase = client.createParticipantSecretService().createAppointmentPayloadHandler();
      } 

      // Only proposals with a non-blank chain id get chain fields and the CHAINED type.
      // applyRecurrency later copies that type onto the encrypted envelope.
      if (Strings.isNotBlank(proposal.getChainId())) {
        appointment2.setChainExId(proposal.getChainExId());
        appointment2.setComment(proposal.getChainLinkId());
        appointment2.setTeleLink(proposal.getChainLinkId());
        appointment2.setRecurrencyType(RecurrencyType.CHAINED);

        // auto-accepted chains get their own copies of the reminders
        if (AppointmentRules.isEnabled(institutionConfig.getProperties().get(InstitutionConfigOption.autoAcceptAppointments.name())) && (UserType.PATIENT == client.getSession().getUserType() || isBrokeredByPractice(client, appointment2)))
        {
          // Fresh copies with new ids, so chained appointments that are accepted automatically do
          // not share reminder objects or ids. Here the condition holds for patient sessions and,
          // because sessionRef was set above, for practice sessions with a non-empty cgm id.
          appointment2.setReminders(copyRemindersWithIds(client, reminders));
        }

        // The zero-distance flag is carried over as a tag, next to any broker id tag added
        // earlier.
        if (CollectionUtils.orEmpty(proposal.getFlags()).contains(ChainTypeFlag.ZERO_DISTANCE.getPropertyName())) {
          appointment2.getTags().add(ChainTypeFlag.ZERO_DISTANCE.getPropertyName());
        }
      } 

      // The payload is encrypted for the institution participant, with the pseudonym data fetched
      // before the loop and the handler chosen above.
      Participant institutionParticipant = client.getCachedParticipantService().getParticipant(institutionId);
      AppointmentEncrypted appointmentEncrypted = new AppointmentEncrypted();
      appointmentEncrypted.setAdHocId(adHocId);
      appointmentEncrypted.setAnonymisedPhysicianId(hashSha256Hex(appointment2.getPhysicianDisplayName()));
      // This encrypts the appointment as it stands at this point. The extras, recurrency and
      // broker patient id are set on the appointment or envelope afterwards.
      encryptionHelper.encryptObjectWithDetector(institutionParticipant, aisEservicesData, appointment2, appointmentEncrypted, patientLegacyDetector, cryptoBase);

      // Extras are attached only for practices, after the main payload has been encrypted, and are
      // encrypted separately into broker metadata.
      if (client.getSession().getUserType() == UserType.PRACTICE && extras != null) {
        appointment2.setExtras(extras);
        
        // In this method sessionRef equals the session cgm id whenever that id is non-null. In
        // that case practiceView is true and the metadata is encrypted for the institution.
        boolean practiceView = (appointment2.getSessionRef() != null && appointment2.getSessionRef().equals(client.getSession().getCgmId()));
        
        Participant brokerParticipant = client.getCachedParticipantService().getParticipant(practiceView ? appointment2.getInstitutionId() : appointment2.getSessionRef());
        AppointmentBrokerMetadataEncrypted brokerMeta = buildBrokerMetadata(appointment2.getExtras(), null, encryptionHelper, client, brokerParticipant, practiceView);

        brokerMeta.setInstitutionId(appointment2.getInstitutionId());
        brokerMeta.setBrokerId(appointment2.getSessionRef());
        appointmentEncrypted.setAppointmentBrokerMetadata(brokerMeta);
      } 
      
      // Copies the CHAINED type set above onto the envelope, and leaves it unset for plain
      // proposals.
      applyRecurrency(appointment2, appointmentEncrypted);

      // The external chain ref is encrypted with the practice's owner id so that the envelope
      // carries it. This only happens for practice sessions with a non-empty ref.
      if (client.getSession().getUserType() == UserType.PRACTICE && appointment2.getExternalChainRef() != null && !appointment2.getExternalChainRef().isEmpty())
      {
        appointmentEncrypted.setBrokersPatientIdEncrypted(client
            .createParticipantSecretService()
            .encryptOwnerId(appointment2.getExternalChainRef()));
      }

      appointmentEncrypted.setAnonymisedPhysicianId(hashSha256Hex(appointment2.getPhysicianDisplayName()));
      
      AppointmentRequest appointmentRequest = new AppointmentRequest();
      // Pre-increment, so the first request gets lastRequestId + 1.
      appointmentRequest.setRequestId(++lastRequestId);
      appointmentRequest.setAppointment(appointmentEncrypted);
      
      // The type id is preferred and the type exId is the fallback. If both are empty or the type
      // is null, the request carries no type id.
      if (proposal.getType() != null && proposal.getType().getId() != null && !proposal.getType().getId().isEmpty()) {
        appointmentRequest.setAppointmentTypeId(proposal.getType().getId());
      } else if (proposal.getType() != null && proposal.getType().getExId() != null && !proposal.getType().getExId().isEmpty()) {
        appointmentRequest.setAppointmentTypeId(proposal.getType().getExId());
      } 
      
      requestPair.setRequest(appointmentRequest);
    } 
    
    return pairs;
  }

  /**
   * Takes the broker id out of the map and returns it, or null when the map is null, empty or has
   * no such key.
   */
  @Nullable
  private static String extractPaBrokerId(@Nullable Map<String, String> extraFields) {
    if (extraFields == null || extraFields.isEmpty()) {
      return null;
    }
    return extraFields.remove(ExternalSource.PA_BROKER.name());
  }

  /**
   * Reuses the given metadata object or creates one, marks it as SAS brokered, and encrypts the
   * extras into it for the receiver. The codec's patient mode follows practiceView. No pseudonym
   * data or legacy detector is used here.
   */
  @Nonnull
  public static AppointmentBrokerMetadataEncrypted buildBrokerMetadata(@Nonnull AppointmentExtras extras, @Nullable AppointmentBrokerMetadataEncrypted metadata, @Nonnull ObjectEncryptor encryptedObjectUtils, @Nonnull ClickdocClient client, @Nullable Participant receiver, boolean practiceView) {
    AppointmentBrokerMetadataEncrypted brokerMeta = metadata;
    if (brokerMeta == null) {
      brokerMeta = new AppointmentBrokerMetadataEncrypted();
    }
    brokerMeta.setBrokerType(BrokerType.SAS);
    
    encryptedObjectUtils.encryptObjectWithDetector(receiver, null, extras, brokerMeta, null, (new EncryptedPayloadCodec(client)).setPatientMode(practiceView));
    
    return brokerMeta;
  }

  /**
   * Copies the recurrency type to the envelope only when it is set, so a null never clears a value
   * already on the envelope.
   */
  public static void applyRecurrency(Appointment2 appointment, AppointmentEncrypted appointmentEncrypted) {
    if (appointment.getRecurrencyType() != null) {
      appointmentEncrypted.setRecurrencyType(appointment.getRecurrencyType());
    }
  }

  /**
   * Gives every non-null reminder of every appointment a random UUID in its description and
   * collects the ids. The messaging service then checks the whole set. If it answers true, the
   * method runs again over all appointments with new UUIDs, and the same collection is returned
   * once the answer is false.
   */
  public static Collection<Appointment2> assignReminderIds(@Nonnull LifeSdkClient client, @Nonnull Collection<Appointment2> appointments) {
    Collection<String> reminderIds = new HashSet<>();
    
    // Appointments without reminders and null reminder entries are skipped, so they add no ids.
    for (Appointment2 app : appointments) {
      if (CollectionUtils.isEmpty(app.getReminders())) {
        continue;
      }
      
      for (Reminder reminder : app.getReminders()) {
        if (reminder == null) {
          continue;
        }
        reminder.setDescription(UUID.randomUUID().toString());
        reminderIds.add(reminder.getDescription());
      } 
    } 
    
    // retry with fresh ids as long as the service reports a collision
    NotificationService notificationService = client.getServiceLocator().getService("Messaging", NotificationService.class);
    if (notificationService.validateNotificationIds(reminderIds)) {
      return assignReminderIds(client, appointments);
    }
    return appointments;
  }

  /**
   * Builds copies of the given reminders with random ids and leaves the originals untouched. Null
   * or empty input gives a new empty list, and null entries are dropped. When the messaging
   * service answers true, the whole copy is made again from the originals.
   */
  public static Collection<Reminder> copyRemindersWithIds(@Nonnull LifeSdkClient client, @Nullable Collection<Reminder> remindersToCopy) {
    Collection<String> reminderIds = new HashSet<>();
    
    if (CollectionUtils.isEmpty(remindersToCopy)) {
      return new ArrayList<>();
    }
    
    Collection<Reminder> reminders = new ArrayList<>(remindersToCopy.size());
    
    for (Reminder reminderToMove : remindersToCopy) {
      if (reminderToMove == null) {
        continue;
      }
      
      // copyReminder also copies the old description, so it must be overwritten by the new id just
      // below.
      Reminder reminder = copyReminder(reminderToMove);
      reminder.setDescription(UUID.randomUUID().toString());
      reminderIds.add(reminder.getDescription());
      reminders.add(reminder);
    } 
    
    NotificationService notificationService = client.getServiceLocator().getService("Messaging", NotificationService.class);
    if (notificationService.validateNotificationIds(reminderIds)) {
      return copyRemindersWithIds(client, remindersToCopy);
    }
    
    return reminders;
  }

  /**
   * Collects copies of the reminders that already have an id in their description, meaning those
   * that went through assignReminderIds or copyRemindersWithIds. Reminders with an empty
   * description are left out.
   */
  public static List<Reminder> extractSentReminders(@Nonnull Collection<Appointment2> appointments) {
    List<Reminder> reminders = new ArrayList<>();
    
    for (Appointment2 appointment : appointments) {
      if (CollectionUtils.isNotEmpty(appointment.getReminders())) {
        for (Reminder reminder : appointment.getReminders()) {
          if (Strings.isNotEmpty(reminder.getDescription())) {
            reminders.add(copyReminder(reminder));
          }
        } 
      }
    } 
    
    return reminders;
  }

  /**
   * Copies exactly six fields. Anything else on the reminder is not carried over.
   */
  public static Reminder copyReminder(@Nonnull Reminder reminderToMove) {
    Reminder reminder = new Reminder();
    reminder.setDescription(reminderToMove.getDescription());
    reminder.setTitle(reminderToMove.getTitle());
    reminder.setNote(reminderToMove.getNote());
    reminder.setUnit(reminderToMove.getUnit());
    reminder.setCount(reminderToMove.getCount());
    reminder.setEnabled(reminderToMove.isEnabled());
    return reminder;
  }

  /**
   * Wraps the appointment as the new side of a change, with no old appointment set.
   */
  public static AppointmentChange wrapAppointment(@Nonnull Appointment2 appToWrap) {
    AppointmentChange wrapper = new AppointmentChange();
    wrapper.setNewAppointment(appToWrap);
    return wrapper;
  }

  /**
   * Non-practice sessions may not name a patient or a broker cgm id, and either one throws.
   * Practices must pass an explicit TRUE for data sharing, and a null flag counts as not agreed.
   */
  public static void checkBookingPermission(LifeSdkClient client, Patient newAppPatient, String newAppBrokerCgmId, Boolean dataSharingAgreed) {
    if (client.getSession().getUserType() != UserType.PRACTICE)
    {
      if (newAppPatient != null || Strings.isNotEmpty(newAppBrokerCgmId)) {
        throw new BadStateException("Cannot book an appointment for a broked patient when not logged in as a practice.");
      }
    } else {
      if (!Boolean.TRUE.equals(dataSharingAgreed)) {
        throw new BadStateException("Patient must agree the data sharing to another practice.");
      }
    } 
  }
  
  /**
   * The institution option is read with parseBoolean, so only a case-insensitive "true" turns the
   * check on. hasInsuranceData decides whether the patient or the third person has enough data.
   */
  public static void checkInsuranceRequired(InstitutionConfig institutionConfig, Patient patient, Patient thirdPerson) {
    if (Boolean.parseBoolean(institutionConfig.getProperties().get(InstitutionConfigOption.askForPatientInsuranceType.name())) && 
      !hasInsuranceData(patient, thirdPerson)) {
      throw new BadArgumentException("Patient insurance data or third person insurance data must be included.");
    }
  }

  public static void createAppointmentTodo(ClickdocClient client, Patient patient, RequestAppointmentResponse response) {
    if (client.getSession().getUserType() != UserType.PRACTICE) {
      return;
    }
    if (patient == null || !Strings.isNotEmpty(patient.getCgmId())) {
      return;
    }
    if (response.getAppointmentEncrypted().getPseudo() != null) {
      return;
    }
    
    Pair<String, String> todo = new Pair<>(patient.getCgmId(), response.getAppointmentEncrypted().getId());
    client.createInvoiceService().createAppointmentTodos(Collections.singleton(todo));
  }

  /**
   * Requests pseudonym access for the patient at the appointment's institution. This is only done
   * in practice sessions, for patients with a cgm id.
   */
  public static void createPseudonymTodo(LifeSdkClient client, Patient patient, RequestAppointmentResponse response) {
    if (client.getSession().getUserType() != UserType.PRACTICE) {
      return;
    }
    if (patient == null || !Strings.isNotEmpty(patient.getCgmId())) {
      return;
    }
    client.getCachedPatientService().createPseudonymAccessTodo(patient
        .getCgmId(), response
        .getAppointmentEncrypted().getInstitutionId());
  }

  /**
   * Applies one requested target state to each patched appointment. The new status depends on the
   * target and on the appointment's current status. Every patched appointment must have a match by
   * id in existingAppointments, because its extra fields and stored fields come from there. Any
   * pairing without a defined transition throws. Reminder ids are assigned afresh at the end.
   */
  public static Collection<Appointment2> updateAppointmentStatuses(@Nonnull ClickdocClient client, @Nonnull Collection<Appointment2> existingAppointments, @Nonnull Collection<Appointment2> patchedAppointments, @Nonnull AppointmentStatus state) {
    // Building the index also rejects any existing appointment whose reminders mix enabled and
    // disabled entries.
    Map<String, Appointment2> appointmentMap = indexAppointmentsByUid(existingAppointments);

    for (Appointment2 updateApp : patchedAppointments) {
      // The patched copy always takes the stored extra fields, so changes to them made by the
      // caller are discarded.
      updateApp.setExtraFields(appointmentMap.get(updateApp.getAppointmentId()).getExtraFields());

      AppointmentStatus newStatus = null;
      OnboardingAppointmentStatus newOnboardingStatus = null;

      // The cases are REMOTE_REJECTED, REJECTED and ORPHANED, which set their status
      // unconditionally; REMOTE_ACCEPTED and ACCEPTED, which map withdrawn or cancelled states to
      // a rejection and requested or accepted states to acceptance; and ONBOARDING_CANCELLED,
      // which accepts only onboarding states. For example, target ACCEPTED with current status
      // CANCELLED gives REJECTED.
      switch (state) {
        case REMOTE_REJECTED:
          newStatus = AppointmentStatus.REMOTE_REJECTED;
          
          if (updateApp.getOnboardingStatus() != OnboardingAppointmentStatus.CONFIRMED && updateApp
            .getOnboardingStatus() != OnboardingAppointmentStatus.CONFIRMED_PROCESSED)
          {
            newOnboardingStatus = OnboardingAppointmentStatus.CANCELLED_PROCESSED;
          }
          break;
        case REMOTE_ACCEPTED:
          // Statuses not listed here, such as REJECTED, leave newStatus null, and the check after
          // the switch throws.
          switch (updateApp.getStatus()) {
            case WITHDRAWN:
            case CANCELLED:
            case ADJUSTED_CANCELLED:
              newStatus = AppointmentStatus.REMOTE_REJECTED;
              break;
            
            case REQUESTED:
            case AUTO_ACCEPTED:
            case ADJUSTED_REQUESTED:
            case ONBOARDING_ACCEPTED:
              newStatus = AppointmentStatus.REMOTE_ACCEPTED;
              break;
          } 
          break;
        case ACCEPTED:
          switch (updateApp.getStatus()) {
            case REMOTE_REJECTED:
            case WITHDRAWN:
            case CANCELLED:
            case ADJUSTED_CANCELLED:
              newStatus = AppointmentStatus.REJECTED;
              break;
            
            case REQUESTED:
            case AUTO_ACCEPTED:
            case REMOTE_ACCEPTED:
            case REMOTE_ADJUSTED:
            case ADJUSTED_REQUESTED:
              newStatus = AppointmentStatus.ACCEPTED;
              break;
          } 
          break;
        case ORPHANED:
          newStatus = AppointmentStatus.ORPHANED;
          break;
        
        case REJECTED:
          newStatus = AppointmentStatus.REJECTED;
          
          if (updateApp.getOnboardingStatus() != OnboardingAppointmentStatus.CONFIRMED && updateApp
            .getOnboardingStatus() != OnboardingAppointmentStatus.CONFIRMED_PROCESSED)
          {
            newOnboardingStatus = OnboardingAppointmentStatus.CANCELLED_PROCESSED;
          }
          break;
        case ONBOARDING_CANCELLED:
          // Only accepted, created or pending onboarding appointments can be cancelled this way.
          // Any other status leaves newStatus null.
          switch (updateApp.getStatus()) {
            case ONBOARDING_ACCEPTED:
            case ONBOARDING_CREATED:
            case ONBOARDING_PENDING:
              newStatus = AppointmentStatus.ONBOARDING_CANCELLED;
              break;
          } 
      } 

      // A null here means the combination of current status and target state has no transition, so
      // the method fails before any later appointment is touched. Appointments before it in the
      // loop have already been changed.
      if (newStatus == null) {
        throw new BadArgumentException(String.format("This method is not to be used on appointments with state %s and state parameter %s.", new Object[] {
              updateApp.getStatus().name(), state.name() }));
      }

      // Sets the status and copies notes, ids, payment and reminders from the stored version.
      applyStatusChange(appointmentMap, updateApp, newStatus, newOnboardingStatus);
    } 

    // Gives the reminders their fresh ids and returns the same patched collection.
    return assignReminderIds(client, patchedAppointments);
  }

  /**
   * Sets the new status, then overwrites the updated appointment's notes with the stored ones. It
   * keeps the stored exId, owner id and paid flag only when those are present. The appointment id
   * must exist in the map.
   */
  public static void applyStatusChange(Map<String, Appointment2> existingAppMap, Appointment2 updatedApp, AppointmentStatus newStatus, OnboardingAppointmentStatus newOnboardingStatus) {
    updatedApp.setStatus(newStatus);
    // The onboarding status is replaced only when the appointment already has one and a new value
    // was chosen. Appointments that were never onboarding stay null.
    if (updatedApp.getOnboardingStatus() != null && newOnboardingStatus != null) {
      updatedApp.setOnboardingStatus(newOnboardingStatus);
    }

    Appointment2 existingApp = existingAppMap.get(updatedApp.getAppointmentId());
    updatedApp.setInstitutionNote(existingApp.getInstitutionNote());
    updatedApp.setInternalNote(existingApp.getInternalNote());
    
    if (Strings.isNotEmpty(existingApp.getExId())) {
      updatedApp.setExId(existingApp.getExId());
    }
    if (Strings.isNotBlank(existingApp.getOwnerId())) {
      updatedApp.setOwnerId(existingApp.getOwnerId());
    }

    if (existingApp.getPaid() != null) {
      updatedApp.setPaid(existingApp.getPaid());
    }
    
    // Rejected, remotely rejected and orphaned appointments lose all reminders. Any other status
    // takes the stored reminders back.
    if (newStatus == AppointmentStatus.REJECTED || newStatus == AppointmentStatus.REMOTE_REJECTED || newStatus == AppointmentStatus.ORPHANED) {
      updatedApp.setReminders(new ArrayList<>());
    } else {
      updatedApp.setReminders(existingApp.getReminders());
    } 
  }

  /**
   * Loads fresh copies by id and returns them instead of the given objects. The count is compared
   * with the given appointments, not with the ids, so three appointments and two matches throws
   * ValidationException.
   */
  public static Collection<Appointment2> loadAppointmentsByIds(ClickdocClient client, Collection<Appointment2> appointments, Collection<String> ids) {
    AppointmentFilter filter = new AppointmentFilter();
    filter.setIds(ids);
    
    Collection<Appointment2> freshAppointments = client.createRegistrationService().findAppointmentsByFilter(filter, null);
    if (freshAppointments.size() != appointments.size()) {
      throw new ValidationException("Found appointments size does not match given appointments size.");
    }

    return freshAppointments;
  }

  /**
   * A blank id gives null without a query. Exactly one match is returned, and no match or several
   * matches both give null.
   */
  public static Appointment2 findAppointmentById(@Nonnull ClickdocClient client, @Nullable String appointmentId) {
    if (Strings.isBlank(appointmentId)) {
      return null;
    }
    AppointmentFilter filter = new AppointmentFilter();
    filter.setIds(Collections.singletonList(appointmentId));
    
    Collection<Appointment2> freshAppointments = client.createRegistrationService().findAppointmentsByFilter(filter, null);
    if (CollectionUtils.isNotEmpty(freshAppointments) && freshAppointments.size() == 1) {
      return freshAppointments.iterator().next();
    }
    return null;
  }

  /**
   * Empty ids are skipped and duplicates collapse, so the set can be smaller than the input.
   */
  public static Set<String> collectAppointmentUids(@Nonnull Collection<Appointment2> appointments) {
    Set<String> uids = new HashSet<>();
    
    for (Appointment2 appointment : appointments) {
      if (Strings.isNotEmpty(appointment.getAppointmentId())) {
        uids.add(appointment.getAppointmentId());
      }
    } 
    
    return uids;
  }

  /**
   * Turns a minute offset from midnight into a time of day. With a time grid of 15, the offset 487
   * loses 487 % 15 = 7 and becomes 480, which is 08:00. A grid that is null, 0 or 1 leaves the
   * offset unchanged.
   */
  public static LocalTime toTimeOfDay(int timeOffset, Calendar calendar) {
    // snap the offset (minutes) down to the calendar's time grid
    if (calendar.getTimeGrid() != null && calendar
      .getTimeGrid().intValue() > 1) {
      timeOffset -= timeOffset % calendar.getTimeGrid().intValue();
    }
    
    // Minutes are converted to milliseconds of the day.
    return LocalTime.fromMillisOfDay((timeOffset * 60 * 1000));
  }

  /**
   * Resolves the calendar through the caller's map keyed by external ref, and fills the map on a
   * miss so later appointments with the same ref reuse it. The time is set from the offset only
   * when a calendar was found and the offset is non-null.
   */
  public static Appointment2 applyCalendarTime(LifeSdkClient client, Appointment2 app, Map<String, Calendar> cachedCalendars) {
    Calendar calendar = cachedCalendars.get(app.getExternalRef());
    if (calendar == null) {
      AppointmentConfigService configService = client.getServiceLocator().getService("Appointment", AppointmentConfigService.class);
      
      calendar = configService.findCalendarByExId(app.getExternalRef());
      
      // A missing calendar is stored as null. Since the lookup above uses get, that ref is queried
      // again on the next call.
      cachedCalendars.put(app.getExternalRef(), calendar);
    } 
    
    if (calendar != null && app.getTimeOffset() != null) {
      app.setTime(toTimeOfDay(app.getTimeOffset().intValue(), calendar));
    }
    
    return app;
  }

  /**
   * Builds an id-to-appointment map and rejects any appointment whose reminders include both
   * enabled and disabled entries. All enabled or all disabled is accepted. When ids repeat, the
   * last appointment wins.
   */
  private static Map<String, Appointment2> indexAppointmentsByUid(Collection<Appointment2> appointments) {
    Map<String, Appointment2> appointmentMap = new HashMap<>();
    
    for (Appointment2 appointment : appointments) {
      if (CollectionUtils.isNotEmpty(appointment.getReminders())) {
        boolean containsDisabledNotification = false;
        boolean containsEnabledNotification = false;
        for (Reminder rem : appointment.getReminders()) {
          boolean isEnabled = rem.isEnabled();
          // The flags accumulate across the loop, so the exception fires as soon as both kinds
          // have been seen. For example, enabled, enabled, disabled throws on the third reminder.
          containsDisabledNotification |= !isEnabled;
          containsEnabledNotification |= isEnabled;
          
          if (containsDisabledNotification && containsEnabledNotification) {
            throw new BadArgumentException("A practice must not change reminders of appointments which were created by a patient.");
          }
        } 
      } 
      appointmentMap.put(appointment.getAppointmentId(), appointment);
    } 
    
    return appointmentMap;
  }

  /**
   * Fills the physician name and display name only when one of them is empty and a physician exId
   * exists. The lookup must give exactly one physician, and otherwise nothing changes.
   */
  public static void resolvePhysician(ClickdocClient client, Appointment2 appointment) {
    if ((Strings.isEmpty(appointment.getPhysician()) || Strings.isEmpty(appointment.getPhysicianDisplayName())) && 
      Strings.isNotEmpty(appointment.getPhysicianExId())) {
      List<Physician> physicians = findPhysiciansByExId(client, appointment.getPhysicianExId());
      // Zero or several matches are ambiguous, so the appointment is left as it is.
      if (physicians.size() == 1) {
        Physician physician = physicians.get(0);
        appointment.setPhysician(physician.getName());
        appointment.setPhysicianDisplayName(physician.getId());
      } 
    } 
  }

  /**
   * Searches only the session's own institution, with this single exId.
   */
  public static List<Physician> findPhysiciansByExId(ClickdocClient client, String exId) {
    Map<String, Collection<String>> institutionMap = new HashMap<>();
    institutionMap.put(client.getSession().getCgmId(), Collections.singletonList(exId));
    
    return client.createRegistrationService().findPhysiciansByInstitutionAndExId(institutionMap);
  }

  /**
   * Sets every reminder to enabled for practice sessions and to disabled for all others. The
   * reminder collection must be non-null.
   */
  public static void markRemindersForPractice(LifeSdkClient client, Appointment2 app) {
    for (Reminder reminder : app.getReminders()) {
      reminder.setEnabled((client.getSession().getUserType() == UserType.PRACTICE));
    }
  }

  /**
   * Enables each new reminder that has no equivalent among the old ones, judged by isSameReminder.
   * Matching reminders keep their enabled flag. With no old reminders, all new ones become
   * enabled.
   */
  public static void markNewReminders(Collection<Reminder> oldReminders, Collection<Reminder> newReminders) {
    if (CollectionUtils.isNotEmpty(newReminders)) {
      Collection<Reminder> orEmpty = CollectionUtils.orEmpty(oldReminders);
      for (Reminder newReminder : newReminders) {
        boolean isKnown = false;
        for (Reminder oldReminder : orEmpty) {
          isKnown = isSameReminder(oldReminder, newReminder);
          if (isKnown) {
            break;
          }
        } 
        if (!isKnown) {
          newReminder.setEnabled(true);
        }
      } 
    } 
  }

  /**
   * Builds a patient from the logged-in account's cgm id, number and person data, and replaces any
   * patient already set.
   */
  public static void fillPatientFromAccount(LifeSdkClient client, Appointment2 appointment) {
    Patient patient = new Patient();
    patient.setCgmId(client.getSession().getCgmId());
    patient.setCgmNumber(client.getSession().getCgmNumber());
    patient.setPersonalData(client.getSession().getPerson());
    appointment.setPatient(patient);
  }

  /**
   * Accepts only appointments that are accepted in any form, remotely adjusted, withdrawn or
   * rejected in any form. Any other status throws BadArgumentException.
   */
  public static void checkOriginalAppointmentState(Appointment2 appointment) {
    if (appointment.getStatus() != AppointmentStatus.ACCEPTED && appointment.getStatus() != AppointmentStatus.AUTO_ACCEPTED
        && appointment.getStatus() != AppointmentStatus.REMOTE_ACCEPTED && appointment.getStatus() != AppointmentStatus.REMOTE_ADJUSTED
        && appointment.getStatus() != AppointmentStatus.WITHDRAWN && appointment.getStatus() != AppointmentStatus.REMOTE_REJECTED
        && appointment.getStatus() != AppointmentStatus.REJECTED) {
      throw new BadArgumentException("Original appointment (uid=" + appointment.getAppointmentId()
          + ") not in the correct state (ACCEPTED, AUTO_ACCEPTED, REMOTE_ACCEPTED, REMOTE_ADJUSTED, REMOTE_REJECTED, REJECTED).");
    }
  }

  // deep copy through a JSON round trip
  public static Appointment2 cloneAppointment(Appointment2 appointment) {
    try {
      return JsonUtils.parse(JsonFactories.getMappingFactory(), JsonUtils.write(JsonFactories.getMappingFactory(), appointment), Appointment2.class);
    } catch (IOException e) {
      throw new BadStateException(e);
    } 
  }

  /**
   * Two nulls are equal, and a single null is not. Otherwise the result is decided by equals on
   * o1.
   */
  public static boolean equalsNullSafe(Object o1, Object o2) {
    return (o1 == o2 || (o1 != null && o1.equals(o2)));
  }

  /**
   * Compares unit, enabled flag, count, note and title, but not the description. Two reminders
   * that differ only in their id therefore count as the same.
   */
  public static boolean isSameReminder(Reminder reminder1, Reminder reminder2) {
    if (reminder1 == null && reminder2 == null)
      return true; 
    if (reminder1 == null && reminder2 != null || reminder1 != null && reminder2 == null)
    {
      return false;
    }
    
    // The unit is compared by reference, and count, note and title null-safely.
    return (reminder1.getUnit() == reminder2.getUnit() && reminder1
      .isEnabled() == reminder2.isEnabled() && 
      equalsNullSafe(reminder1.getCount(), reminder2.getCount()) && Strings.equalsNullSafe(reminder1.getNote(), reminder2.getNote()) && 
      Strings.equalsNullSafe(reminder1.getTitle(), reminder2.getTitle()));
  }

  /**
   * Both empty or null gives true. One empty or different sizes gives false. Otherwise each
   * reminder in the first collection needs an equivalent somewhere in the second.
   */
  public static boolean haveSameReminders(Collection<Reminder> reminders1, Collection<Reminder> reminders2) {
    if (CollectionUtils.isEmpty(reminders1) && CollectionUtils.isEmpty(reminders2))
      return true; 
    if ((CollectionUtils.isNotEmpty(reminders1) && CollectionUtils.isEmpty(reminders2)) || (
      CollectionUtils.isEmpty(reminders1) && CollectionUtils.isNotEmpty(reminders2)) || reminders1
      .size() != reminders2.size())
    {
      return false;
    }
    
    // The matching is not one-to-one. For example, [A, A] against [A, B] gives true, because both
    // A entries find the same A.
    for (Reminder reminder1 : reminders1) {
      boolean foundEquivalent = false;
      for (Reminder reminder2 : reminders2) {
        foundEquivalent = isSameReminder(reminder1, reminder2);
        if (foundEquivalent) {
          break;
        }
      } 
      if (!foundEquivalent) {
        return false;
      }
    } 
    
    return true;
  }

  /**
   * Makes a trimmed copy for booking: ids, selected person fields and fresh telecom objects. A
   * missing person still yields an empty Person. The insurance data is always a new object:
   * brokered copies get only a false private flag and no name, and others copy flag and name when
   * present.
   */
  public static Patient copyPatientForBooking(Patient patient, boolean brokered) {
    if (patient == null) {
      return null;
    }
    
    Patient result = new Patient();
    
    result.setCgmId(patient.getCgmId());
    result.setCgmNumber(patient.getCgmNumber());

    Person person = new Person();
    Person personalData = patient.getPersonalData();
    if (personalData != null) {
      person.setGivenName(personalData.getGivenName());
      person.setMiddleName(personalData.getMiddleName());
      person.setFamilyName(personalData.getFamilyName());
      person.setDateOfBirth(personalData.getDateOfBirth());
      person.setGender(personalData.getGender());
      person.setTitle(personalData.getTitle());
      person.setSalutation(personalData.getSalutation());
      
      // A null telecom list on the source becomes an empty list on the copy.
      Collection<Telecom> telecoms = new LinkedList<>();
      if (personalData.getTelecoms() != null) {
        for (Telecom telecom : personalData.getTelecoms()) {
          Telecom telecomCopy = new Telecom();
          telecomCopy.setTelecomData(telecom.getTelecomData());
          telecomCopy.setUserCodes(telecom.getUserCodes());
          telecomCopy.setType(telecom.getType());
          telecoms.add(telecomCopy);
        }
      } 
      person.setTelecoms(telecoms);
    } 
    
    result.setPersonalData(person);

    // Even when the source has no insurance data, the copy gets an empty InsuranceData instead of
    // null.
    InsuranceData insuranceData = new InsuranceData();
    if (brokered) {
      insuranceData.setPrivateInsurance(false);
    }
    else if (patient.getInsuranceData() != null) {
      insuranceData.setPrivateInsurance(patient.getInsuranceData().isPrivateInsurance());
      insuranceData.setInsuranceName(patient.getInsuranceData().getInsuranceName());
    } 
    
    result.setInsuranceData(insuranceData);
    
    return result;
  }

  /**
   * True when any active or initiated contract of the session's institution has the WEBEDITION
   * service or one of the remote features. The first answer for a participant id is stored and
   * reused for later calls.
   */
  public static boolean hasWebEdition(LifeSdkClient client) {
    String participantId = client.getSession().getCgmId();
    // A cached false is returned as well, so the contract service is not asked again for that id.
    if (webEditionCache.containsKey(participantId)) {
      return webEditionCache.get(participantId).booleanValue();
    }
    ContractService contractService = client.getServiceLocator().getService("Contract", ContractService.class);
    // Queried as an institution, using the session's cgm id.
    List<ServiceStatus> status = contractService.getServiceStatusList(participantId, ParticipantType.INSTITUTION);
    for (ServiceStatus serviceStatus : status) {
      if (serviceStatus == null || !isContractActive(serviceStatus)) {
        continue;
      }
      // Null services are skipped, and the identifier must match exactly.
      if (serviceStatus.getService() != null && "WEBEDITION".equals(serviceStatus.getService().getIdentifier())) {
        webEditionCache.put(participantId, Boolean.valueOf(true));
        return true;
      } 
      
      // Any one of the remote or web access features is treated the same as the web edition
      // service.
      if (hasRemoteFeature(serviceStatus)) {
        webEditionCache.put(participantId, Boolean.valueOf(true));
        return true;
      } 
    } 
    webEditionCache.put(participantId, Boolean.valueOf(false));
    return false;
  }

  /**
   * Same caching and contract filter as hasWebEdition, but only the WEB_FORCE_NOTIFICATION feature
   * counts. Contracts without features are skipped.
   */
  public static boolean hasForceNotificationFeature(LifeSdkClient client) {
    String participantId = client.getSession().getCgmId();
    if (forceNotificationCache.containsKey(participantId)) {
      return forceNotificationCache.get(participantId).booleanValue();
    }
    ContractService contractService = client.getServiceLocator().getService("Contract", ContractService.class);
    List<ServiceStatus> status = contractService.getServiceStatusList(participantId, ParticipantType.INSTITUTION);
    for (ServiceStatus serviceStatus : status) {
      if (serviceStatus == null || !isContractActive(serviceStatus) || CollectionUtils.isEmpty(serviceStatus.getFeatures()))
      {
        continue;
      }
      
      for (String feature : serviceStatus.getFeatures()) {
        if ("WEB_FORCE_NOTIFICATION".equals(feature)) {
          forceNotificationCache.put(participantId, Boolean.valueOf(true));
          return true;
        } 
      } 
    } 
    
    forceNotificationCache.put(participantId, Boolean.valueOf(false));
    return false;
  }

  /**
   * Copies each differing field from newApp into oldApp and records the kinds of change. The
   * result is a set, so several fields can add the same kind. The time of day is then derived
   * again from the merged offset, the patient may be added, replaced or removed, and the reminder
   * rules are enforced. oldApp must have a non-null time offset, and newApp must have one too
   * wherever the two are compared.
   */
  public static Set<AppointmentChangeType> computeAppointmentChanges(@Nonnull Appointment2 oldApp, @Nonnull Appointment2 newApp, ClickdocClient client) {
    Set<AppointmentChangeType> changes = new HashSet<>();
    
    // Each block follows the same pattern: on a difference it takes the new value and adds the
    // matching change types. Type fields add APPOINTMENT_TYPE_CHANGED, and offset and paid changes
    // add REMINDER_CHANGED.
    if (!equalsNullSafe(oldApp.getExternalRef(), newApp.getExternalRef())) {
      oldApp.setExternalRef(newApp.getExternalRef());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    if (!equalsNullSafe(oldApp.getTypeExId(), newApp.getTypeExId())) {
      oldApp.setTypeExId(newApp.getTypeExId());
      changes.add(AppointmentChangeType.INTERNAL);
      changes.add(AppointmentChangeType.APPOINTMENT_TYPE_CHANGED);
    } 
    if (!equalsNullSafe(oldApp.getType(), newApp.getType())) {
      oldApp.setType(newApp.getType());
      changes.add(AppointmentChangeType.INTERNAL);
      changes.add(AppointmentChangeType.APPOINTMENT_TYPE_CHANGED);
    } 
    if (!equalsNullSafe(oldApp.getInstitutionRef(), newApp.getInstitutionRef())) {
      oldApp.setInstitutionRef(newApp.getInstitutionRef());
      changes.add(AppointmentChangeType.INTERNAL);
      changes.add(AppointmentChangeType.APPOINTMENT_TYPE_CHANGED);
    } 
    
    if (!equalsNullSafe(oldApp.getVideoAppointment(), newApp.getVideoAppointment())) {
      oldApp.setVideoAppointment(newApp.getVideoAppointment());
      changes.add(AppointmentChangeType.INTERNAL); 
    }
    if (!equalsNullSafe(oldApp.getExId(), newApp.getExId())) {
      oldApp.setExId(newApp.getExId());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    if (!equalsNullSafe(oldApp.getTimeOffset(), newApp.getTimeOffset())) {
      oldApp.setTimeOffset(newApp.getTimeOffset());
      changes.add(AppointmentChangeType.INTERNAL);
      changes.add(AppointmentChangeType.REMINDER_CHANGED);
    } 
    if (!equalsNullSafe(oldApp.getTimeDuration(), newApp.getTimeDuration())) {
      oldApp.setTimeDuration(newApp.getTimeDuration());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    if (!equalsNullSafe(oldApp.getPhysicianExId(), newApp.getPhysicianExId())) {
      oldApp.setPhysicianExId(newApp.getPhysicianExId());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    if (!equalsNullSafe(oldApp.getPhysician(), newApp.getPhysician())) {
      oldApp.setPhysician(newApp.getPhysician());
      changes.add(AppointmentChangeType.INTERNAL);
      // Physician extras are merged only when the physician itself changed and the new extras
      // differ. An old null is replaced by an empty object first.
      if (newApp.getExtras() != null && (oldApp
        .getExtras() == null || !equalsNullSafe(oldApp.getExtras().getValues(), newApp.getExtras().getValues()))) {
        
        if (oldApp.getExtras() == null) {
          oldApp.setExtras(new AppointmentExtras());
        }
        oldApp.getExtras().setValues(newApp.getExtras().getValues());
      } 
    } 
    if (!equalsNullSafe(oldApp.getPaid(), newApp.getPaid())) {
      oldApp.setPaid(newApp.getPaid());
      changes.add(AppointmentChangeType.INTERNAL);
      changes.add(AppointmentChangeType.REMINDER_CHANGED);
    } 
    // DOCUMENTS_ADDED fires when any new linked id is missing from the old list, or when the old
    // list was empty. Ids that were removed add nothing. The new list replaces the old one
    // whenever it is non-empty.
    if (CollectionUtils.isNotEmpty(newApp.getLinkedIds())) {
      if (CollectionUtils.isNotEmpty(oldApp.getLinkedIds())) {
        for (String linkedId : newApp.getLinkedIds()) {
          if (!oldApp.getLinkedIds().contains(linkedId)) {
            changes.add(AppointmentChangeType.DOCUMENTS_ADDED);
          }
        }
      } else {
        changes.add(AppointmentChangeType.DOCUMENTS_ADDED);
      } 
      oldApp.setLinkedIds(newApp.getLinkedIds());
    }
    // Tag changes count as INTERNAL.
    mergeFlagChanges(oldApp, newApp, changes);
    if ((newApp.getInstitutionNote() == null) ? (oldApp.getInstitutionNote() != null) : 
      !newApp.getInstitutionNote().equals(oldApp.getInstitutionNote())) {
      
      oldApp.setInstitutionNote(newApp.getInstitutionNote());
      changes.add(AppointmentChangeType.NOTE);
    } 
    
    if ((newApp.getInternalNote() == null) ? (oldApp.getInternalNote() != null) : 
      !newApp.getInternalNote().equals(oldApp.getInternalNote())) {
      
      oldApp.setInternalNote(newApp.getInternalNote());
      changes.add(AppointmentChangeType.NOTE);
    } 
    
    if ((newApp.getSecondaryRef() == null) ? (oldApp.getSecondaryRef() != null) : 
      !newApp.getSecondaryRef().equalsIgnoreCase(oldApp.getSecondaryRef())) {
      oldApp.setSecondaryRef(newApp.getSecondaryRef());
      changes.add(AppointmentChangeType.NOTE);
    } 
    
    if ((newApp.getPhysicianPhone() == null) ? (oldApp.getPhysicianPhone() != null) : 
      !newApp.getPhysicianPhone().equals(oldApp.getPhysicianPhone())) {
      oldApp.setPhysicianPhone(newApp.getPhysicianPhone());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    
    if ((newApp.getSecondaryNote() == null) ? (oldApp.getSecondaryNote() != null) : 
      !newApp.getSecondaryNote().equals(oldApp.getSecondaryNote())) {
      oldApp.setSecondaryNote(newApp.getSecondaryNote());
      changes.add(AppointmentChangeType.INTERNAL);
    } 
    
    // The third person ref and exId are compared ignoring case. A change is a NOTE, and it also
    // counts as PATIENT when the old ref was non-empty.
    if (((newApp.getThirdPersonRef() == null) ? (oldApp.getThirdPersonRef() != null) : 
      !newApp.getThirdPersonRef().equalsIgnoreCase(oldApp.getThirdPersonRef())) || (
      (newApp.getThirdPersonExId() == null) ? (oldApp.getThirdPersonExId() != null) : 
      !newApp.getThirdPersonExId().equalsIgnoreCase(oldApp.getThirdPersonExId()))) {
      
      changes.add(AppointmentChangeType.NOTE);
      // Only changes away from an existing ref are visible to the patient. Filling in an empty ref
      // is not.
      if (oldApp.getThirdPersonRef() != null && 
        !oldApp.getThirdPersonRef().isEmpty()) {
        changes.add(AppointmentChangeType.PATIENT);
      }
      oldApp.setThirdPersonRef(newApp.getThirdPersonRef());
      oldApp.setThirdPersonExId(newApp.getThirdPersonExId());
    } 
    
    if (!equalsNullSafe(oldApp.getDate(), newApp.getDate())) {
      oldApp.setDate(newApp.getDate());
      changes.add(AppointmentChangeType.PATIENT);
      changes.add(AppointmentChangeType.REMINDER_CHANGED);
    } 
    
    if (!equalsNullSafe(oldApp.getOwnerId(), newApp.getOwnerId())) {
      oldApp.setOwnerId(newApp.getOwnerId());
      changes.add(AppointmentChangeType.PATIENT_CHANGED);
    } 
    
    // A difference in reminders is only allowed when the old appointment's patient note is
    // PRACTICE or CALL_CENTER, ignoring case. That note must be non-null here.
    if (!haveSameReminders(oldApp.getReminders(), newApp.getReminders())) {
      if (!oldApp.getPatientNote().equalsIgnoreCase("PRACTICE") && !oldApp.getPatientNote().equalsIgnoreCase("CALL_CENTER"))
      {
        throw new BadArgumentException("The practice is not allowed to change appointment reminders created by the patient");
      }

      // Enables the new reminders that have no match among the old ones before the check below.
      markNewReminders(oldApp.getReminders(), newApp.getReminders());

      // Any disabled old reminder blocks the change. Reminders are disabled by
      // markRemindersForPractice outside practice sessions.
      if (CollectionUtils.isNotEmpty(oldApp.getReminders())) {
        for (Reminder reminder : oldApp.getReminders()) {
          if (!reminder.isEnabled())
          {
            throw new BadArgumentException("If a patient created or changed the reminders, the practice is not allowed to change them again");
          }
        } 
      }

      changes.add(AppointmentChangeType.PATIENT);
      changes.add(AppointmentChangeType.REMINDER_CHANGED);
    } 
    
    // The offset was already merged above, so the new time comes from the new offset. Without a
    // calendar it is minutes after midnight with no grid snapping.
    LocalTime oldTime = oldApp.getTime();
    LocalTime newTime = LocalTime.MIDNIGHT.plusMinutes(oldApp.getTimeOffset().intValue());
    Calendar calendar = null;
    
    // The calendar is taken from the client's temporary cache first, then from the calendar
    // service, and a found calendar is written back to the cache.
    String calendarRef = oldApp.getExternalRef();
    if (Strings.isNotBlank(calendarRef)) {
      calendar = client.getTemporaryCachedDataService().getCalendarByExId(calendarRef);
      if (calendar == null) {
        CalendarService sv = client.getServiceLocator().getService("Appointment", CalendarService.class);
        calendar = sv.findCalendarByExId(calendarRef);
        if (calendar != null) {
          client.getTemporaryCachedDataService().cacheCalendarByExId(calendar);
        }
      } 
    } 
    
    // With a calendar the offset is snapped to its time grid. For example, with a grid of 15 an
    // offset of 487 gives 08:00 instead of 08:07.
    if (calendar != null) {
      newTime = toTimeOfDay(oldApp.getTimeOffset().intValue(), calendar);
    }
    if (!equalsNullSafe(newTime, oldTime)) {
      changes.add(AppointmentChangeType.PATIENT);
      oldApp.setTime(newTime);
    } 
    
    // The chain group id is filled in only once and never replaced.
    if (oldApp.getChainGroupId() == null && newApp.getChainGroupId() != null) {
      oldApp.setChainGroupId(newApp.getChainGroupId());
    }
    
    // Starts from the appointment's attachment bytes. It is replaced by the new patient's
    // pseudonym data only when that patient gets added below.
    byte[] aisEservicesData = oldApp.getAttachmentBytes();
    
    Patient oldPatient = oldApp.getPatient();
    String oldPatientId = null;
    if (oldPatient != null) {
      oldPatientId = oldPatient.getCgmId();
    }
    // Only web edition institutions may attach a patient, and only to an appointment that had no
    // patient id yet.
    if (hasWebEdition(client) && newApp
      .getPatient() != null && 
      Strings.isEmpty(oldPatientId)) {
      
      if (oldApp.getPatient() == null) {
        oldApp.setPatient(new Patient());
      }
      
      // A new patient with an id counts as added, and one without an id counts as changed.
      if (newApp.getPatient().getCgmId() != null && !newApp.getPatient().getCgmId().isEmpty() && (oldApp
        .getPatient().getCgmId() == null || oldApp.getPatient().getCgmId().isEmpty()))
      {
        changes.add(AppointmentChangeType.PATIENT_ADDED);
        aisEservicesData = getAisEservicesDataFor(newApp, client);
      } else {
        changes.add(AppointmentChangeType.PATIENT_CHANGED);
      } 
      
      // The stored patient is the brokered trimmed copy, so insurance is reduced to a false
      // private flag.
      oldApp.setPatient(copyPatientForBooking(newApp.getPatient(), true));
    } 
    
    // When hasWebEdition is true, clearPatientIfUnused returns false, so PATIENT_DELETE can only
    // appear for institutions without web edition.
    if (clearPatientIfUnused(oldApp, false, client, aisEservicesData)) {
      changes.add(AppointmentChangeType.PATIENT_DELETE);
    }
    
    if (!equalsNullSafe(oldApp.getTelemedicine(), newApp.getTelemedicine())) {
      oldApp.setTelemedicine(newApp.getTelemedicine());
    }
    
    // Extra fields are always taken over when they differ, but they are visible to the patient
    // only when the new map has a PIP_DOCUMENTS key.
    if (!equalsNullSafe(oldApp.getExtraFields(), newApp.getExtraFields())) {
      oldApp.setExtraFields(newApp.getExtraFields());
      
      if (newApp.getExtraFields() != null && newApp.getExtraFields().containsKey(ExternalSource.PIP_DOCUMENTS.name())) {
        changes.add(AppointmentChangeType.PATIENT);
        changes.add(AppointmentChangeType.REMINDER_CHANGED);
      } 
    } 
    return changes;
  }

  /**
   * Adds INTERNAL when the tag lists differ in size, or when a new tag is missing from the old
   * list. Order is ignored, so [a, b] against [b, a] adds nothing. Whenever either side has tags,
   * the old list is replaced by the new one, which can be null.
   */
  private static void mergeFlagChanges(Appointment2 oldApp, Appointment2 newApp, Set<AppointmentChangeType> changes) {
    if (CollectionUtils.isNotEmpty(newApp.getTags()) || CollectionUtils.isNotEmpty(oldApp.getTags())) {
      // A null on one side with tags on the other falls to the else branch and counts as a change.
      if (newApp.getTags() != null && oldApp.getTags() != null && newApp.getTags().size() == oldApp.getTags().size()) {
        for (String tag : newApp.getTags()) {
          if (!oldApp.getTags().contains(tag)) {
            changes.add(AppointmentChangeType.INTERNAL);
            break;
          } 
        } 
      } else {
        changes.add(AppointmentChangeType.INTERNAL);
      } 
      // Also runs when nothing was added, so an old list with the same tags in a different order
      // takes over the new order.
      oldApp.setTags(newApp.getTags());
    } 
  }

  /**
   * Compares the minute offset and the date. Both must be non-null on older.
   */
  public static boolean hasTimeChanged(Appointment2 older, Appointment2 newer) {
    return (!older.getTimeOffset().equals(newer.getTimeOffset()) || 
      !older.getDate().equals(newer.getDate()));
  }

  /**
   * Only the third person ref is compared, with nulls equal. Its exId is ignored.
   */
  public static boolean hasPatientCommentChanged(Appointment2 older, Appointment2 newer) {
    return !Strings.equalsNullSafe(older.getThirdPersonRef(), newer.getThirdPersonRef());
  }

  /**
   * Stores one type per appointment id by priority: PATIENT_ADDED, then PATIENT, DOCUMENTS_ADDED
   * and APPOINTMENT_TYPE_CHANGED, with INTERNAL as the default. For example, {INTERNAL,
   * APPOINTMENT_TYPE_CHANGED, PATIENT} is stored as PATIENT.
   */
  public static void recordChangeType(Map<String, AppointmentChangeType> changeTypeMap, Appointment2 appointment, Set<AppointmentChangeType> changes) {
    AppointmentChangeType type = AppointmentChangeType.INTERNAL;
    if (changes.contains(AppointmentChangeType.PATIENT_ADDED)) {
      type = AppointmentChangeType.PATIENT_ADDED;
    } else if (changes.contains(AppointmentChangeType.PATIENT)) {
      type = AppointmentChangeType.PATIENT;
    } else if (changes.contains(AppointmentChangeType.DOCUMENTS_ADDED)) {
      type = AppointmentChangeType.DOCUMENTS_ADDED;
    } else if (changes.contains(AppointmentChangeType.APPOINTMENT_TYPE_CHANGED)) {
      type = AppointmentChangeType.APPOINTMENT_TYPE_CHANGED;
    } 
    changeTypeMap.put(appointment.getAppointmentId(), type);
  }

  /**
   * Prepares each appointment according to chaining and session type, then hands the whole
   * collection together with the calendar cache to the participant secret service. That service
   * encrypts the appointments and returns the encrypted forms. Calendars looked up here are reused
   * during encryption.
   */
  public static Collection<AppointmentEncrypted> createAppointments(ClickdocClient client, Collection<Appointment2> appsToCreate, boolean validate, boolean chained) {
    Map<String, Calendar> cachedCalendars = new HashMap<>();
    Map<String, Pair<String, byte[]>> secretCache = new HashMap<>();

    // The steps for one appointment run in a fixed order. The ad hoc secret and token come first,
    // then reminder flags, the default status, the patient, the calendar time and the physician.
    for (Appointment2 app : appsToCreate) {
      if (chained) {
        Preconditions.requireNonEmpty(app.getChainGroupId(), "chainGroupId must be provided for createChainedAppointments.");

        // all appointments of one chain share the same ad-hoc secret and token
        if (secretCache.get(app.getChainGroupId()) == null) {
          String adHocSecret = CryptoUtil.formatDateOfBirth(app.getPatient());
          byte[] saltBytes = CryptoUtil.generateSalt();
          secretCache.put(app.getChainGroupId(), new Pair<>(adHocSecret, saltBytes));
        } 
        
        Pair<String, byte[]> secretAndSalt = secretCache.get(app.getChainGroupId());
        app.setAdHocSecret(secretAndSalt.getFirst());
        app.setAdHocToken(secretAndSalt.getSecond());
      } else if (client.getSession().getUserType() == UserType.PRACTICE) {
        AdHocSecretUtils.applyAdHocSecret(app);
        if (app.getAdHocSecret() != null)
        {
          app.setAdHocToken(CryptoUtil.generateSalt());
        }
      } 

      // Only appointments with an institution get their reminder flags set by session type.
      if (Strings.isNotEmpty(app.getInstitutionId()) && CollectionUtils.isNotEmpty(app.getReminders()))
      {
        markRemindersForPractice(client, app);
      }

      // An appointment without a status is stored as ACCEPTED.
      if (app.getStatus() == null) {
        app.setStatus(AppointmentStatus.ACCEPTED);
      }

      if (client.getSession().getUserType() == UserType.PATIENT && app.getPatient() == null) {
        fillPatientFromAccount(client, app);
      }

      // Only practices snap the time to the calendar grid, and only for appointments with an
      // external ref. This fills cachedCalendars for encryptAppointments.
      if (client.getSession().getUserType() == UserType.PRACTICE && app.getExternalRef() != null && !app.getExternalRef().isEmpty()) {
        applyCalendarTime(client, app, cachedCalendars);
      }

      if (client.getSession().getUserType() == UserType.PRACTICE) {
        resolvePhysician(client, app);
      } 
    } 

    // The first false flag is passed unchanged for every call made here.
    return client.createParticipantSecretService().encryptAppointments(appsToCreate, validate, false, cachedCalendars);
  }

  /**
   * Uses the booking reference when it is present, and the client's app id otherwise.
   */
  public static String resolveLocationId(Appointment2 appointment, LifeSdkClient client) {
    if (Strings.isNotEmpty(appointment.getBookingReference())) {
      return appointment.getBookingReference();
    }
    return client.getAppId2();
  }

  /**
   * Returns null when the patient or their personal data is missing, or when either name is blank.
   * Any exception from the service also becomes null, so callers cannot tell a failure from a
   * missing code.
   */
  @Nullable
  public static ElViAccessCode requestTeleconsultationAccess(@Nonnull String accessCodeToken, @Nonnull Appointment2 appointment, @Nullable String participantId, @Nonnull LifeSdkClient client) {
    if (appointment.getPatient() == null || appointment
      .getPatient().getPersonalData() == null) {
      return null;
    }
    String patientName = joinFullName(appointment
        .getPatient().getPersonalData().getGivenName(), appointment
        .getPatient().getPersonalData().getFamilyName());
    String physicianName = appointment.getPhysicianDisplayName();
    // A patient with neither given nor family name produces an empty string from joinFullName and
    // stops here.
    if (!Strings.isNotBlank(patientName) || !Strings.isNotBlank(physicianName))
    {
      return null;
    }
    
    try {
      ElViService elViService = client.getServiceLocator().getService("Teleconsultation", ElViService.class);
      return elViService.getAccessCode(physicianName, participantId, patientName, accessCodeToken);
    }
    catch (Exception ignored) {
      return null;
    } 
  }
  
  /**
   * Joins the two names with a single space. A given name alone keeps a trailing space, as in
   * "Anna ", and no names give an empty string.
   */
  private static String joinFullName(@Nullable String givenName, @Nullable String familyName) {
    StringBuilder nameBuilder = new StringBuilder();
    if (Strings.isNotBlank(givenName)) {
      nameBuilder.append(givenName).append(' ');
    }
    if (Strings.isNotBlank(familyName)) {
      nameBuilder.append(familyName);
    }
    return nameBuilder.toString();
  }

  /**
   * Reads the type property disable_notifications with parseBoolean, so only "true", ignoring
   * case, enables it. The type and its property map must be non-null.
   */
  private static boolean isNotificationDisabled(AppointmentProposal proposal) {
    return Boolean.parseBoolean(proposal.getType().getProperties().get("disable_notifications"));
  }

  /**
   * Both INITIATED and ACTIVE contracts count as active, and all other states are ignored.
   */
  private static boolean isContractActive(ServiceStatus serviceStatus) {
    return (NetworkState.INITIATED.equals(serviceStatus.getActivationStateOfContract()) || 
      NetworkState.ACTIVE.equals(serviceStatus.getActivationStateOfContract()));
  }

  /**
   * Contracts without features give false. Any one of the three listed features is enough.
   */
  private static boolean hasRemoteFeature(ServiceStatus serviceStatus) {
    if (CollectionUtils.isEmpty(serviceStatus.getFeatures())) {
      return false;
    }
    
    for (String feature : serviceStatus.getFeatures()) {
      if ("ESERVICES_REMOTE".equals(feature) || "ESERVICES_REMOTE_ONLY".equals(feature) || "WEB_ACCESS".equals(feature)) {
        return true;
      }
    } 
    
    return false;
  }

  /**
   * Unlike getAisEservicesData, this always decrypts the pseudonym, whatever the user type. The
   * participant id is null when the appointment has no patient.
   */
  public static byte[] getAisEservicesDataFor(Appointment2 newApp, LifeSdkClient client) {
    return client.getSession().getDecryptedPseudonym("AIS.eServices", (newApp
        .getPatient() != null) ? newApp.getPatient().getCgmId() : null, client.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class), client.getServiceLocator().getService("Participant", InstitutionAdminService.class));
  }

  /**
   * Removes the patient and returns true only when all of these hold: the session is not a patient
   * session, browser outchanneling is off, the institution has neither web edition nor forced
   * notification, and isForcedNotificationNeeded says yes.
   */
  public static boolean clearPatientIfUnused(Appointment2 appointment, boolean browserOutchanneling, ClickdocClient client, byte[] aisEservicesData) {
    if (UserType.PATIENT == client.getSession().getUserType()) {
      return false;
    }
    if (browserOutchanneling) {
      return false;
    }
    // Both feature checks use the static caches, so only the first call per participant reaches
    // the contract service.
    if (hasWebEdition(client) || hasForceNotificationFeature(client)) {
      return false;
    }
    
    if (!isForcedNotificationNeeded(client, appointment.getPatient(), aisEservicesData)) {
      return false;
    }
    
    appointment.setPatient(null);
    return true;
  }

  /**
   * Requires AUTO_ACCEPTED. It holds for patient sessions, and for practice sessions only when
   * isBrokeredByPractice agrees.
   */
  public static boolean isAutoAcceptable(LifeSdkClient client, Appointment2 appointment) {
    return (appointment.getStatus() == AppointmentStatus.AUTO_ACCEPTED && (
      UserType.PATIENT == client.getSession().getUserType() || 
      isBrokeredByPractice(client, appointment)));
  }

  /**
   * Only practice sessions qualify, and the appointment must either be SAS brokered or carry a
   * session ref.
   */
  public static boolean isBrokeredByPractice(LifeSdkClient client, Appointment2 appointment) {
    return (UserType.PRACTICE == client.getSession().getUserType() && (
      BrokerType.SAS == appointment.getBrokerType() || 
      Strings.isNotEmpty(appointment.getSessionRef())));
  }
  
  /**
   * Returns the SHA-256 of the UTF-8 bytes as 64 uppercase hex characters, or null for blank
   * input. createAppointmentRequests uses it to store the physician display name only in hashed
   * form.
   */
  @Nullable
  public static String hashSha256Hex(@Nullable String unhashedString) {
    if (Strings.isBlank(unhashedString)) {
      return null;
    }
    String hashedHexString = null;
    try {
      // SHA-256 is a standard algorithm that every Java platform must provide.
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      byte[] digest = messageDigest.digest(unhashedString.getBytes(Charset.forName("UTF-8")));
      char[] hashedHex = Hex.encodeHex(digest);
      hashedHexString = new String(hashedHex);
      hashedHexString = hashedHexString.toUpperCase();
    }
    catch (NoSuchAlgorithmException noSuchAlgorithmException) {}
    
    return hashedHexString;
  }
}
