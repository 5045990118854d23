/*
 * Sits between callers and a remote appointment API, encrypting appointments and appointment
 * wishes before they leave the client and decrypting what comes back. Decryption goes through a
 * participant secret service, ad-hoc key handlers or patient/practice key helpers, always together
 * with the shared ObjectEncryptor and PatientLegacyDetector. Most read paths send the pseudonym
 * bytes stored under AIS.eServices, decrypt the returned records one by one and either drop, log
 * or reject those that fail. Write paths do the reverse and then create reminders, questionnaires
 * and notifications through AppointmentNotifier and AppointmentMessageBuilder. A second family of
 * methods talks to a practice's local software over the direct connection: JSON argument arrays go
 * out as PushRequests with a 30000 ms timeout. Practice-group children hand part of the work to a
 * registration service obtained from the SDK, and batch operations open a temporary cache that is
 * cleared in a finally block.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.clickdoc.appointment.AppointmentAccess;
import com.jalmenex.clickdoc.appointment.AppointmentNotifier;
import com.jalmenex.clickdoc.appointment.AppointmentQuestionnaires;
import com.jalmenex.clickdoc.appointment.AppointmentUtils;
import com.jalmenex.clickdoc.client.adapter.AppointmentCancellationGuard;
import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.clickdoc.client.adapter.DtoMapper;
import com.jalmenex.clickdoc.client.adapter.PatientEncryptionHelper;
import com.jalmenex.clickdoc.client.adapter.TwoWayKeyHandler;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.api.AppointmentTypeService;
import com.jalmenex.life.appointment.api.WaitingListService;
import com.jalmenex.life.appointment.dto.AppointmentBrokerMetadataEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentListRequest;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.AppointmentTypePropertiesOptions;
import com.jalmenex.life.appointment.dto.AppointmentTypeSelection;
import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.AppointmentWishEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishFilter;
import com.jalmenex.life.appointment.dto.AppointmentWishResponseEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishState;
import com.jalmenex.life.catalogs.dto.AppointmentWishType;
import com.jalmenex.life.appointment.dto.AppointmentWishTypeFilter;
import com.jalmenex.life.appointment.dto.AuditlogAppointmentEncrypted;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.CalendarView;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentProcessingRequest;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentsResponse;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.appointment.dto.OnboardingAppointmentStatus;
import com.jalmenex.life.appointment.dto.OriginalAppointmentDetails;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.PhysicianSearchResult;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.dto.SearchIntentResponse;
import com.jalmenex.life.appointment.dto.SearchParameter;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.appointment.exceptions.AppointmentNotFoundException;
import com.jalmenex.life.appointment.util.ConfigValues;
import com.jalmenex.life.appointment.rules.LeadTimeCalculator;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.catalogs.dto.CatalogEntry;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.search.PracticeSearch;
import com.jalmenex.life.client.util.CollectionUtils;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.Pair;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.client.util.adhoc.AdHocContext;
import com.jalmenex.life.client.util.adhoc.AdHocKeyHandler;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.common.exceptions.NotLoggedInException;
import com.jalmenex.life.common.exceptions.NotYetImplementedException;
import com.jalmenex.life.common.exceptions.ServiceException;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.contract.api.ContractService;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentAuditRecord;
import com.jalmenex.life.appointment.chain.AppointmentBase;
import com.jalmenex.life.appointment.chain.AppointmentBatch;
import com.jalmenex.life.appointment.chain.AppointmentChange;
import com.jalmenex.life.appointment.chain.AppointmentCodes;
import com.jalmenex.life.appointment.chain.AppointmentExtras;
import com.jalmenex.life.appointment.chain.AppointmentGroup;
import com.jalmenex.life.appointment.chain.AppointmentRequestPair;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.appointment.chain.AppointmentWishLink;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.appointment.chain.dto.AppointmentBooking;
import com.jalmenex.life.json.CoreTypesModule;
import com.jalmenex.life.json.JsonFactories;
import com.jalmenex.life.json.JsonUtils;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.messaging.api.NotificationService;
import com.jalmenex.life.messaging.dto.Message;
import com.jalmenex.life.messaging.dto.NotificationChannel;
import com.jalmenex.life.messaging.dto.PushRequest;
import com.jalmenex.life.messaging.dto.PushRequestType;
import com.jalmenex.life.messaging.dto.PushResponse;
import com.jalmenex.life.messaging.exceptions.DirectConnectionException;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.practice.api.PracticeService;
import com.jalmenex.life.practice.dto.InstitutionSpecialisation;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.questionnaire.dto.QuestionnaireStatus;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.SearchLocation;
import com.jalmenex.life.shared.cdm.Telecom;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;
import com.minetro.vitax.crypto.CryptoEngine;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegacyAppointmentService implements AppointmentService {

   private static final Logger LOG = LoggerFactory.getLogger(LegacyAppointmentService.class);

   /**
    * Feature-map key marking a booking as a waiting-list adjustment. adjustAppointment skips
    * validateAdjustable when the key is present. consumeWaitingListFlag removes it from the
    * caller's map and returns its value. buildAppointmentRequests then copies it into each
    * outgoing appointment's property set.
    */
   public static final String WAITING_LIST_ADJUSTMENT_KEY = "waitingListAdjustment";

   private static final String FIRST_VISIT_KEY = "isFirstVisit";
   /**
    * Contract feature name checked by hasCirrusAccess. postponeAppointment takes the
    * postponeInternal path only for institutions that have it.
    */
   private static final String CIRRUS_ACCESS_FEATURE = "CIRRUS_ACCESS";
   /**
    * Built from the Catalogs service in the constructor. Passed with appointmentDecryptor to every
    * decrypt and encrypt call in this class.
    */
   private final PatientLegacyDetector legacyDetector;
   /**
    * One ObjectEncryptor shared by all methods of this instance. It decrypts payloads, copies
    * values between DTOs, and encrypts adjusted appointments and wishes into their encrypted
    * records.
    */
   private final ObjectEncryptor appointmentDecryptor;
   /**
    * Service id under which the session's pseudonym bytes are stored. Several methods pass the
    * same literal directly to getStoredBytes and deriveKey.
    */
   public static final String AIS_SERVICE_ID = "AIS.eServices";

   /**
    * Source of the session, the service locator, the crypto services and the direct-connection
    * service used by almost every method.
    */
   private final ClickdocClient context;
   /**
    * Server-side appointment API. Encrypted reads and writes that do not go through the direct
    * connection or a registration service are sent here.
    */
   private final com.jalmenex.life.appointment.api.AppointmentService remoteService;
   private final AppointmentMessageBuilder messageBuilder;
   /**
    * For these result statuses, processRequests loads the previous appointment so messages can
    * compare old and new. Other statuses load it only in the urgent path.
    */
   private static final List<AppointmentStatus> ACCEPTED_STATUSES =
      Arrays.asList(AppointmentStatus.ACCEPTED, AppointmentStatus.REMOTE_ACCEPTED, AppointmentStatus.AUTO_ACCEPTED);
   private final AppointmentNotifier notificationSender;
   /**
    * Handed to getCachedService together with the REST client whenever practice data (call-center
    * practices, specialisations) is looked up.
    */
   private final PracticeService practiceService;

   /**
    * Only the context, the remote API and the notifier are injected. The message builder, the
    * legacy detector (using the Catalogs service from the context's locator), the encryptor and
    * the practice search are created here.
    */
   public LegacyAppointmentService(ClickdocClient context,
      com.jalmenex.life.appointment.api.AppointmentService appointmentService, AppointmentNotifier notificationSender) {
      this.context = context;
      remoteService = appointmentService;
      messageBuilder = new AppointmentMessageBuilder(context);
      legacyDetector = new PatientLegacyDetector(context.getServiceLocator().getService("Catalogs", CatalogService.class));
      appointmentDecryptor = new ObjectEncryptor();
      this.notificationSender = notificationSender;
      this.practiceService = new PracticeSearch(context);
   }

   @Override
   @Nullable
   public List<Appointment2> getMyAppointmentsList(@Nullable Collection<String> institutionIds,
      @Nullable LocalDate start, @Nullable LocalDate end, @Nullable ListPage page, boolean includeSelfCreated) {
      // Builds a list request from the arguments and delegates to findMyAppointments, which
      // attaches the pseudonym and decrypts the results.
      AppointmentListRequest listRequest = new AppointmentListRequest();
      listRequest.setInstitutionIds(institutionIds);
      listRequest.setStart(start);
      listRequest.setEnd(end);
      listRequest.setIncludeSelfCreated(includeSelfCreated);
      AppointmentBatch appointmentBatch = this.findMyAppointments(listRequest, page);
      // An empty batch is reported as null rather than an empty list, so callers must null-check
      // the result.
      return CollectionUtils.isEmpty(appointmentBatch.getAppointments()) ? null : appointmentBatch.getAppointments();
   }

   @Override
   @Nonnull
   public AppointmentBatch findMyAppointments(@Nullable AppointmentListRequest listRequest, @Nullable ListPage page) {
      // Pseudonym bytes stored for the session; the server uses them to find this user's
      // appointments. They are read before the null check, so a request created here gets them
      // too.
      byte[] encryptedPseudo = this.context.getStoredBytes("AIS.eServices");
      // A null request is replaced with an empty one so the pseudonym can still be set. A request
      // passed in is modified in place.
      if (listRequest == null) {
         listRequest = new AppointmentListRequest();
      }

      listRequest.setPseudo(encryptedPseudo);
      EncryptedAppointmentsResponse encryptedResponse =
         this.remoteService.findAppointments(listRequest, page);
      AppointmentBatch result = new AppointmentBatch();
      List<AppointmentEncrypted> encryptedAppointments = encryptedResponse.getAppointments();
      // An empty or null answer returns a batch without a timestamp.
      if (CollectionUtils.isEmpty(encryptedAppointments)) {
         return result;
      } else {
         Iterator iterator = encryptedAppointments.iterator();

         while (iterator.hasNext()) {
            AppointmentEncrypted encryptedAppointment = (AppointmentEncrypted) iterator.next();

            // Each record gets a fresh participant secret service. Any exception or a null result
            // drops the record without logging, so the batch can hold fewer appointments than the
            // server returned.
            try {
               Appointment2 appointment = this.context.createParticipantSecretService()
                  .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
               if (appointment != null) {
                  result.getAppointments().add(appointment);
               }
            } catch (Exception ignored) {
               // appointments that cannot be decrypted are skipped
            }
         }

         // The batch timestamp carries the response's maxResults value.
         result.setTimestamp(encryptedResponse.getMaxResults());
         return result;
      }
   }

   @Override
   @Nonnull
   public Appointment2 getAppointment(@Nonnull String appointmentUid) {
      // The null first argument asks for the data without a specific patient id;
      // findAppointmentsByPatient passes one instead.
      byte[] encryptedPseudo =
         AppointmentUtils.getAisEservicesData(null, this.context);
      AppointmentEncrypted encryptedAppointment =
         this.remoteService.getAppointment(appointmentUid, encryptedPseudo);
      Appointment2 appointment = this.context.createParticipantSecretService()
         .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
      // Here a decryption failure is an error and not a skip: a null result becomes
      // BadStateException, and exceptions from decryptAppointment propagate.
      if (appointment == null) {
         throw new BadStateException("Could not decrypt appointment loaded from server");
      } else {
         return appointment;
      }
   }

   @Override
   @Nonnull
   public Collection<Appointment2> getAdHocAppointments() {
      // fetchAdHocAppointments throws when the session has no usable ad-hoc context or the link
      // has no appointments. decryptAdHocAppointments throws if any record fails, so success means
      // every linked appointment was decrypted.
      Collection<AppointmentEncrypted> encryptedAdHocAppointments = this.fetchAdHocAppointments();
      return this.decryptAdHocAppointments(encryptedAdHocAppointments);
   }

   @Override
   @Nonnull
   public Collection<Appointment2> getAppointmentsById(@Nonnull Collection<String> appointmentIds) {
      byte[] encryptedPseudo =
         AppointmentUtils.getAisEservicesData(null, this.context);
      Collection<AppointmentEncrypted> appointmentsEncrypted =
         this.remoteService.getAppointmentsById(appointmentIds, encryptedPseudo);
      // There is no try/catch in this loop, so decryption exceptions propagate. Null results are
      // dropped, and the result can be shorter than the id list.
      Collection<Appointment2> result = new ArrayList(appointmentsEncrypted.size());
      Iterator iterator = appointmentsEncrypted.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted appointmentEncrypted = (AppointmentEncrypted) iterator.next();
         Appointment2 appointment = this.context.createParticipantSecretService()
            .decryptAppointment(appointmentEncrypted, this.legacyDetector, this.appointmentDecryptor);
         if (appointment != null) {
            result.add(appointment);
         }
      }

      return result;
   }

   @Override
   @Nonnull
   public Collection<Appointment2> getAppointmentsByGroupId(@Nonnull String chainGroupId) {
      Preconditions.requireNotNull(chainGroupId, "chainGroupId cannot be null");
      // Same as the two-argument overload with filterOutAdjusted set to false, so adjusted
      // appointments of the group are included.
      byte[] encryptedPseudo =
         AppointmentUtils.getAisEservicesData(null, this.context);
      Collection<AppointmentEncrypted> appointmentsEncrypted =
         this.remoteService.getAppointmentsByGroupId(chainGroupId, encryptedPseudo, false);
      Collection<Appointment2> result = new ArrayList(appointmentsEncrypted.size());
      Iterator iterator = appointmentsEncrypted.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted appointmentEncrypted = (AppointmentEncrypted) iterator.next();
         Appointment2 appointment = this.context.createParticipantSecretService()
            .decryptAppointment(appointmentEncrypted, this.legacyDetector, this.appointmentDecryptor);
         if (appointment != null) {
            result.add(appointment);
         }
      }

      return result;
   }

   @Override
   @Nullable
   public InstitutionBookingConfig getBookingConfig(@Nonnull String institutionId) {
      // Pass-through to the remote API with a null second argument. The result may be null.
      return this.remoteService.getBookingConfig(institutionId, null);
   }

   @Override
   @Nullable
   public InstitutionBookingConfig getBookingConfigDirectConnection(String institutionId,
      Collection<String> dcParticipants, boolean useDcParticipants, @Nullable String language) {
      // Chooses the source of the configuration. Without direct-connection participants the
      // institution itself is asked. With useDcParticipants only the first participant in
      // iteration order is asked. Otherwise every participant is asked and their lists are merged.
      if (dcParticipants != null && !dcParticipants.isEmpty()) {
         if (useDcParticipants) {
            return this.loadBookingConfigDirect(dcParticipants.iterator().next(), language);
         } else {
            // Merge example: participants A and B returning 2 and 3 physicians give a config with
            // 5 physicians. Duplicates are kept, and locations and appointment types are merged
            // the same way.
            InstitutionBookingConfig mergedConfig = new InstitutionBookingConfig();
            Iterator iterator = dcParticipants.iterator();

            while (iterator.hasNext()) {
               String participantId = (String) iterator.next();
               InstitutionBookingConfig bookingConfig = this.loadBookingConfigDirect(participantId, language);
               // The first participant's lists are adopted by reference, and later lists are
               // appended into them. Lists from the second participant on must therefore be
               // non-null, since they go to addAll.
               if (mergedConfig.getPhysicians() == null) {
                  mergedConfig.setPhysicians(bookingConfig.getPhysicians());
               } else {
                  mergedConfig.getPhysicians().addAll(bookingConfig.getPhysicians());
               }

               if (mergedConfig.getLocations() == null) {
                  mergedConfig.setLocations(bookingConfig.getLocations());
               } else {
                  mergedConfig.getLocations().addAll(bookingConfig.getLocations());
               }

               if (mergedConfig.getAppointmentTypes() == null) {
                  mergedConfig.setAppointmentTypes(bookingConfig.getAppointmentTypes());
               } else {
                  mergedConfig.getAppointmentTypes().addAll(bookingConfig.getAppointmentTypes());
               }
            }

            return mergedConfig;
         }
      } else {
         return this.loadBookingConfigDirect(institutionId, language);
      }
   }

   private InstitutionBookingConfig loadBookingConfigDirect(String cgmUid, String language) {
      // Asks a practice's local software for its e-booking configuration over the direct
      // connection.
      PushRequest request = new PushRequest();
      request.setRecipient(cgmUid);
      request.setRequestType(PushRequestType.GET_EBOOKING_CONFIGURATION.name());

      try {
         // The optional language is sent as a one-element JSON array in UTF-8. Without a language
         // the request carries no data.
         if (language != null) {
            Object[] values = new Object[] { language };
            request.setData(
               JsonUtils.write(JsonFactories.getPlainFactory(), values).getBytes(Charset.forName("UTF-8")));
         }

         // Blocks for up to 30000 ms. A TimeoutException is wrapped in ServiceException below, as
         // is any JSON read or write failure.
         PushResponse response =
            this.context.createDirectConnectionService().pushRequest(request, 30000L);
         // An error string in the reply is turned into DirectConnectionException. Otherwise the
         // reply body is parsed directly into InstitutionBookingConfig.
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         } else {
            return JsonUtils.parse(JsonFactories.getPlainFactory(), response.getData(),
               InstitutionBookingConfig.class);
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   @Override
   @Nullable
   public InstitutionBookingConfig getCompleteBookingConfig(@Nonnull String institutionId) {
      // Pass-through with a null second argument, like getBookingConfig.
      return this.remoteService.getCompleteBookingConfig(institutionId, null);
   }

   @Override
   public Map<String, InstitutionBookingConfig> findBookingConfigs(@Nonnull List<String> institutionIds,
      boolean addPayOnSite) {
      // Pass-through with a null second argument. addPayOnSite is forwarded unchanged.
      return this.remoteService.findBookingConfigs(institutionIds, null, addPayOnSite);
   }

   @Override
   public void deleteAdHocAppointments() {
      // Every appointment reachable through the current ad-hoc link is decrypted before any
      // change. If one fails to decrypt, the call throws before anything is unsubscribed or
      // deleted.
      Collection<AppointmentEncrypted> encryptedAdHocAppointments = this.fetchAdHocAppointments();
      List<Appointment2> appointments = this.decryptAdHocAppointments(encryptedAdHocAppointments);
      Iterator iterator = appointments.iterator();

      while (iterator.hasNext()) {
         Appointment2 appointment = (Appointment2) iterator.next();
         // A non-blank summary is used as the waiting-list subscription id to unsubscribe. The
         // WaitingListService is looked up again for each such appointment.
         if (Strings.isNotBlank(appointment.getSummary())) {
            WaitingListService waitingListService = this.context.getServiceLocator()
               .getService("Appointment", WaitingListService.class);
            waitingListService.unsubscribe(appointment.getSummary());
         }
      }

      // The delete receives the original encrypted records, not re-encrypted copies.
      this.remoteService.deleteAppointments(encryptedAdHocAppointments);
   }

   private Collection<AppointmentEncrypted> fetchAdHocAppointments() {
      AdHocContext adHocContext = this.context.getSession().getAuthContext();
      // A key can only be derived when the session's auth context has both a secret and a salt.
      // Otherwise BadStateException is raised.
      if (adHocContext != null && adHocContext.getSecret() != null && adHocContext.getSalt() != null) {
         // The derived key stays in this method; only a truncated hash of it is sent to look up
         // the appointments.
         byte[] decryptKey = CryptoUtil.deriveKey(adHocContext.getSecret(), adHocContext.getSalt());
         Collection<AppointmentEncrypted> encryptedAdHocAppointments =
            this.remoteService.getAdHocAppointments(CryptoUtil.hashTruncated(decryptKey));
         // An empty result is also a BadStateException, so callers never receive an empty
         // collection from here.
         if (CollectionUtils.isEmpty(encryptedAdHocAppointments)) {
            throw new BadStateException("There are no appointments for the given adHoc link");
         } else {
            return encryptedAdHocAppointments;
         }
      } else {
         throw new BadStateException(
            "Cannot decrypt key without an adHocContext that has a token and a secret.");
      }
   }

   private List<Appointment2> decryptAdHocAppointments(Collection<AppointmentEncrypted> encryptedAppointments) {
      List<Appointment2> decryptedAppointments = new ArrayList(encryptedAppointments.size());
      Iterator iterator = encryptedAppointments.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted encryptedAppointment = (AppointmentEncrypted) iterator.next();
         // A new AdHocKeyHandler is used per record. The payload is read as AppointmentBooking and
         // mapped to Appointment2.
         Appointment2 appointment = this.appointmentDecryptor.decryptObject(encryptedAppointment,
            AppointmentBooking.class, Appointment2.class, this.legacyDetector, new AdHocKeyHandler(this.context));
         // A single undecryptable record aborts the whole call, unlike the list methods that skip
         // failures. The output keeps the input's iteration order.
         if (appointment == null) {
            throw new BadStateException("Some of the appointments could not be decrypted");
         }

         decryptedAppointments.add(appointment);
      }

      return decryptedAppointments;
   }

   private void notifyAppointmentChanges(Collection<Appointment2> appointments) {
      Collection<String> reminderIds = new ArrayList();
      Iterator iterator = appointments.iterator();

      while (iterator.hasNext()) {
         Appointment2 appointment = (Appointment2) iterator.next();
         // Collects reminder ids from all non-null appointments that have reminders.
         if (appointment != null && CollectionUtils.isNotEmpty(appointment.getReminders())) {
            List<Reminder> oldReminders = new ArrayList(appointment.getReminders());
            reminderIds.addAll(AppointmentAccess.extractIds(oldReminders));
         }
      }

      // Nothing is sent when no reminder ids were found.
      if (CollectionUtils.isNotEmpty(reminderIds)) {
         NotificationService notificationSDK =
            this.context.getServiceLocator()
               .getService("Messaging", NotificationService.class);
         // Same replaceNotifications call, with nulls around the id list, that deleteAppointments
         // makes for the reminders of deleted appointments.
         notificationSDK.replaceNotifications(null, reminderIds, null);
      }

   }

   @Override
   public void deleteAppointments(@Nonnull Collection<String> appointmentUids) {
      // Patient-only. Practices must reject appointments through processAppointments instead.
      if (this.context.getSession().getUserType() != UserType.PATIENT) {
         throw new NotYetImplementedException(
            "This method is currently not usable for practice. Instead, use the 'processAppointments' method to reject an appointment.");
      } else {
         byte[] encryptedPseudo =
            AppointmentUtils.getAisEservicesData(null, this.context);
         Collection<AppointmentEncrypted> appointmentsEncrypted =
            this.remoteService.getAppointmentsById(appointmentUids, encryptedPseudo);
         // Ids the server did not return are ignored, and an empty answer makes the call a no-op.
         if (!appointmentsEncrypted.isEmpty()) {
            Collection<String> removedReminderIds = new ArrayList();
            Iterator iterator = appointmentsEncrypted.iterator();

            while (iterator.hasNext()) {
               AppointmentEncrypted encryptedAppointment = (AppointmentEncrypted) iterator.next();
               Appointment2 decryptedAppointment = this.context.createParticipantSecretService()
                  .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
               // Reminder ids are gathered from the decrypted copy, because the encrypted record
               // does not expose them.
               if (decryptedAppointment != null
                  && CollectionUtils.isNotEmpty(decryptedAppointment.getReminders())) {
                  List<Reminder> reminders = new ArrayList(decryptedAppointment.getReminders());
                  removedReminderIds.addAll(AppointmentAccess.extractIds(reminders));
               }

               // The guard runs for every record, with null when decryption failed. A refusal
               // stops the loop before reminders are replaced or anything is deleted. Waiting-list
               // unsubscriptions already done for earlier records in the loop stay in effect.
               AppointmentCancellationGuard.assertCancellationAllowed(context, decryptedAppointment);
               if (decryptedAppointment != null) {
                  // The anonymised physician id is the SHA-256 hex of the display name. It is set
                  // on the encrypted record that is then passed to deleteAppointments, so the
                  // server receives it with the deletion.
                  encryptedAppointment
                     .setAnonymisedPhysicianId(AppointmentUtils.hashSha256Hex(
                        decryptedAppointment.getPhysicianDisplayName()));
                  // A non-blank summary is used as the waiting-list subscription id to
                  // unsubscribe, as in deleteAdHocAppointments.
                  if (Strings.isNotBlank(decryptedAppointment.getSummary())) {
                     WaitingListService waitingListService = this.context.getServiceLocator()
                        .getService("Appointment", WaitingListService.class);
                     waitingListService.unsubscribe(decryptedAppointment.getSummary());
                  }
               }
            }

            // Reminder notifications are replaced before the server deletion, using the messaging
            // service from the locator.
            if (!removedReminderIds.isEmpty()) {
               this.context.getServiceLocator().getService("Messaging",
                  NotificationService.class).replaceNotifications(null,
                  removedReminderIds, null);
            }

            // The deletion is sent last, after the guard has passed for every record.
            this.remoteService.deleteAppointments(appointmentsEncrypted);
         }
      }
   }

   @Override
   public void deleteErroneousAppointments(@Nonnull Collection<String> appointmentUids) {
      // Patient-only, with the same restriction as deleteAppointments.
      if (this.context.getSession().getUserType() != UserType.PATIENT) {
         throw new NotYetImplementedException(
            "This method is currently not usable for practice. Instead, use the 'processAppointments' method to reject an appointment.");
      } else {
         byte[] encryptedPseudo =
            AppointmentUtils.getAisEservicesData(null, this.context);
         Collection<AppointmentEncrypted> appointmentsEncrypted =
            this.remoteService.getAppointmentsById(appointmentUids, encryptedPseudo);
         if (CollectionUtils.isNotEmpty(appointmentsEncrypted)) {
            // The server deletion happens first. The reminder ids below are then taken from the
            // copies fetched before it. This path has no cancellation guard, no anonymised id and
            // no waiting-list unsubscribe.
            this.remoteService.deleteErroneousAppointments(appointmentsEncrypted);
            Collection<String> removedReminderIds = new ArrayList();
            Iterator iterator = appointmentsEncrypted.iterator();

            while (iterator.hasNext()) {
               AppointmentEncrypted encryptedAppointment = (AppointmentEncrypted) iterator.next();
               Appointment2 decryptedAppointment = this.context.createParticipantSecretService()
                  .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
               if (decryptedAppointment != null
                  && CollectionUtils.isNotEmpty(decryptedAppointment.getReminders())) {
                  List<Reminder> reminders = new ArrayList(decryptedAppointment.getReminders());
                  removedReminderIds.addAll(AppointmentAccess.extractIds(reminders));
               }
            }

            // The context's own notification service is used here, not the one from the service
            // locator.
            if (!removedReminderIds.isEmpty()) {
               this.context.getNotificationService().replaceNotifications(null,
                  removedReminderIds, null);
            }

         }
      }
   }

   @Override
   @Nonnull
   public List<AppointmentProposal> getNextPossibleProposals(@Nonnull String institutionId,
      @Nonnull Collection<String> physicianIds, @Nullable LocalDate from, @Nonnull LocalDate until,
      @Nullable LocalTime from24h, @Nullable LocalTime until24h, @Nullable ListPage page) {
      // An empty physician list returns an empty, mutable list without a server call.
      if (physicianIds.isEmpty()) {
         return new ArrayList();
      } else if (until == null) {
         throw new BadArgumentException("The end date must not be empty!");
      } else {
         return this.remoteService.getNextPossibleProposals(institutionId, physicianIds, from, until, from24h,
            until24h, page);
      }
   }

   @Override
   public List<AppointmentProposal> getNextPossibleProposalsDirectConnection(@Nonnull String cgmUid,
      @Nonnull Collection<Physician> physicians, @Nonnull Collection<AppointmentTypeSelection> timetableUids,
      @Nullable LocalDate from, @Nullable LocalDate to, @Nullable LocalTime from24h, @Nullable LocalTime until24h,
      @Nullable String questionnaireId, @Nullable String questionnaireVersion, @Nullable String catalogCodes,
      @Nullable String timezoneOffsetId, @Nullable String offsetDateTime, @Nullable ListPage page,
      @Nullable String leadTimeDcType) {
      List<AppointmentProposal> proposals = new ArrayList();
      // A missing start or a start in the past is moved to today, so the search never covers dates
      // before today.
      if (from == null || from.isBefore(LocalDate.now())) {
         from = LocalDate.now();
      }

      // The end date is required. The same end is kept for every attempt below.
      if (to == null) {
         throw new BadArgumentException("The end date must not be empty!");
      } else {
         // Counts attempts. The first attempt uses the clamped start date; later attempts start on
         // the first day of each following month.
         int monthCounterStart = 0;

         // retries month by month for up to a year until proposals are found
         while (true) {
            LocalDate fromDate;
            if (monthCounterStart == 0) {
               fromDate = from;
            } else {
               // Example: from 15 March gives starts 15 March, 1 April, 1 May and so on.
               fromDate = from.plusMonths(monthCounterStart).withDayOfMonth(1);
            }

            // Once a start lies after the end date, the search stops with whatever the last
            // attempt produced. Example: from 15 March to 31 December stops on reaching 1 January,
            // after ten attempts.
            if (to.isBefore(fromDate)) {
               return proposals;
            }

            // A ServiceException from one attempt, including a direct-connection timeout, counts
            // as no result for that month, and the loop continues.
            try {
               proposals =
                  this.getAppointmentProposalsDirectConnection(cgmUid, timetableUids, fromDate, to, from24h, until24h,
                     questionnaireId, questionnaireVersion, catalogCodes, timezoneOffsetId, offsetDateTime, page, leadTimeDcType);
            } catch (ServiceException ignored) {
               // a failed attempt is retried with the next month
            }

            ++monthCounterStart;
            // The counter is incremented before the check, so at most twelve attempts run:
            // counters 0 to 11. Any non-empty result ends the search.
            if (!proposals.isEmpty() || monthCounterStart > 11) {
               return proposals;
            }
         }
      }
   }

   @Override
   @Nonnull
   public List<AppointmentProposal> getAppointmentProposals(@Nonnull String institutionId,
      @Nonnull List<String> physicianIds, @Nonnull LocalDate from, @Nonnull LocalDate until,
      @Nullable LocalTime from24h, @Nullable LocalTime until24h, @Nullable Integer maxResults) {
      if (physicianIds.isEmpty()) {
         return new ArrayList();
      } else if (until == null) {
         throw new BadArgumentException("The end date must not be empty!");
      } else {
         // Same guards as getNextPossibleProposals. maxResults may be null and is forwarded as is.
         return this.remoteService.getAppointmentProposals(institutionId, physicianIds, from, until, from24h,
            until24h, maxResults);
      }
   }

   @Override
   @Nonnull
   public List<LocalDate> getNextPossibleAppointmentDays(@Nonnull String institutionId,
      @Nonnull Collection<String> physicianIds, @Nullable LocalDate from, @Nonnull LocalDate until) {
      // Pass-through. A null start is forwarded unchanged.
      return this.remoteService.getNextPossibleAppointmentDays(institutionId, physicianIds, from, until);
   }

   @Override
   public List<LocalDate> findAppointmentProposalDays(@Nonnull String institutionId,
      @Nonnull List<String> physicianIds, @Nonnull LocalDate from, @Nonnull LocalDate until,
      @Nullable LocalTime from24h, @Nullable LocalTime until24h) {
      // Reduces the proposals to distinct dates in the order they first appear. No maxResults
      // limit is passed.
      List<LocalDate> timeSlots = new ArrayList();
      List<AppointmentProposal> proposals =
         this.getAppointmentProposals(institutionId, physicianIds, from, until, from24h, until24h, null);
      Iterator iterator = proposals.iterator();

      while (iterator.hasNext()) {
         AppointmentProposal proposal = (AppointmentProposal) iterator.next();
         // containsDate compares whole days, so several slots on one day yield a single date.
         if (!this.containsDate(timeSlots, proposal.getDate())) {
            timeSlots.add(proposal.getDate());
         }
      }

      return timeSlots;
   }

   @Override
   public List<AppointmentProposal> getAppointmentProposalsDirectConnection(@Nonnull String cgmUid,
      @Nonnull Collection<AppointmentTypeSelection> timetableUids, @Nullable LocalDate from,
      @Nullable LocalDate to, @Nullable LocalTime from24h, @Nullable LocalTime until24h,
      @Nullable String questionnaireId, @Nullable String questionnaireVersion, @Nullable String catalogCodes,
      @Nullable String timezoneOffsetId, @Nullable String offsetDateTime, @Nullable ListPage page,
      @Nullable String leadTimeDcType) {
      // Without a start, today is used; the lead-time check below may still move it later.
      if (from == null) {
         from = new LocalDate();
      }

      // The end date is required; it is the basis for the lead-time calculation.
      if (to == null) {
         throw new BadArgumentException("The end date must not be empty!");
      } else {
         // The requested end, adjusted for the questionnaire and catalog codes. The day count and
         // the end sent to the practice are based on it, not on the raw end date.
         LocalDate leadTimeUntilEnd =
            LeadTimeCalculator.computeProposalEndDate(to, questionnaireId, questionnaireVersion, catalogCodes, null);
         // Date of the client's current time in the given timezone offset, used as the earliest
         // possible start.
         LocalDate offsetDate =
            LeadTimeCalculator.resolveOffsetDateTime(timezoneOffsetId, offsetDateTime).toLocalDate();
         // A start earlier than that date is moved forward to it.
         if (from.compareTo(offsetDate) < 0) {
            from = offsetDate;
         }

         // Example: a start of 1 June and a computed end of 11 June give daysToCompute 10. An end
         // on or before the start leaves it at 0.
         int daysToCompute = 0;
         if (from != null && leadTimeUntilEnd != null) {
            int days = Days.daysBetween(from, leadTimeUntilEnd).getDays();
            if (days > 0) {
               daysToCompute = days;
            }
         }

         List proposals;
         try {
            PushRequest request = new PushRequest();
            request.setRecipient(cgmUid);
            request.setRequestType(PushRequestType.GET_EBOOKING_PROPOSALS.name());
            Patient patient = new Patient();
            patient.setPersonalData(this.context.getSession().getPerson());
            patient.setCgmId(this.context.getSession().getCgmId());
            patient.setCgmNumber(this.context.getSession().getCgmNumber());
            // With no days to compute, no request is sent and the result is an empty list, which
            // paginate returns unchanged.
            if (daysToCompute > 0) {
               // The practice software reads these arguments by position. The array order is
               // therefore the wire format: selections, start, day count, patient, computed end,
               // time-of-day window, lead-time type.
               Object[] values = new Object[] {
                  timetableUids, from, daysToCompute, patient, leadTimeUntilEnd, from24h, until24h, leadTimeDcType
               };
               JsonFactory jsonFactory = JsonFactories.getPlainFactory();
               String data = JsonUtils.write(jsonFactory, values);
               request.setData(data.getBytes(Charset.forName("UTF-8")));
               PushResponse response =
                  this.context.createDirectConnectionService().pushRequest(request, 30000L);
               if (response.getError() != null) {
                  throw new DirectConnectionException(response.getError());
               }

               // The plain factory's codec is used as a mapper to read a typed ArrayList of
               // AppointmentProposal.
               CoreTypesModule objectMapper = (CoreTypesModule) jsonFactory.getCodec();
               proposals = (List) objectMapper.readValue(response.getData(), TypeFactory.defaultInstance()
                  .constructCollectionType(ArrayList.class, AppointmentProposal.class));
            } else {
               proposals = new ArrayList();
            }
         } catch (TimeoutException timeoutException) {
            throw new ServiceException(timeoutException);
         } catch (IOException ioException) {
            // Here I/O errors become BadArgumentException carrying only the message, whereas the
            // other direct-connection methods wrap them in ServiceException.
            throw new BadArgumentException(ioException.getMessage());
         }

         // Paging is applied locally to the full reply.
         proposals = this.paginate(proposals, page);
         return proposals;
      }
   }

   private <T> List<T> paginate(@Nullable List<T> items, @Nullable ListPage page) {
      // Applies a ListPage to an already loaded list through subList views, so the result shares
      // storage with the input. A null list or page returns the input untouched.
      if (items != null && page != null) {
         if (page.getStart() != null) {
            // The start is clamped to the size. Example: 25 items with start 20 keep items 20 to
            // 24, and a start of 30 leaves an empty list.
            items = items.subList(Math.min(page.getStart(), items.size()), items.size());
         }

         if (page.getRows() != null) {
            // Rows are clamped as well. Example: after the start step, 5 remaining items with rows
            // 10 stay at 5.
            items = items.subList(0, Math.min(items.size(), page.getRows()));
         }

         return items;
      } else {
         return items;
      }
   }

   @Override
   public List<LocalDate> findAppointmentProposalDaysDirectConnection(@Nonnull String cgmUid,
      @Nonnull Collection<AppointmentTypeSelection> timetableUids, @Nullable LocalDate from,
      @Nullable LocalDate to, @Nullable LocalTime from24h, @Nullable LocalTime until24h,
      @Nullable String questionnaireId, @Nullable String questionnaireVersion, @Nullable String catalogCodes,
      @Nullable String timezoneOffsetId, @Nullable String offsetDateTime, @Nullable ListPage page,
      @Nullable String leadTimeDcType) {
      List<LocalDate> timeSlots = new ArrayList();
      // The page is applied to the proposals before dates are deduplicated, so a page of 10
      // proposals may yield fewer than 10 days.
      List<AppointmentProposal> proposals =
         this.getAppointmentProposalsDirectConnection(cgmUid, timetableUids, from, to, from24h, until24h,
            questionnaireId, questionnaireVersion, catalogCodes, timezoneOffsetId, offsetDateTime, page, leadTimeDcType);
      Iterator iterator = proposals.iterator();

      while (iterator.hasNext()) {
         AppointmentProposal proposal = (AppointmentProposal) iterator.next();
         if (!this.containsDate(timeSlots, proposal.getDate())) {
            timeSlots.add(proposal.getDate());
         }
      }

      return timeSlots;
   }

   private boolean containsDate(List<LocalDate> timeSlots, LocalDate date) {
      Iterator iterator = timeSlots.iterator();

      LocalDate localDate;
      // Linear search comparing start-of-day DateTimes in the default zone. With the callers'
      // loops, the total cost grows with the square of the number of proposals.
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         // Example: if the list holds 2 May, a proposal dated 2 May matches and is not added
         // again.
         localDate = (LocalDate) iterator.next();
      } while (!localDate.toDateTimeAtStartOfDay().equals(date.toDateTimeAtStartOfDay()));

      return true;
   }

   @Override
   @Nullable
   public Appointment2 requestAppointment(@Nonnull InstitutionConfig institutionConfig,
      @Nonnull List<AppointmentProposal> proposals, @Nullable String timetableUid,
      @Nullable Collection<Reminder> reminders, @Nullable Patient patient,
      @Nullable Map<String, Boolean> features, @Nullable String accessCodeId, @Nullable Patient accountPatient,
      @Nullable String type, @Nullable Boolean firstVisit) {
      // Delegates with no appointment id, so the shared path requests a new appointment. Codes,
      // extras and extension fields stay null.
      return this.requestOrAdjustAppointment(institutionConfig, proposals, timetableUid, reminders, patient, null,
         features, accountPatient, accessCodeId, firstVisit, null, null, null);
   }

   @Override
   @Nullable
   public Appointment2 bookAppointment(AppointmentBase data) {
      // Unpacks the AppointmentBase into the shared path. getReference is the timetable id,
      // getFlags the feature map, getSecondaryPatient the account patient, getCode the access
      // code, getEnabled the first-visit flag and getExtraFields the extensions.
      return this.requestOrAdjustAppointment(data.getInstitutionConfig(), data.getProposals(), data.getReference(),
         data.getReminders(), data.getPatient(), null, data.getFlags(), data.getSecondaryPatient(),
         data.getCode(), data.getEnabled(), data.getCodes(), data.getExtras(), data.getExtraFields());
   }

   @Override
   @Nullable
   public Appointment2 adjustAppointment(@Nonnull InstitutionConfig institutionConfig,
      @Nonnull List<AppointmentProposal> proposals, @Nullable String timetableUid,
      @Nullable Collection<Reminder> reminders, @Nullable Patient patient, @Nullable String appointmentId,
      @Nullable Map<String, Boolean> features) {
      // Practices are rejected with NotYetImplementedException before anything is loaded.
      this.requirePatientOrAdhoc();
      // With an appointment id, the current appointment is loaded. For ad-hoc sessions that is the
      // first ad-hoc appointment.
      if (Strings.isNotBlank(appointmentId)) {
         Appointment2 appointment = this.fetchAppointment(appointmentId);
         // The presence of the waiting-list key alone skips validation, even with a false value.
         // consumeWaitingListFlag later reads the actual value.
         if (features == null || !features.containsKey(WAITING_LIST_ADJUSTMENT_KEY)) {
            this.validateAdjustable(appointment, institutionConfig);
         }
      }

      return this.requestOrAdjustAppointment(institutionConfig, proposals, timetableUid, reminders, patient,
         appointmentId, features, null, null, null, null, null, null);
   }

   @Nullable
   private Appointment2 requestOrAdjustAppointment(@Nonnull InstitutionConfig institutionConfig,
      @Nonnull List<AppointmentProposal> proposals, @Nullable String timetableUid,
      @Nullable Collection<Reminder> reminders, @Nullable Patient patient, @Nullable String appointmentId,
      @Nullable Map<String, Boolean> features, @Nullable Patient accountPatient,
      @Nullable String accessCodeId, @Nullable Boolean firstVisit, @Nullable AppointmentCodes codes,
      @Nullable AppointmentExtras extras, @Nullable Map<String, String> extensions) {
      // Shared path for booking and rescheduling. Permission and insurance checks run before any
      // request is built, so a refusal sends nothing.
      AppointmentUtils.checkBookingPermission(this.context, accountPatient, accessCodeId, firstVisit);
      // The patient who acts (account patient, ad-hoc patient or session user). Its cgm id is the
      // recipient of the template message at the end.
      Patient actingPatient = this.buildPatient(accountPatient);
      String patientCgmId = actingPatient.getCgmId();
      // Compares the institution's insurance requirement with the patient being booked for and the
      // acting patient.
      AppointmentUtils.checkInsuranceRequired(institutionConfig, patient, actingPatient);
      // Reminders are copied rather than shared, so the caller's reminder objects stay untouched.
      Collection<Reminder> safeReminders = this.prepareReminders(institutionConfig, reminders);
      // Removes the waiting-list key from the caller's map. The same map is later handed to
      // createAppointmentQuestionnaires without it.
      boolean waitingListAdjustment = this.consumeWaitingListFlag(features);
      // Each pair holds the outgoing request and the local appointment it was built from. The
      // server's requestId later identifies which pair was taken.
      List<AppointmentRequestPair> requestPairs = AppointmentUtils.createAppointmentRequests(institutionConfig, proposals, actingPatient, timetableUid, safeReminders, patient, this.appointmentDecryptor, accessCodeId, firstVisit, this.context, this.legacyDetector, 0, codes, extras, null, extensions);
      List<AppointmentRequest> requests = this.buildAppointmentRequests(requestPairs, waitingListAdjustment);
      RequestAppointmentResponse requestResponse = null;
      // A blank appointment id books a new appointment; otherwise the existing one is adjusted on
      // the server.
      if (Strings.isBlank(appointmentId)) {
         requestResponse = this.remoteService.requestAppointment(requests);
      } else {
         requestResponse = this.remoteService.adjustAppointment(requests, appointmentId);
      }

      Appointment2 matchedAppointment = this.findMatchingAppointment(requestResponse, requestPairs);
      if (matchedAppointment == null) {
         return null;
      } else {
         AppointmentUtils.createAppointmentTodo(this.context, accountPatient, requestResponse);
         AppointmentUtils.createPseudonymTodo(this.context, accountPatient, requestResponse);
         // The institution's useLiveBooking property. It decides whether ACCEPTED or REJECTED
         // results start their questionnaires as ASSIGNED.
         boolean autoAccept = ConfigValues.isTrue(institutionConfig.getProperties().get(InstitutionConfigOption.useLiveBooking.name()));
         Pair<Appointment2, Appointment2> pair =
            this.wrapRequestedAppointment(matchedAppointment, requestResponse, patientCgmId, appointmentId);
         Appointment2 requestedAppointment = pair.getFirst();
         Appointment2 originalAppointment = pair.getSecond();
         boolean questionnaireAssigned = false;
         // Questionnaires are created only for a logged-in patient with a cgm id, and only when
         // the requestId lies between 1 and the number of proposals. Example: with three
         // proposals, ids 1 to 3 pass and 0 or 4 do not.
         if (requestResponse.getRequestId() > 0
            && requestResponse.getRequestId() <= proposals.size()
            && this.context.getSession().getCgmId() != null
            && UserType.PATIENT == this.context.getSession().getUserType()) {
            QuestionnaireStatus initialStatus = QuestionnaireStatus.NEW;
            // Settled bookings start ASSIGNED: ACCEPTED or REJECTED under live booking, or
            // AUTO_ACCEPTED in any case. Everything else starts NEW.
            if (autoAccept && (requestedAppointment.getStatus() == AppointmentStatus.ACCEPTED ||
                  requestedAppointment.getStatus() == AppointmentStatus.REJECTED) ||
               requestedAppointment.getStatus() == AppointmentStatus.AUTO_ACCEPTED) {
               initialStatus = QuestionnaireStatus.ASSIGNED;
            }

            // The pair carries the original appointment when rescheduling, and null when booking
            // new.
            Collection<Appointment2> withQuestionnaire = AppointmentQuestionnaires.createAppointmentQuestionnaires(this.context, features,
               Collections.singletonList(new Pair<>(requestedAppointment, originalAppointment)), initialStatus);
            questionnaireAssigned = CollectionUtils.isNotEmpty(withQuestionnaire);
         }

         // The message goes out only when the server returned a template. questionnaireAssigned
         // tells the builder whether a questionnaire was attached.
         sendTemplateMessage(requestResponse.getMessageTemplate(), requestedAppointment, originalAppointment, patientCgmId, questionnaireAssigned, null);
         return requestedAppointment;
      }
   }

   @Override
   @Nonnull
   public Collection<Appointment2> getPendingAppointments(@Nullable Collection<String> senderUids) {
      return this.getPendingAppointments(senderUids, null);
   }

   @Override
   @Nonnull
   public Collection<Appointment2> getPendingAppointments(@Nullable Collection<String> senderUids, @Nullable Boolean urgent) {
      List<Appointment2> result = new ArrayList();
      // A practice-group child first collects pending appointments from its registration service.
      // The result is then a concatenation with these entries first, and no duplicates are
      // removed.
      if (PracticeGroupHelper.isPracticeGroupChild(context)) {
         result.addAll(this.context.getSdkName().createRegistrationService().getPendingAppointments(senderUids, urgent));
      }

      // The remote part always runs, also for group children.
      result.addAll(this.getPendingAppointmentsDirect(senderUids, urgent));
      return result;
   }

   @Nonnull
   private Collection<Appointment2> getPendingAppointmentsDirect(@Nullable Collection<String> senderUids, @Nullable Boolean urgent) {
      Collection<AppointmentEncrypted> encryptedAppointments = this.remoteService.getPendingAppointments(senderUids, urgent);
      Collection<Appointment2> result = new ArrayList(encryptedAppointments.size());
      Iterator iterator = encryptedAppointments.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted enc = (AppointmentEncrypted) iterator.next();

         try {
            Appointment2 decrypted = this.context.createParticipantSecretService()
               .decryptAppointment(enc, this.legacyDetector, this.appointmentDecryptor);
            if (decrypted != null) {
               // Adjusted sub-states are folded into their plain forms: ADJUSTED_CANCELLED shows
               // as CANCELLED, ADJUSTED_REQUESTED as REQUESTED.
               if (decrypted.getStatus() == AppointmentStatus.ADJUSTED_CANCELLED) {
                  decrypted.setStatus(AppointmentStatus.CANCELLED);
               } else if (decrypted.getStatus() == AppointmentStatus.ADJUSTED_REQUESTED) {
                  decrypted.setStatus(AppointmentStatus.REQUESTED);
               }

               result.add(decrypted);
            }
         } catch (Exception decryptError) {
            LOG.error("Could not decrypt appointment with appointmentUid={}!", enc.getId(), decryptError);
         }
      }

      return result;
   }

   @Override
   @Nonnull
   public Collection<Appointment2> findAppointmentsByPatient(@Nonnull String patientCgmUid) {
      // The filter targets one patient's pseudonym and then goes through findAppointmentsByFilter
      // without a page. All pages are therefore loaded, and the caller must be a practice.
      AppointmentFilter filter = new AppointmentFilter();
      filter.setPseudo(AppointmentUtils.getAisEservicesData(patientCgmUid, context));
      // REQUESTED, REJECTED and WITHDRAWN are not in this list, so such appointments are not
      // returned.
      filter.setStatus(Arrays.asList(AppointmentStatus.ACCEPTED, AppointmentStatus.AUTO_ACCEPTED,
         AppointmentStatus.REMOTE_ACCEPTED, AppointmentStatus.REMOTE_ADJUSTED,
         AppointmentStatus.REMOTE_REJECTED, AppointmentStatus.ADJUSTED_CANCELLED,
         AppointmentStatus.ADJUSTED_REQUESTED, AppointmentStatus.CANCELLED));
      return findAppointmentsByFilter(filter, null);
   }

   @Override
   @Nonnull
   public Collection<Appointment2> findAppointmentsByFilter(@Nonnull AppointmentFilter appointmentFilter,
      @Nullable ListPage page) {
      // Requires a session token and a practice session; everyone else gets
      // NotAuthorizedException.
      if (this.context.hasSessionToken() && this.context.getSession().getUserType() == UserType.PRACTICE) {
         List<Appointment2> result = findAppointmentsPaged(appointmentFilter, page, context);
         // A group child also searches through the SDK's client context with the same filter and
         // page, and those results are appended.
         if (PracticeGroupHelper.isPracticeGroupChild(context)) {
            List<Appointment2> childAppointments = findAppointmentsPaged(appointmentFilter, page, this.context.getSdkName());
            result.addAll(childAppointments);
         }

         return result;
      } else {
         throw new NotAuthorizedException("Only a practice may search for appointments by filter.");
      }
   }

   /**
    * Loads the appointments matching the filter. Without a page, all of them are loaded in pages of 500.
    */
   @Nonnull
   private List<Appointment2> findAppointmentsPaged(@Nonnull AppointmentFilter appointmentFilter, @Nullable ListPage page, ClickdocClient clientContext) {
      Collection<AppointmentEncrypted> encryptedAppointments;
      List<Appointment2> result = new ArrayList<>();
      // Without a page, requests of 500 continue while a full page comes back. With a page,
      // exactly one request is made. Example: 1200 matches give requests at offsets 0, 500 and
      // 1000, the last returning 200.
      final int maxPageSize = 500;
      int offset = 0;
      do {
         // The API is looked up on the passed client context in each round, so a group child's
         // search goes to that context and not to remoteService.
         encryptedAppointments = clientContext.getServiceLocator()
            .getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
            .findAppointmentsByFilter(appointmentFilter,
               page != null ? page : new ListPage(offset, maxPageSize));
         // The offset advances by the number of encrypted records received, so records that fail
         // to decrypt do not shift later pages.
         offset += encryptedAppointments.size();
         for (AppointmentEncrypted encryptedAppointment : encryptedAppointments) {
            try {
               // A null result from decryptAppointment is added to the list. Exceptions are logged
               // with the record id and the record is skipped.
               result.add(clientContext.createParticipantSecretService()
                  .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor));
            } catch (Exception decryptError) {
               LOG.error("Could not decrypt appointment with appointmentUid={}!",
                  encryptedAppointment.getId(), decryptError);
            }
         }
      } while (page == null && encryptedAppointments.size() >= maxPageSize);
      return result;
   }

   @Override
   public Appointment2 createAppointment(@Nonnull Appointment2 appointment) {
      Collection<Appointment2> appointments = this.createAppointments(Collections.singleton(appointment));
      // Returns the first created appointment. An empty result would raise NoSuchElementException.
      return appointments.iterator().next();
   }

   @Override
   @Nonnull
   public Collection<Appointment2> createAppointments(@Nonnull Collection<Appointment2> appointments) {
      // Flags depend on the user type. Patients create appointments that are not auto-accepted and
      // are direct. Other users create auto-accepted, non-direct ones. Neither is urgent.
      return this.context.getSession().getUserType() == UserType.PATIENT ? this.createAppointments(appointments, false, true, false) : this.createAppointments(appointments, true, false, false);
   }

   @Override
   @Nonnull
   public Collection<Appointment2> createAppointments(@Nonnull Collection<Appointment2> appointments, boolean isAutoAccepted, boolean isDirect, boolean isUrgent) {
      // Children sharing a calendar hand the whole call to the registration service and skip the
      // cache handling.
      if (PracticeGroupHelper.isChildWithSharedCalendar(this.context)) {
         return this.context.getSdkName().createRegistrationService().createAppointments(appointments, isAutoAccepted, isDirect, isUrgent);
      } else {
         try {
            // The temporary cache lasts only for this batch and is cleared in finally, also when
            // creation fails.
            this.context.getTemporaryCachedDataService().createCache();
            return this.createAppointmentsInternal(appointments, isAutoAccepted, isDirect, isUrgent);
         } finally {
            this.context.getTemporaryCachedDataService().clearCache();
         }
      }
   }

   @Nonnull
   private Collection<Appointment2> createAppointmentsInternal(@Nonnull Collection<Appointment2> appointments, boolean isAutoAccepted, boolean isDirect, boolean isUrgent) {
      Collection<Appointment2> result = new ArrayList(appointments.size());
      // Reminder ids are assigned before encryption, so the stored records carry them.
      Collection<Appointment2> detachedReminderAppointments = AppointmentUtils.assignReminderIds(this.context, appointments);
      // Encrypts with the isDirect flag. The last argument is false.
      Collection<AppointmentEncrypted> toCreate = AppointmentUtils.createAppointments(this.context, detachedReminderAppointments, isDirect, false);
      Collection<AppointmentResponseResult> results;
      // Urgent creation uses createValidAppointments; the normal path uses createAppointments.
      if (isUrgent) {
         results = this.remoteService.createValidAppointments(toCreate);
      } else {
         results = this.remoteService.createAppointments(toCreate);
      }

      // Maps each server result to the appointment returned by createReminder. That is the version
      // that notifications use.
      Map<AppointmentResponseResult, Appointment2> responseAppointmentMap = new HashMap<>();
      Collection<Pair<Appointment2, Appointment2>> toNotify = new ArrayList<>();

      for (AppointmentResponseResult responseResult : results) {
         AppointmentEncrypted enc = responseResult.getEncryptedAppointment();
         Appointment2 appointment2 = this.context.createParticipantSecretService()
            .decryptAppointment(enc, this.legacyDetector, this.appointmentDecryptor);
         // The decrypted appointment is added to the result before reminders are created. The
         // returned object can therefore differ from the one createReminder returns into the map.
         result.add(appointment2);
         toNotify.add(new Pair<>(appointment2, null));
         String patientCgmId = appointment2.getPatient() != null ? appointment2.getPatient().getCgmId() : null;
         if (this.context.getSession().getUserType() == UserType.PRACTICE &&
               Strings.isNotEmpty(patientCgmId) && enc.getPseudo() == null) {
            Pair<String, String> cgmAndAppointmentId =
               new Pair<>(patientCgmId, appointment2.getAppointmentId());
            this.context.createInvoiceService()
               .createAppointmentTodos(Collections.singleton(cgmAndAppointmentId));
         }

         // A teleconsultation token in the result leads to an access code that is stored on the
         // appointment before reminders are created.
         if (Strings.isNotBlank(responseResult.getElViAccessCodeToken())) {
            ElViAccessCode elViAccessCode = AppointmentUtils
                  .requestTeleconsultationAccess(responseResult.getElViAccessCodeToken(), appointment2, patientCgmId, this.context);
            appointment2.setElViAccessCode(elViAccessCode);
         }

         // Reminders are created only for appointments that have reminders; the others enter the
         // map unchanged.
         if (appointment2 != null && CollectionUtils.isNotEmpty(appointment2.getReminders())) {
            appointment2 = this.context.getAppointmentSupport()
               .createReminder(appointment2, null, this.appointmentDecryptor, this.legacyDetector);
         }

         responseAppointmentMap.put(responseResult, appointment2);
      }

      // Every newly created appointment is treated as a first visit. Questionnaires for all of
      // them are created in one call with status ASSIGNED.
      Map<String, Boolean> features = Collections.singletonMap("isFirstVisit", true);
      Collection<Appointment2> questionnaireTriggerResponse = AppointmentQuestionnaires
            .createAppointmentQuestionnaires(this.context, features, toNotify,
            QuestionnaireStatus.ASSIGNED);
      Iterator iterator = responseAppointmentMap.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<AppointmentResponseResult, Appointment2> app = (Map.Entry) iterator.next();
         // Response notifications go out only for auto-accepted calls whose result carries message
         // templates. contains uses Appointment2 equality to tell the notifier whether a
         // questionnaire was attached.
         if (isAutoAccepted && CollectionUtils.isNotEmpty(app.getKey().getMessageTemplates())) {
            this.notificationSender.sendResponseNotification(app.getValue(), null, app.getKey(), false,
               questionnaireTriggerResponse.contains(app.getValue()));
         }
      }

      return result;
   }

   @Override
   public Appointment2 acquireAppointment(@Nonnull String appointmentUid, @Nonnull byte[] key,
      @Nullable AppointmentStatus state) {
      // Only patient sessions may take over an appointment by key.
      if (this.context.getSession().getUserType() != UserType.PATIENT) {
         throw new BadStateException("Only logged-in patients may call this method");
      } else {
         // The record is read with an empty pseudonym, because the patient is not yet linked to
         // it.
         AppointmentEncrypted appointmentEncrypted =
            this.remoteService.getAppointment(appointmentUid, new byte[0]);

         try {
            // The decrypted payload is discarded; this call only proves that the key fits. A
            // GeneralSecurityException is reported as an incorrect key.
            CryptoEngine.getInstance().aesDecrypt(key, new byte[][] { appointmentEncrypted.getPayload() });
         } catch (GeneralSecurityException keyError) {
            throw new BadStateException("The given appointment key is incorrect");
         }

         // The patient's own pseudonym, derived from the session, replaces the empty one so the
         // record becomes findable for this patient.
         byte[] pseudo = this.context.getSession().deriveKey(
            "AIS.eServices",
            this.context.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class)
         );
         appointmentEncrypted.setPseudo(pseudo);
         this.context.createParticipantSecretService().createAppointmentPayloadHandler().encryptKeys(appointmentEncrypted, key, null);
         // ONBOARDING_ACCEPTED is applied exactly as requested, and the onboarding status is left
         // alone. Any other requested state is ignored in favour of the rules below.
         if (state == AppointmentStatus.ONBOARDING_ACCEPTED) {
            appointmentEncrypted.setStatus(state);
         } else {
            // Cancelled onboardings keep their current status, but every non-onboarding takeover
            // marks the onboarding CONFIRMED.
            if (appointmentEncrypted.getOnboardingStatus() != OnboardingAppointmentStatus.CANCELLED
                  && appointmentEncrypted.getOnboardingStatus() != OnboardingAppointmentStatus.CANCELLED_PROCESSED) {
               appointmentEncrypted.setStatus(AppointmentStatus.REMOTE_ACCEPTED);
            }

            appointmentEncrypted.setOnboardingStatus(OnboardingAppointmentStatus.CONFIRMED);
         }

         Appointment2 requestedAppointment = this.context.createParticipantSecretService()
            .decryptAppointment(appointmentEncrypted, this.legacyDetector, this.appointmentDecryptor);
         // Patient data for the appointment comes from the session, with insurance converted from
         // the profile.
         Profile patientProfile = this.context.getSession().getProfile();
         Patient patient = new Patient();
         patient.setCgmId(this.context.getSession().getCgmId());
         patient.setCgmNumber(this.context.getSession().getCgmNumber());
         patient.setPersonalData(this.context.getSession().getPerson());
         patient.setInsuranceData(AppointmentUtils.convertInsuranceData(patientProfile.getInsuranceData()));
         requestedAppointment.setPatient(patient);
         AppointmentEncrypted encryptedAppointment;
         // With reminders, copies are passed to sendAppointment as the summaries, and
         // sendAppointment encrypts and saves. Without reminders, the appointment is re-encrypted
         // into the fetched record and updated directly, with an anonymised physician id.
         if (CollectionUtils.isNotEmpty(requestedAppointment.getReminders())) {
            Collection<Reminder> summaries = new ArrayList();
            Iterator reminderIterator = requestedAppointment.getReminders().iterator();

            while (reminderIterator.hasNext()) {
               Reminder reminder = (Reminder) reminderIterator.next();
               summaries.add(AppointmentUtils.copyReminder(reminder));
            }

            encryptedAppointment = this.context.getAppointmentSupport()
               .sendAppointment(requestedAppointment, summaries, this.appointmentDecryptor, this.legacyDetector, false);
         } else {
            byte[] aisPseudo =
               AppointmentUtils.getAisEservicesData(null, this.context);
            this.appointmentDecryptor.encryptObjectWithDetector(null, aisPseudo,
               requestedAppointment, appointmentEncrypted, this.legacyDetector,
               this.context.createParticipantSecretService().createAppointmentPayloadHandler());
            appointmentEncrypted.setAnonymisedPhysicianId(
               AppointmentUtils.hashSha256Hex(requestedAppointment.getPhysicianDisplayName()));
            encryptedAppointment =
               this.remoteService
                  .updateAppointment(Collections.singletonList(appointmentEncrypted)).iterator().next();
         }

         // The saved record is decrypted again, so the caller receives the server's version.
         Appointment2 decryptedAppointment = this.context.createParticipantSecretService()
            .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
         // Questionnaires are created as first-visit and ASSIGNED only when that decryption
         // succeeded. A null result is returned as is.
         if (decryptedAppointment != null) {
            Map<String, Boolean> treatmentQuestionnaire = Collections.singletonMap("isFirstVisit", true);
            AppointmentQuestionnaires.createAppointmentQuestionnaires(this.context, treatmentQuestionnaire,
               Collections.singletonList(new Pair<>(decryptedAppointment, null)), QuestionnaireStatus.ASSIGNED);
         }

         return decryptedAppointment;
      }
   }

   @Override
   @Nullable
   public Appointment2 updateAppointment(@Nonnull Appointment2 newAppointment) {
      // Patient-only. The appointment id is needed to load the stored version.
      if (this.context.getSession().getUserType() != UserType.PATIENT) {
         throw new BadStateException("You must be logged in as a patient to call this method");
      } else if (newAppointment.getAppointmentId() == null) {
         throw new BadArgumentException("Missing appointment ID");
      } else {
         byte[] pseudo = AppointmentUtils.getAisEservicesData(null, this.context);
         AppointmentEncrypted existingEncrypted = this.remoteService.getAppointment(newAppointment.getAppointmentId(), pseudo);
         // The stored appointment must belong to the same institution as the new one; two null
         // institution ids count as equal.
         if (!Strings.equalsNullSafe(existingEncrypted.getInstitutionId(), newAppointment.getInstitutionId())) {
            throw new BadStateException("You cannot edit an appointment that was previously associated with an institution");
         } else {
            Appointment2 oldAppointment = this.context.createParticipantSecretService().decryptAppointment(existingEncrypted, this.legacyDetector, this.appointmentDecryptor);
            if (oldAppointment == null) {
               throw new BadStateException("Could not decrypt appointment");
            } else {
               // If the stored appointment has a patient with a cgm id, the new one must carry the
               // same cgm id. Otherwise the patient is free to set.
               if (this.hasPatient(oldAppointment) && (newAppointment.getPatient() == null || !Strings.equalsNullSafe(oldAppointment.getPatient().getCgmId(), newAppointment.getPatient().getCgmId()))) {
                  throw new BadArgumentException("You cannot change the patient!");
               }

               // The stored version's reminders are passed, so reminders set on newAppointment are
               // not the ones sent along.
               AppointmentEncrypted encryptedAppointment = this.context.getAppointmentSupport()
                  .sendAppointment(newAppointment, oldAppointment.getReminders(), this.appointmentDecryptor, this.legacyDetector, false);
               return this.context.createParticipantSecretService()
                  .decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
            }
         }
      }
   }

   @Override
   @Nonnull
   public Collection<Appointment2> updateAppointments(@Nonnull Collection<Appointment2> appointments) {
      // Practice-only. Every appointment must have an id, and this is checked before anything is
      // sent.
      Preconditions.requireSameUserType(this.context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
      Iterator iterator = appointments.iterator();

      while (iterator.hasNext()) {
         Appointment2 appointment = (Appointment2) iterator.next();
         Preconditions.requireNotNull(appointment.getAppointmentId(), "Appointments can not be updated. Missing appointment ID");
      }

      // Group children split the batch by institution; other practices update everything in
      // batches of 300.
      return PracticeGroupHelper.isPracticeGroupChild(this.context) ? this.updatePracticeAppointments(appointments) : this.updateInBatches(appointments);
   }

   private Collection<Appointment2> updatePracticeAppointments(@Nonnull Collection<Appointment2> appointments) {
      Collection<Appointment2> updatedAppointments = new ArrayList();
      List<Appointment2> ownAppointments = new ArrayList();
      List<Appointment2> otherAppointments = new ArrayList();
      // The session token serves as the institution id whose appointments go to the registration
      // service. The session cgm id is the one updated here.
      String ownCgmId = this.context.getSession().getSessionToken();
      String otherCgmId = this.context.getSession().getCgmId();
      Iterator iterator = appointments.iterator();

      while (iterator.hasNext()) {
         Appointment2 appointment = (Appointment2) iterator.next();
         String appointmentCgmUid = appointment.getInstitutionId();
         // Appointments are sorted by institution id.
         if (ownCgmId.equals(appointmentCgmUid)) {
            ownAppointments.add(appointment);
         } else {
            // Any other institution id aborts the whole call with NotAuthorizedException before
            // anything is updated.
            if (!otherCgmId.equals(appointmentCgmUid)) {
               throw new NotAuthorizedException(String.format("Practice %s is not allowed to update appointment for %s.", otherCgmId, appointmentCgmUid));
            }

            otherAppointments.add(appointment);
         }
      }

      if (!ownAppointments.isEmpty()) {
         updatedAppointments.addAll(this.context.getSdkName().createRegistrationService().updateAppointments(ownAppointments));
      }

      if (!otherAppointments.isEmpty()) {
         updatedAppointments.addAll(this.updateInBatches(otherAppointments));
      }

      return updatedAppointments;
   }

   private Collection<Appointment2> updateInBatches(@Nonnull Collection<Appointment2> appointments) {
      // Example: 700 appointments give slices 0 to 299, 300 to 599 and 600 to 699, logged as 0%,
      // 42% and 85%.
      int batchSize = 300;
      Collection<Appointment2> updatedAppointments = new ArrayList();

      for (int offset = 0; offset < appointments.size(); offset += batchSize) {
         int end = Math.min(offset + batchSize, appointments.size());
         LOG.info("Updating existing appointments... {}%.", offset * 100 / appointments.size());
         // The input is copied into a new list each round so that any Collection can be sliced by
         // position.
         updatedAppointments.addAll(this.updateAppointmentBatch(new ArrayList(appointments).subList(offset, end)));
      }

      LOG.info("Updating existing appointments... done.");
      return updatedAppointments;
   }

   private Collection<Appointment2> updateAppointmentBatch(@Nonnull List<Appointment2> toUpdate) {
      // Encrypts with includePseudo true and isAutoAccepted false. The update goes through the
      // Appointment service from the locator, not through remoteService.
      Collection<AppointmentEncrypted> encryptedAppointments = this.context.getServiceLocator()
         .getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class)
         .updateAppointment(this.encryptAppointments(toUpdate, false, true));
      return this.decryptAll(encryptedAppointments);
   }

   private Collection<Appointment2> decryptAll(Collection<AppointmentEncrypted> appointments) {
      Collection<Appointment2> result = new LinkedList();
      Iterator iterator = appointments.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted appointment = (AppointmentEncrypted) iterator.next();
         // No filtering here: null results from decryptAppointment stay in the list, and
         // exceptions propagate.
         result.add(this.context.createParticipantSecretService().decryptAppointment(appointment, this.legacyDetector, this.appointmentDecryptor));
      }

      return result;
   }

   @Override
   public long countAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filters) {
      return this.remoteService.countAppointmentsAuditlog(filters);
   }

   @Override
   public Collection<AppointmentAuditRecord> searchAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filters, @Nullable Integer withAudit) {
      Collection<AuditlogAppointmentEncrypted> encryptedRecords = this.remoteService.searchAppointmentsAuditlog(filters, withAudit);
      Collection<AppointmentAuditRecord> result = new LinkedList();
      Iterator iterator = encryptedRecords.iterator();

      while (iterator.hasNext()) {
         AuditlogAppointmentEncrypted encryptedRecord = (AuditlogAppointmentEncrypted) iterator.next();
         // Each audit record pairs the server's metadata with its decrypted appointment.
         // Decryption exceptions propagate.
         AppointmentAuditRecord record = new AppointmentAuditRecord();
         record.setAuditEntry(encryptedRecord.getAuditlogMetaData());
         record.setAppointment(this.context.createParticipantSecretService().decryptAppointment(encryptedRecord.getAppointmentEncrypted(), this.legacyDetector, this.appointmentDecryptor));
         result.add(record);
      }

      return result;
   }

   @Override
   public long countAppointmentsByFilter(@Nonnull AppointmentFilter appointmentFilter) {
      long resultCount = 0L;
      // For group children, the registration service's count is added to the remote count.
      if (PracticeGroupHelper.isPracticeGroupChild(context)) {
         resultCount = this.context.getSdkName().createRegistrationService().countAppointmentsByFilter(appointmentFilter);
      }

      resultCount += this.remoteService.countAppointmentsByFilter(appointmentFilter);

      return resultCount;
   }

   @Override
   public Collection<Appointment2> processAppointments(@Nonnull Collection<Appointment2> appointments, @Nonnull AppointmentStatus newStatus, boolean isAutoAccepted) {
      // Wraps the arguments in an AppointmentGroup and routes them through
      // processAppointmentRequests, so the shared-calendar redirect and the temporary cache apply.
      return this.processAppointmentRequests(new AppointmentGroup(appointments, newStatus, isAutoAccepted, false));
   }

   private Collection<Appointment2> processRequests(AppointmentGroup group) {
      Collection<Appointment2> appointments = group.getAppointments();
      AppointmentStatus newStatus = group.getStatus();
      boolean isAutoAccepted = group.getConfirmed();
      boolean isUrgent = group.getUrgent();
      // Changes the status of a batch and follows up with reminders, questionnaires and messages.
      // An empty batch or a null status is rejected before any server call.
      Preconditions.requireNonEmpty(appointments, "Please provide at least one appointment for processing.");
      Preconditions.requireNotNull(newStatus, "Status cannot be null.");
      Collection<String> uids = AppointmentUtils.collectAppointmentUids(appointments);
      Collection<Appointment2> oldAppointments = AppointmentUtils.loadAppointmentsByIds(this.context, appointments, uids);
      // Reminders of the stored versions. Their notifications are deleted after processing and
      // replaced by those createReminder makes.
      List<Reminder> removedReminderIds = AppointmentUtils.extractSentReminders(oldAppointments);
      // Original-appointment details, keyed by appointment id, for urgent results that replace an
      // earlier appointment.
      Map<String, OriginalAppointmentDetails> appointmentIdOriginalDetailsMap = new HashMap();
      Iterator oldIterator = oldAppointments.iterator();

      while (oldIterator.hasNext()) {
         Appointment2 oldAppointment = (Appointment2) oldIterator.next();
         if (oldAppointment.getOriginalDetails() != null) {
            appointmentIdOriginalDetailsMap.put(oldAppointment.getAppointmentId(), oldAppointment.getOriginalDetails());
         }
      }

      // The new status is applied against the stored versions, then the appointments are encrypted
      // with their pseudonyms.
      Collection<AppointmentEncrypted> encryptedAppointments = this.encryptAppointments(AppointmentUtils.updateAppointmentStatuses(this.context, appointments, oldAppointments, newStatus), false, true);
      Collection<AppointmentResponseResult> results;
      // Urgent processing sends one processing request; the normal path uses processAppointment.
      // Both carry the auto-accept flag.
      if (isUrgent) {
         EncryptedAppointmentProcessingRequest request = new EncryptedAppointmentProcessingRequest(encryptedAppointments, isAutoAccepted);
         results = this.remoteService.processAppointmentRequests(request);
      } else {
         results = this.remoteService.processAppointment(encryptedAppointments, isAutoAccepted);
      }

      Collection<Appointment2> result = new ArrayList(appointments.size());
      List changes = new ArrayList();
      Iterator resultIterator = results.iterator();

      while (resultIterator.hasNext()) {
         AppointmentResponseResult responseResult = (AppointmentResponseResult) resultIterator.next();
         Appointment2 appointment = this.context.createParticipantSecretService()
            .decryptAppointment(responseResult.getEncryptedAppointment(), this.legacyDetector, this.appointmentDecryptor);
         if (appointment != null) {
            if (Strings.isNotBlank(responseResult.getElViAccessCodeToken())) {
               String patientCgmId = appointment.getPatient() != null ? appointment.getPatient().getCgmId() : null;
               ElViAccessCode elViAccessCode = AppointmentUtils
                     .requestTeleconsultationAccess(responseResult.getElViAccessCodeToken(), appointment, patientCgmId, this.context);
               appointment.setElViAccessCode(elViAccessCode);
            }

            // The proposal key links the result to the appointment it replaces. For urgent
            // processing, the original id from the stored details takes precedence.
            String oldAppointmentUid = appointment.getProposalKey();
            OriginalAppointmentDetails details = appointmentIdOriginalDetailsMap.get(appointment.getAppointmentId());
            if (isUrgent && details != null) {
               oldAppointmentUid = details.getOriginalAppointmentId();
            }

            AppointmentStatus status = appointment.getStatus();
            Appointment2 oldAppointment = null;
            // Example: an ACCEPTED result with a proposal key loads the old appointment so
            // messages can describe the change. A REJECTED result does so only when urgent.
            boolean isOldAppointmentNecessary = ACCEPTED_STATUSES.contains(status);
            if (oldAppointmentUid != null && (isOldAppointmentNecessary || isUrgent)) {
               oldAppointment = AppointmentUtils.findAppointmentById(this.context, oldAppointmentUid);
            }

            Collection<Reminder> oldReminders = null;
            // Old reminders are passed on only for urgent, accepted results with a found
            // predecessor; in other cases reminders are created without them.
            if (isUrgent && oldAppointment != null && isOldAppointmentNecessary) {
               oldReminders = oldAppointment.getReminders();
            }

            // createReminder may return null, and such results are left out of the output and the
            // messages.
            appointment = this.context.getAppointmentSupport()
               .createReminder(appointment, oldReminders, this.appointmentDecryptor, this.legacyDetector);
            if (appointment != null) {
               boolean treatmentCreated = false;
               // Questionnaire triggers are created only for patients with a participant record.
               // The outcome tells the message builder whether a treatment was created.
               if (AppointmentUtils.hasParticipantRecord(appointment.getPatient(), this.context)) {
                  Collection<Appointment2> questionnaireTriggerResponse = AppointmentQuestionnaires.createQuestionnaireTriggers(this.context, Collections.singletonList(appointment));
                  treatmentCreated = CollectionUtils.isNotEmpty(questionnaireTriggerResponse);
               }

               // Messages are collected and sent together after the loop.
               changes.addAll(this.messageBuilder.createMessages(appointment, oldAppointment, responseResult, isAutoAccepted, treatmentCreated));
               result.add(appointment);
            }
         }
      }

      // Runs after every result has been handled, and before the collected messages are sent.
      this.context.createMdoLabelService().deleteNotifications(removedReminderIds);
      this.notificationSender.sendMessages(changes);
      return result;
   }

   @Override
   public Appointment2 adjustAppointmentPracticeDirectConnection(@Nonnull Appointment2 appointment) {
      PushRequest request = new PushRequest();
      // The recipient is the session's own cgm id, so the request targets the caller's own
      // practice software.
      request.setRecipient(this.context.getSession().getCgmId());
      request.setRequestType(PushRequestType.ADJUST_APPOINTMENT.name());

      try {
         // The appointment is encrypted with its pseudonym and sent as the only element of the
         // argument array. The single returned record is decrypted.
         Collection<AppointmentEncrypted> encryptedAppointments =
               this.encryptAppointments(Collections.singleton(appointment), false, true);
         Object[] values = new Object[] { encryptedAppointments.iterator().next() };
         request.setData(JsonUtils.write(JsonFactories.getPlainFactory(), values).getBytes(Charset.forName("UTF-8")));
         PushResponse response = this.context.createDirectConnectionService().pushRequest(request, 30000L);
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         } else {
            AppointmentEncrypted result = JsonUtils.parse(JsonFactories.getPlainFactory(), response.getData(), AppointmentEncrypted.class);
            return this.decryptAll(Collections.singletonList(result)).iterator().next();
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   @Override
   public Collection<Appointment2> getAppointmentsDirectConnection(@Nonnull Calendar calendar, LocalDate from, LocalDate until) {
      PushRequest request = new PushRequest();
      request.setRecipient(this.context.getSession().getCgmId());
      request.setRequestType(PushRequestType.GET_APPOINTMENTS.name());

      try {
         AppointmentTypeSelection appointmentTypeSelection = new AppointmentTypeSelection();
         // The calendar's exId selects whose appointments the practice software returns.
         appointmentTypeSelection.setPhysicianExId(calendar.getExId());
         // Positional arguments: a one-element selection array, the date range, and two trailing
         // nulls.
         Object[] values = new Object[] { new Object[] {appointmentTypeSelection}, from, until, null, null };
         request.setData(JsonUtils.write(JsonFactories.getPlainFactory(), values).getBytes(Charset.forName("UTF-8")));
         PushResponse response = this.context.createDirectConnectionService().pushRequest(request, 30000L);
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         } else {
            return this.decryptAll(readEncryptedAppointments(response.getData()));
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   /** The encrypted appointments a practice software answered with over the direct connection. */
   private static List<AppointmentEncrypted> readEncryptedAppointments(byte[] data) throws IOException {
      // Reads a JSON array into an ArrayList of AppointmentEncrypted through the plain factory's
      // codec. Malformed JSON raises IOException, which callers wrap in ServiceException.
      return ((CoreTypesModule) JsonFactories.getPlainFactory().getCodec()).readValue(data,
         TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, AppointmentEncrypted.class));
   }

   @Override
   public Appointment2 createAppointmentDirectConnection(@Nonnull Appointment2 appointment) {
      PushRequest request = new PushRequest();
      request.setRecipient(this.context.getSession().getCgmId());
      request.setRequestType(PushRequestType.BOOK_APPOINTMENT.name());

      try {
         Collection<AppointmentEncrypted> encryptedAppointments =
               this.encryptAppointments(Collections.singleton(appointment), false, true);
         // The encrypted appointment is wrapped in an AppointmentRequest. Its appointment type id
         // is taken from the appointment's institution reference.
         AppointmentRequest dcRequest = new AppointmentRequest();
         dcRequest.setAppointment(encryptedAppointments.iterator().next());
         dcRequest.setAppointmentTypeId(appointment.getInstitutionRef());
         Object[] values = new Object[] { new Object[] { dcRequest } };
         request.setData(JsonUtils.write(JsonFactories.getPlainFactory(), values).getBytes(Charset.forName("UTF-8")));
         PushResponse response = this.context.createDirectConnectionService().pushRequest(request, 30000L);
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         } else {
            AppointmentEncrypted result = JsonUtils.parse(JsonFactories.getPlainFactory(), response.getData(), AppointmentEncrypted.class);
            return this.decryptAll(Collections.singletonList(result)).iterator().next();
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   @Override
   public List<AppointmentEncrypted> getEncryptedAppointmentsDirectConnection(@Nonnull Calendar calendar,
         @Nonnull LocalDate from, @Nonnull LocalDate until) {
      // Same request as getAppointmentsDirectConnection, but the inputs are validated first and
      // the records are returned still encrypted.
      Preconditions.requireNotNull(calendar, "Calendar cannot be null.");
      Preconditions.requireNotNull(calendar.getExId(), "exId in Calendar must be set.");
      Preconditions.requireNotNull(from, "Please define a period of time.");
      Preconditions.requireNotNull(until, "Please define a period of time.");
      PushRequest request = new PushRequest();
      request.setRecipient(this.context.getSession().getCgmId());
      request.setRequestType(PushRequestType.GET_APPOINTMENTS.toString());
      AppointmentTypeSelection appointmentTypeSelection = new AppointmentTypeSelection();
      appointmentTypeSelection.setPhysicianExId(calendar.getExId());

      try {
         Object[] values = new Object[] { new Object[] { appointmentTypeSelection }, from, until, null, null };
         request.setData(JsonUtils.write(JsonFactories.getPlainFactory(), values).getBytes(Charset.forName("UTF-8")));
         PushResponse response = this.context.createDirectConnectionService().pushRequest(request, 30000L);
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         } else {
            return readEncryptedAppointments(response.getData());
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   @Override
   public void deleteAppointmentDirectConnection(@Nonnull Appointment2 appointment) {
      Preconditions.requireNotNull(appointment, "The appointment cannot be null.");
      PushRequest request = new PushRequest();
      request.setRecipient(this.context.getSession().getCgmId());
      request.setRequestType(PushRequestType.CANCEL_APPOINTMENT.toString());

      try {
         // Unlike the other direct-connection calls, the appointment object itself is serialised
         // as the payload rather than an encrypted copy inside an argument array. No reply data is
         // read.
         request.setData(JsonUtils.write(JsonFactories.getPlainFactory(), appointment).getBytes(Charset.forName("UTF-8")));
         PushResponse response = this.context.createDirectConnectionService().pushRequest(request, 30000L);
         if (response.getError() != null) {
            throw new DirectConnectionException(response.getError());
         }
      } catch (TimeoutException timeoutException) {
         throw new ServiceException(timeoutException);
      } catch (IOException ioException) {
         throw new ServiceException(ioException);
      }
   }

   @Override
   public Appointment2 adjustAppointmentPractice(@Nonnull Appointment2 newAppointment, boolean isAutoAccepted) {
      // Children sharing a calendar delegate to the registration service; all others use the local
      // implementation.
      if (PracticeGroupHelper.isChildWithSharedCalendar(this.context)) {
         return this.context.getSdkName().createRegistrationService().adjustAppointmentPractice(newAppointment, isAutoAccepted);
      } else {
         return this.adjustPracticeAppointment(newAppointment, isAutoAccepted);
      }
   }

   private Appointment2 adjustPracticeAppointment(@Nonnull Appointment2 newAppointment, boolean isAutoAccepted) {
      if (this.context.getSession().getUserType() != UserType.PRACTICE) {
         throw new NotYetImplementedException("This method is currently not usable for patient. Instead, use the 'adjustedAppointment' method to adjust an appointment.");
      } else {
         // Practice-side change of one appointment. The wrapper holds the requested new version
         // while the stored version is loaded for comparison.
         AppointmentChange appointmentChange = AppointmentUtils.wrapAppointment(newAppointment);
         AppointmentFilter appointmentFilter = new AppointmentFilter();
         appointmentFilter.setIds(Collections.singletonList(newAppointment.getAppointmentId()));
         // The stored record is looked up by id through a filter without a page. A missing record
         // raises AppointmentNotFoundException.
         Collection<AppointmentEncrypted> encryptedAppointments = this.remoteService.findAppointmentsByFilter(appointmentFilter, null);
         if (CollectionUtils.isEmpty(encryptedAppointments)) {
            throw new AppointmentNotFoundException("Appointment with id '" + newAppointment.getAppointmentId() + "' not found.");
         } else {
            AppointmentEncrypted encryptedAppointment = encryptedAppointments.iterator().next();
            Appointment2 oldAppointment = this.context.createParticipantSecretService().decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
            // The clone of the stored version becomes the adjusted appointment that receives the
            // new values and is re-encrypted.
            Appointment2 adjustedAppointment = AppointmentUtils.cloneAppointment(oldAppointment);
            // A failed decryption is logged and yields null instead of an exception.
            if (oldAppointment == null) {
               LOG.error("Could not decrypt appointment with id: [{}]", encryptedAppointment.getId());
               return null;
            } else {
               // Patient data is filled in on the stored version only. The clone was taken before
               // this call and does not receive it.
               AppointmentUtils.fillPatientFromAccount(this.context, oldAppointment);
               appointmentChange.setOldAppointment(oldAppointment);
               // Change types come from comparing the clone with the new version. The patient is
               // notified when the time changed, and the physician when the patient comment
               // changed.
               appointmentChange.setChangeTypes(AppointmentUtils.computeAppointmentChanges(adjustedAppointment, newAppointment, this.context));
               appointmentChange.setNotifyPatient(AppointmentUtils.hasTimeChanged(oldAppointment, newAppointment));
               appointmentChange.setNotifyPhysician(AppointmentUtils.hasPatientCommentChanged(oldAppointment, newAppointment));
               // Without changes, and when the stored status is not WITHDRAWN, nothing is sent and
               // the unchanged clone is returned.
               if (encryptedAppointment.getStatus() == AppointmentStatus.WITHDRAWN || CollectionUtils.isNotEmpty(appointmentChange.getChangeTypes())) {
                  if (encryptedAppointment.getStatus() == AppointmentStatus.WITHDRAWN) {
                     adjustedAppointment.setStatus(AppointmentStatus.CANCELLED);
                     isAutoAccepted = true;
                  }

                  // The clone's new state is encrypted into the fetched record, and that record is
                  // what the server receives.
                  this.applyAppointmentChanges(newAppointment, encryptedAppointment, adjustedAppointment, appointmentChange.getChangeTypes());
                  // Filled by recordChangeType from the old appointment and the change types, then
                  // sent along with the record.
                  HashMap statusChange = new HashMap(1);
                  AppointmentUtils.recordChangeType(statusChange, oldAppointment, appointmentChange.getChangeTypes());
                  Collection<AppointmentResponseResult> results = this.remoteService.adjustAppointmentPractice(Collections.singleton(encryptedAppointment), statusChange);
                  Map<String, Boolean> treatmentQuestionnaire = Collections.singletonMap("isFirstVisit", true);
                  // The clone and the stored version are passed as the new and old pair for
                  // first-visit questionnaires.
                  Collection<Appointment2> questionnaireTriggerResponse =
                     AppointmentQuestionnaires.createAppointmentQuestionnaires(this.context, treatmentQuestionnaire,
                        Collections.singletonList(new Pair<>(adjustedAppointment, oldAppointment)), QuestionnaireStatus.ASSIGNED);
                  appointmentChange.setRescheduled(CollectionUtils.isNotEmpty(questionnaireTriggerResponse));
                  // Only the first result is used; the request held a single record.
                  AppointmentResponseResult result = results.iterator().next();
                  adjustedAppointment = this.finishAdjustment(result, appointmentChange, isAutoAccepted);
               }

               return adjustedAppointment;
            }
         }
      }
   }

   @Override
   @Nonnull
   public Collection<Appointment2> adjustAppointmentsPractice(@Nonnull Collection<Appointment2> newAppointments, boolean isAutoAccepted) {
      // Practice-only, with at least one appointment. Batch form of adjustPracticeAppointment.
      Preconditions.requireSameUserType(this.context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
      Preconditions.requireNonEmpty(newAppointments, "at least one appointment must be provided for adjustAppointmentsPractice.");
      Collection<Appointment2> adjustedAppointments = new ArrayList(newAppointments.size());
      Collection<AppointmentEncrypted> appointmentsToAdjust = new ArrayList(newAppointments.size());
      Map<String, AppointmentChange> appointmentChanges = new HashMap();
      Iterator newIterator = newAppointments.iterator();

      while (newIterator.hasNext()) {
         Appointment2 appointment = (Appointment2) newIterator.next();
         // Changes are keyed by appointment id. Two appointments with the same id share one entry,
         // the server then returns fewer records than were passed, and the size check below
         // throws.
         appointmentChanges.put(appointment.getAppointmentId(), AppointmentUtils.wrapAppointment(appointment));
      }

      AppointmentFilter requestFilter = new AppointmentFilter();
      requestFilter.setIds(appointmentChanges.keySet());
      Collection<AppointmentEncrypted> encryptedAppointments = this.remoteService.findAppointmentsByFilter(requestFilter, null);
      // The server must return exactly as many records as were passed. Otherwise
      // AppointmentNotFoundException is thrown before anything is sent.
      if (!CollectionUtils.isEmpty(encryptedAppointments) && encryptedAppointments.size() == newAppointments.size()) {
         Collection<Pair<Appointment2, Appointment2>> toNotify = new ArrayList();
         // Collects change types for the whole batch; recordChangeType adds one entry per changed
         // record.
         HashMap statusChange = new HashMap(newAppointments.size());
         Iterator encryptedIterator = encryptedAppointments.iterator();

         while (encryptedIterator.hasNext()) {
            AppointmentEncrypted encryptedAppointment = (AppointmentEncrypted) encryptedIterator.next();
            Appointment2 oldAppointment = this.context.createParticipantSecretService().decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
            // Each stored record goes through the same comparison as in the single-appointment
            // path. Only changed or withdrawn records are queued for sending.
            Appointment2 adjustedAppointment = AppointmentUtils.cloneAppointment(oldAppointment);
            toNotify.add(new Pair<>(adjustedAppointment, oldAppointment));
            if (oldAppointment == null) {
               LOG.error("Could not decrypt appointment with appointmentUid={}!", encryptedAppointment.getId());
            } else {
               AppointmentUtils.fillPatientFromAccount(this.context, oldAppointment);
               appointmentChanges.get(adjustedAppointment.getAppointmentId()).setOldAppointment(oldAppointment);
               appointmentChanges.get(adjustedAppointment.getAppointmentId()).setChangeTypes(AppointmentUtils.computeAppointmentChanges(adjustedAppointment, appointmentChanges.get(adjustedAppointment.getAppointmentId()).getNewAppointment(), this.context));
               appointmentChanges.get(adjustedAppointment.getAppointmentId()).setNotifyPatient(AppointmentUtils.hasTimeChanged(oldAppointment, appointmentChanges.get(adjustedAppointment.getAppointmentId()).getNewAppointment()));
               appointmentChanges.get(adjustedAppointment.getAppointmentId()).setNotifyPhysician(AppointmentUtils.hasPatientCommentChanged(oldAppointment, appointmentChanges.get(adjustedAppointment.getAppointmentId()).getNewAppointment()));
               if (encryptedAppointment.getStatus() == AppointmentStatus.WITHDRAWN || CollectionUtils.isNotEmpty(appointmentChanges.get(adjustedAppointment.getAppointmentId()).getChangeTypes())) {
                  if (encryptedAppointment.getStatus() == AppointmentStatus.WITHDRAWN) {
                     adjustedAppointment.setStatus(AppointmentStatus.CANCELLED);
                     isAutoAccepted = true;
                  }

                  this.applyAppointmentChanges(appointmentChanges.get(adjustedAppointment.getAppointmentId()).getNewAppointment(), encryptedAppointment, adjustedAppointment, appointmentChanges.get(adjustedAppointment.getAppointmentId()).getChangeTypes());
                  AppointmentUtils.recordChangeType(statusChange, oldAppointment, appointmentChanges.get(adjustedAppointment.getAppointmentId()).getChangeTypes());
                  appointmentsToAdjust.add(encryptedAppointment);
               }
            }
         }

         // Questionnaires for the whole batch are created in one call as first-visit and ASSIGNED.
         Map<String, Boolean> treatmentQuestionnaire = Collections.singletonMap("isFirstVisit", true);
         Collection<Appointment2> questionnaireTriggerResponse = AppointmentQuestionnaires
            .createAppointmentQuestionnaires(this.context, treatmentQuestionnaire,
            toNotify, QuestionnaireStatus.ASSIGNED);
         Iterator questionnaireIterator = questionnaireTriggerResponse.iterator();

         // Appointments that received questionnaires are marked rescheduled, so finishAdjustment
         // notifies for them.
         while (questionnaireIterator.hasNext()) {
            Appointment2 appointment = (Appointment2) questionnaireIterator.next();
            appointmentChanges.get(appointment.getAppointmentId()).setRescheduled(true);
         }

         // Results are matched back to their changes by the encrypted record's id.
         Iterator resultIterator = this.remoteService.adjustAppointmentPractice(appointmentsToAdjust, statusChange).iterator();

         while (resultIterator.hasNext()) {
            AppointmentResponseResult result = (AppointmentResponseResult) resultIterator.next();
            // A null result from finishAdjustment, which comes from a failed decryption, is left
            // out of the returned collection.
            Appointment2 updatedAppointment = this.finishAdjustment(result,
               appointmentChanges.get(result.getEncryptedAppointment().getId()),
               isAutoAccepted);
            if (updatedAppointment != null) {
               adjustedAppointments.add(updatedAppointment);
            }
         }

         return adjustedAppointments;
      } else {
         throw new AppointmentNotFoundException("Some of the appointments from adjustAppointmentsPractice were not found.");
      }
   }

   private void applyAppointmentChanges(Appointment2 newAppointment, AppointmentEncrypted encryptedAppointment, Appointment2 adjustedAppointment, Set<AppointmentChangeType> changeTypes) {
      // Nothing happens when there are no change types, and the encrypted record is left as it is.
      if (CollectionUtils.isNotEmpty(changeTypes)) {
         if (newAppointment.getStatus() != null) {
            adjustedAppointment.setStatus(newAppointment.getStatus());
         }

         if (newAppointment.getOnboardingStatus() != null) {
            adjustedAppointment.setOnboardingStatus(newAppointment.getOnboardingStatus());
         }

         // The patient's participant, if the adjusted appointment has a patient with a cgm id. It
         // is the recipient for encryption.
         Participant patientParticipant = null;
         if (this.hasPatient(adjustedAppointment)) {
            patientParticipant = this.context.getCachedParticipantService().getParticipant(adjustedAppointment.getPatient().getCgmId());
         }

         // The stored pseudonym is kept unless the patient is a known participant. In that case,
         // the patient's AIS.eServices pseudonym is decrypted from the session.
         byte[] pseudo = encryptedAppointment.getPseudo();
         if (patientParticipant != null) {
            pseudo = this.context.getSession().getDecryptedPseudonym("AIS.eServices", patientParticipant.getId(),
               this.context.getServiceLocator().getService("ServiceInformation", ServiceInformationService.class),
               this.context.getServiceLocator().getService("Participant", InstitutionAdminService.class));
         }

         // Reminders are replaced with id-carrying copies only when reminders changed.
         if (changeTypes.contains(AppointmentChangeType.REMINDER_CHANGED)) {
            adjustedAppointment.setReminders(AppointmentUtils.copyRemindersWithIds(this.context, newAppointment.getReminders()));
         }

         // The broker metadata is read before re-encryption so that buildBrokerMetadata can derive
         // the new metadata from the stored one.
         AppointmentBrokerMetadataEncrypted oldAppointmentBrokerMetadataEncrypted = encryptedAppointment.getAppointmentBrokerMetadata();

         // Re-encrypts the adjusted clone into the fetched encrypted record in place.
         this.appointmentDecryptor.encryptObjectWithDetector(patientParticipant, pseudo, adjustedAppointment, encryptedAppointment, this.legacyDetector, this.context.createParticipantSecretService().createAppointmentPayloadHandler());

         // Metadata is rebuilt only when the clone has extras and the stored record had metadata.
         if (adjustedAppointment.getExtras() != null && oldAppointmentBrokerMetadataEncrypted != null) {
            AppointmentBrokerMetadataEncrypted brokerData =
               AppointmentUtils.buildBrokerMetadata(adjustedAppointment.getExtras(), oldAppointmentBrokerMetadataEncrypted, this.appointmentDecryptor, this.context, null, false);
            encryptedAppointment.setAppointmentBrokerMetadata(brokerData);
         }

         // For practices, a non-empty owner id is stored encrypted and a non-empty secondary
         // reference is stored as a hash.
         if (this.context.getSession().getUserType() == UserType.PRACTICE && adjustedAppointment.getOwnerId() != null && !adjustedAppointment.getOwnerId().isEmpty()) {
            encryptedAppointment.setOwnerIdEncrypted(this.context.createParticipantSecretService().encryptOwnerId(adjustedAppointment.getOwnerId()));
         }

         if (this.context.getSession().getUserType() == UserType.PRACTICE && adjustedAppointment.getSecondaryRef() != null && !adjustedAppointment.getSecondaryRef().isEmpty()) {
            encryptedAppointment.setPatientExIdHashEncrypted(this.context.createParticipantSecretService().hashPatientExId(adjustedAppointment.getSecondaryRef()));
         }
         // The anonymised physician id comes from the new version's display name, not the clone's.
         encryptedAppointment.setAnonymisedPhysicianId(AppointmentUtils.hashSha256Hex(newAppointment.getPhysicianDisplayName()));
      }

   }

   private Appointment2 finishAdjustment(AppointmentResponseResult result, AppointmentChange appointmentChange, boolean isAutoAccepted) {
      AppointmentEncrypted encryptedAppointment = result.getEncryptedAppointment();
      // A failed decryption of the server result returns null, and no notification is sent.
      Appointment2 adjustedAppointment = this.context.createParticipantSecretService().decryptAppointment(encryptedAppointment, this.legacyDetector, this.appointmentDecryptor);
      if (adjustedAppointment == null) {
         return null;
      } else {
         if (Strings.isNotBlank(result.getElViAccessCodeToken())) {
            String patientCgmId = adjustedAppointment.getPatient() != null ? adjustedAppointment.getPatient().getCgmId() : null;
            ElViAccessCode elViAccessCode = AppointmentUtils.requestTeleconsultationAccess(result.getElViAccessCodeToken(), adjustedAppointment, patientCgmId, this.context);
            adjustedAppointment.setElViAccessCode(elViAccessCode);
         }

         // When reminders changed, they are recreated from the stored version's reminders.
         if (appointmentChange.getChangeTypes().contains(AppointmentChangeType.REMINDER_CHANGED)) {
            adjustedAppointment = this.context.getAppointmentSupport()
               .createReminder(adjustedAppointment, appointmentChange.getOldAppointment().getReminders(), this.appointmentDecryptor, this.legacyDetector);
         }

         // Notifications are sent only when questionnaires were created or the change touches the
         // patient, an added patient, added documents or the appointment type.
         if (!appointmentChange.getRescheduled()
            && !CollectionUtils.containsAny(appointmentChange.getChangeTypes(), Arrays.asList(AppointmentChangeType.PATIENT, AppointmentChangeType.PATIENT_ADDED, AppointmentChangeType.DOCUMENTS_ADDED, AppointmentChangeType.APPOINTMENT_TYPE_CHANGED))) {
            return adjustedAppointment;
         } else {
            // The notification runs inside its own temporary cache, which is cleared in finally.
            try {
               this.context.getTemporaryCachedDataService().createCache();
               this.notificationSender.notifyAppointmentChanged(adjustedAppointment, result, appointmentChange, isAutoAccepted);
            } finally {
               this.context.getTemporaryCachedDataService().clearCache();
            }

            return adjustedAppointment;
         }
      }
   }

   private boolean hasPatient(Appointment2 adjustedAppointment) {
      return adjustedAppointment.getPatient() != null && Strings.isNotEmpty(adjustedAppointment.getPatient().getCgmId());
   }

   @Override
   @Nonnull
   public PhysicianSearchResult searchPhysicians(@Nullable String query, @Nullable SearchLocation location,
      @Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<SearchFilter> filters,
      @Nullable Collection<SearchParameter> searchParameters, @Nullable Collection<String> expand,
      @Nullable ListPage page) {
      return this.remoteService.searchPhysicians(query, location, searchTerms, filters, searchParameters, expand,
         page);
   }

   @Override
   @Nonnull
   public AppointmentSearchResult searchAppointments(@Nullable String query, @Nullable SearchLocation location,
      @Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<SearchFilter> filters,
      @Nullable Collection<SearchParameter> searchParameters, @Nullable Collection<String> expand,
      @Nullable ListPage page) {
      return this.remoteService.searchAppointments(query, location, searchTerms, filters, searchParameters,
         expand, page);
   }

   @Override
   @Nonnull
   public PhysicianSearchResult searchPhysiciansAndInstitutions(@Nonnull PhysicianInstitutionSearchRequest searchRequest) {
      Preconditions.requireNotNull(searchRequest, "request must be provided in order to get a search result for physicians and institutions");
      return this.remoteService.searchPhysiciansAndInstitutions(searchRequest);
   }

   @Override
   @Nonnull
   public CalendarView findFirstAvailableSlots(@Nonnull FindAppointmentsRequest request) {
      Preconditions.requireNotNull(request, "filter must be provided in order to get appointment proposals");
      return this.remoteService.findFirstAvailableSlots(request);
   }

   @Override
   @Nonnull
   public Map<String, CalendarView> findAvailableAppointmentSlots(@Nonnull FindAppointmentsRequest filter) {
      Preconditions.requireNotNull(filter, "filter must be provided in order to get appointment proposals");
      return this.remoteService.findAvailableAppointmentSlots(filter);
   }

   public Collection<AppointmentEncrypted> encryptAppointments(Collection<Appointment2> appointments,
      boolean isAutoAccepted, boolean includePseudo) {
      return this.context.createParticipantSecretService().encryptAppointments(appointments, isAutoAccepted, includePseudo, null);
   }

   @Override
   @Nonnull
   public Collection<Practice> findPhysiciansByIds(@Nonnull Collection<String> physicianIds) {
      return this.remoteService.findPhysiciansByIds(physicianIds);
   }

   @Override
   @Nullable
   public Practice findPhysician(@Nonnull String physicianId) {
      return this.remoteService.findPhysician(physicianId);
   }

   public byte[] hashPatientExId(String patientExId) {
      return this.context.createParticipantSecretService().hashPatientExId(patientExId);
   }

   private byte[] encryptOwnerId(String ownerId) {
      return this.context.createParticipantSecretService().encryptOwnerId(ownerId);
   }

   @Override
   public List<Physician> findPhysiciansByExIds(@Nonnull Collection<String> exIds) {
      // The institution key is the session cgm id, or the session token for children sharing a
      // calendar.
      String ownerId = this.context.getSession().getCgmId();
      if (PracticeGroupHelper.isChildWithSharedCalendar(this.context)) {
         ownerId = this.context.getSession().getSessionToken();
      }

      return this.remoteService.findPhysiciansByInstitutionAndExId(Collections.singletonMap(ownerId, exIds));
   }

   @Override
   public List<Physician> findPhysiciansByInstitutionAndExId(Map<String, Collection<String>> physicianExKeysPerInstitution) {
      return this.remoteService.findPhysiciansByInstitutionAndExId(physicianExKeysPerInstitution);
   }

   @Override
   public SearchIntentResponse suggestSearchIntent(@Nullable String sessionToken, @Nullable String freetext) {
      return this.remoteService.suggestSearchIntent(sessionToken, freetext);
   }

   @Override
   public SearchIntentResponse suggestAutocomplete(@Nonnull String countryCode, @Nullable String freetext,
      @Nullable String sessionToken) {
      Preconditions.requireNonEmpty(countryCode, "Country must be provided!");
      // A country is required, plus at least one of free text or session token. Both empty is
      // rejected.
      if (!Strings.isEmpty(freetext) || !Strings.isEmpty(sessionToken)) {
         return this.remoteService.suggestAutocomplete(countryCode, freetext, sessionToken);
      } else {
         throw new BadArgumentException("Either text or location must be provided!");
      }
   }

   @Override
   public List<SuggestionResponse> findSuggestions(String institutionsFilterType,
      SearchLocation searchLocation, SuggestionRequest suggestionRequest, Collection<SearchFilter> searchFilters) {
      return this.remoteService.findSuggestions(institutionsFilterType, searchLocation, suggestionRequest,
         searchFilters);
   }

   @Override
   public List<SuggestionResponse> findSpecificSuggestions(String searchLocation,
      SuggestionRequest suggestionRequest, Collection<SearchFilter> searchFilters) {
      return this.remoteService.findSpecificSuggestions(searchLocation, suggestionRequest, searchFilters);
   }

   @Override
   public List<SuggestionResponse> findSpecificSuggestionsByLocation(
      @Nonnull SuggestionRequest suggestionRequest, @Nullable String institutionsFilterType,
      @Nullable Collection<SearchFilter> searchFilters, @Nullable SearchLocation searchLocation) {
      Preconditions.requireNonEmpty(suggestionRequest, "suggestionRequest must be provided");
      return this.remoteService.findSpecificSuggestionsByLocation(institutionsFilterType, suggestionRequest,
         searchFilters, searchLocation);
   }

   @Override
   public List<SuggestionResponse> findOnefieldSuggestions(@Nullable String institutionsFilterType,
      @Nonnull String text, @Nullable SearchLocation searchLocation) {
      return this.remoteService.findOnefieldSuggestions(institutionsFilterType, text, searchLocation);
   }

   @Override
   public boolean collect(Map<String, Object> data) {
      return this.remoteService.collect(data);
   }

   @Override
   public void createAppointmentWishForCallcenter(@Nonnull AppointmentWishCallcenter appointmentWish) {
      Collection<Practice> practices = context.getServiceLocator().getCachedService("Practice",
         PracticeService.class, this.context.getRestClient(), false,
         new PracticeService[] { this.practiceService }).findCallCenterPractice();
      // With exactly one call-center practice, the wish is mapped to an AppointmentWish for it and
      // stored through createOrUpdateAppointmentWishes.
      if (practices.size() == 1) {
         Practice actualPractice = practices.iterator().next();
         this.createOrUpdateAppointmentWishes(Collections.singleton(DtoMapper.toAppointmentWish(appointmentWish, actualPractice)));
      } else {
         // With several practices, the first practice's country code is logged.
         if (practices.size() > 1) {
            LOG.error("More than one CallCenter-Practice was found for {}", practices.iterator().next().getAddress().getCountry().getCode());
         }

         // With no practice or several, the server endpoint receives the original wish instead.
         remoteService.createAppointmentWishForCallcenter(appointmentWish);
      }
   }

   @Override
   @Nonnull
   public Collection<AppointmentWish> createOrUpdateAppointmentWishes(@Nonnull Collection<AppointmentWish> appointmentWishes) {
      // Wishes without an id (getSubject) are created and wishes with one are updated. decryptWish
      // fills getComment with the institution id and getReason with the physician id.
      Set<AppointmentWish> wishes = new HashSet();
      Set<AppointmentWish> newWishes = new HashSet();
      Map<String, AppointmentWish> existingWishes = new HashMap();
      Collection<AppointmentWishEncrypted> createEncrypted = new HashSet();
      Collection<AppointmentWishEncrypted> updateEncrypted = new HashSet();
      UserType userType = this.context.getSession().getUserType();

      Iterator wishIterator = appointmentWishes.iterator();
      while (wishIterator.hasNext()) {
         AppointmentWish appointmentWish = (AppointmentWish) wishIterator.next();
         // A missing institution or physician id in any wish aborts the whole call before anything
         // is sent.
         String institutionId = appointmentWish.getComment();
         String physicianId = appointmentWish.getReason();
         if (institutionId != null && !institutionId.isEmpty() && physicianId != null && !physicianId.isEmpty()) {
            String wishId = appointmentWish.getSubject();
            // New wishes start in state NEW. For patients, they also get the session's patient
            // data, and their remarks are cleared.
            if (Strings.isEmpty(wishId)) {
               appointmentWish.setWishState(AppointmentWishState.NEW);
               if (UserType.PATIENT == userType) {
                  Patient patient = new Patient();
                  patient.setCgmId(this.context.getSession().getCgmId());
                  patient.setCgmNumber(this.context.getSession().getCgmNumber());
                  patient.setPersonalData(this.context.getSession().getPerson());
                  patient.setInsuranceData(AppointmentUtils.convertInsuranceData(this.context.getSession().getProfile().getInsuranceData()));
                  appointmentWish.setPatient(patient);
                  appointmentWish.setRemarks(null);
               }

               newWishes.add(appointmentWish);
            } else {
               existingWishes.put(wishId, appointmentWish);
            }
         } else {
            throw new ServiceException("Every appointment-wish must have an institutionId and a physicianId.");
         }
      }

      // Patients may only create and practices only update, so a batch with both kinds is rejected
      // for either user type.
      if (!newWishes.isEmpty() && UserType.PATIENT != userType) {
         throw new ServiceException("Only patients are allowed to create new appointment-wishes.");
      } else if (!existingWishes.isEmpty() && UserType.PRACTICE != userType) {
         throw new ServiceException("Only practices are allowed to update existing appointment-wishes.");
      } else {
         // New wishes are encrypted for the target practice, together with the stored pseudonym
         // bytes.
         byte[] data = this.context.getStoredBytes("AIS.eServices");

         Iterator newIterator = newWishes.iterator();
         while (newIterator.hasNext()) {
            AppointmentWish wish = (AppointmentWish) newIterator.next();
            AppointmentWishEncrypted encrypted = new AppointmentWishEncrypted();
            // The practice's participant is the recipient for encrypting the wish.
            Participant practice = this.context.getCachedParticipantService().getParticipant(wish.getComment());
            this.appointmentDecryptor.encryptObjectWithDetector(practice, data, wish, encrypted, null,
               new PatientEncryptionHelper(this.context));
            encrypted.setInstitutionId(wish.getComment());
            encrypted.setPhysicianId(wish.getReason());
            createEncrypted.add(encrypted);
         }

         if (!existingWishes.isEmpty()) {
            Collection<AppointmentWishEncrypted> encryptedWishes = new HashSet();
            // Existing wishes are re-read in pages of 500 until a page comes back short or empty.
            ListPage page = new ListPage(0, 500);

            Collection rawEncrypted;
            do {
               rawEncrypted = this.remoteService.findAppointmentWishesByIds(existingWishes.keySet(), page);
               if (CollectionUtils.isNotEmpty(rawEncrypted)) {
                  encryptedWishes.addAll(rawEncrypted);
                  // The next start is the number of wishes collected so far in the HashSet.
                  page.setStart(encryptedWishes.size());
               }
            } while (CollectionUtils.isNotEmpty(rawEncrypted) && rawEncrypted.size() >= page.getRows());

            if (CollectionUtils.isNotEmpty(encryptedWishes)) {
               Iterator encryptedIterator = encryptedWishes.iterator();

               while (encryptedIterator.hasNext()) {
                  AppointmentWishEncrypted encryptedWish = (AppointmentWishEncrypted) encryptedIterator.next();
                  AppointmentWish wish = this.decryptWish(encryptedWish);
                  if (wish != null) {
                     // The server record is matched to the caller's wish by id. The caller's state
                     // replaces the stored state; remarks are replaced only when non-blank.
                     AppointmentWish changedWish = existingWishes.get(wish.getSubject());
                     wish.setWishState(changedWish.getWishState());
                     if (Strings.isNotBlank(changedWish.getRemarks())) {
                        wish.setRemarks(changedWish.getRemarks());
                     }

                     Participant patient = this.context.getCachedParticipantService().getParticipant(wish.getPatient().getCgmId());
                     // Re-encrypted for the patient with the record's own pseudonym; the record
                     // state is updated to match.
                     this.appointmentDecryptor.encryptObjectWithDetector(patient, encryptedWish.getPseudo(), wish, encryptedWish, null, new TwoWayKeyHandler(this.context));
                     encryptedWish.setState(wish.getWishState());
                  }

                  // Records whose decryption returned null are sent back unchanged.
                  updateEncrypted.add(encryptedWish);
               }
            }

            if (CollectionUtils.isNotEmpty(updateEncrypted)) {
               Iterator updateIterator = this.remoteService.updateAppointmentWishes(updateEncrypted).iterator();

               while (updateIterator.hasNext()) {
                  AppointmentWishResponseEncrypted encryptedResponse = (AppointmentWishResponseEncrypted) updateIterator.next();
                  AppointmentWish wish = this.decryptWish(encryptedResponse.getAppointmentWishEncrypted());
                  // Only rejected updates trigger the wish message, using the mail token from the
                  // server's response.
                  if (wish != null && AppointmentWishState.REJECTED.equals(wish.getWishState())) {
                     this.notificationSender.sendAppointmentMessage(wish, encryptedResponse.getMailTokenId());
                  }

                  wishes.add(wish);
               }
            }
         }

         // Created wishes are sent last. Every successfully decrypted one is returned and triggers
         // a message.
         if (CollectionUtils.isNotEmpty(createEncrypted)) {
            Iterator createIterator = this.remoteService.createAppointmentWishes(createEncrypted).iterator();

            while (createIterator.hasNext()) {
               AppointmentWishResponseEncrypted encryptedResponse = (AppointmentWishResponseEncrypted) createIterator.next();
               AppointmentWish createdWish = this.decryptWish(encryptedResponse.getAppointmentWishEncrypted());
               if (createdWish != null) {
                  wishes.add(createdWish);
                  this.notificationSender.sendAppointmentMessage(createdWish, encryptedResponse.getMailTokenId());
               }
            }
         }

         return wishes;
      }
   }

   @Override
   @Nonnull
   public AppointmentWishLink acceptAppointmentWish(@Nonnull String appointmentWishUid, @Nullable Appointment2 appointment) {
      AppointmentEncrypted encryptedAppointment = null;
      // An appointment given with the acceptance gets reminder ids and is encrypted without its
      // pseudonym.
      if (appointment != null) {
         Appointment2 preparedAppointment = AppointmentUtils.assignReminderIds(this.context, Collections.singletonList(appointment)).iterator().next();
         encryptedAppointment = this.encryptAppointments(Collections.singleton(preparedAppointment), false, false).iterator().next();
      }

      AppointmentWishResponseEncrypted appointmentWishResponse = this.context.getServiceLocator().getService("Appointment", com.jalmenex.life.appointment.api.AppointmentService.class).acceptAppointmentWish(appointmentWishUid, encryptedAppointment);
      AppointmentWishLink link = new AppointmentWishLink();
      link.setWish(this.decryptWish(appointmentWishResponse.getAppointmentWishEncrypted()));
      // If the server created an appointment, it is decrypted, reminders and first-visit
      // questionnaires are created, and a response notification is sent.
      if (appointmentWishResponse.getAppointmentResponseResult() != null) {
         Appointment2 decryptedAppointment = this.context.createParticipantSecretService().decryptAppointment(appointmentWishResponse.getAppointmentResponseResult().getEncryptedAppointment(), this.legacyDetector, this.appointmentDecryptor);
         // The link holds the appointment as decrypted, before reminder creation.
         link.setAppointment(decryptedAppointment);
         Appointment2 appointmentWithReminders = this.context.getAppointmentSupport().createReminder(decryptedAppointment, null, this.appointmentDecryptor, this.legacyDetector);
         Map<String, Boolean> treatmentQuestionnaire = Collections.singletonMap("isFirstVisit", true);
         Collection<Appointment2> questionnaireTriggerResponse = AppointmentQuestionnaires.createAppointmentQuestionnaires(this.context, treatmentQuestionnaire, Collections.singletonList(new Pair<>(appointmentWithReminders, null)), QuestionnaireStatus.ASSIGNED);
         this.notificationSender.sendResponseNotification(appointmentWithReminders, null, appointmentWishResponse.getAppointmentResponseResult(), false, CollectionUtils.isNotEmpty(questionnaireTriggerResponse));
      } else if (appointmentWishResponse.getMailTokenId() != null) {
         this.notificationSender.sendAppointmentMessage(link.getWish(), appointmentWishResponse.getMailTokenId());
      }

      return link;
   }

   @Override
   @Nullable
   public Collection<AppointmentWish> findAppointmentWishes(@Nonnull Collection<String> practiceCgmUids, @Nullable DateTime modifiedAfter, @Nullable ListPage page) {
      UserType userType = this.context.getSession().getUserType();
      // Patients restrict the search to their own stored pseudonym. Practices pass null.
      Set<byte[]> pseudonyms = null;
      if (UserType.PATIENT == userType) {
         pseudonyms = Collections.singleton(this.context.getStoredBytes("AIS.eServices"));
      }

      Collection<AppointmentWishEncrypted> encryptedWishes = this.remoteService.findAppointmentWishesByInstitutions(practiceCgmUids, modifiedAfter, pseudonyms, page);
      // An empty server answer returns null rather than an empty set. Decryption failures are
      // logged and skipped.
      Collection<AppointmentWish> result = null;
      if (CollectionUtils.isNotEmpty(encryptedWishes)) {
         result = new HashSet();
         Iterator iterator = encryptedWishes.iterator();

         while (iterator.hasNext()) {
            AppointmentWishEncrypted enc = (AppointmentWishEncrypted) iterator.next();

            try {
               AppointmentWish wish = this.decryptWish(enc);
               result.add(wish);
            } catch (Exception decryptError) {
               LOG.error("Could not decrypt appointment wish with Id={}!", enc.getId(), decryptError);
            }
         }
      }

      return result;
   }

   @Override
   @Nonnull
   public Collection<AppointmentWish> getAppointmentWishes(@Nullable ListPage page) {
      Collection<AppointmentWishEncrypted> encryptedWishes;
      // The patient role is checked first, then the practice role. A session with neither gets
      // NotAuthorizedException.
      if (this.context.getSession().getRoles().contains("patient")) {
         byte[] encryptedPseudo = this.context.getStoredBytes("AIS.eServices");
         encryptedWishes = this.remoteService.findAppointmentWishesForPseudonym(encryptedPseudo, page);
      } else {
         // Practices see the wishes addressed to their own cgm id. An empty answer gives an empty
         // list.
         if (!this.context.getSession().getRoles().contains("practice")) {
            throw new NotAuthorizedException();
         }

         String cgmId = this.context.getSession().getCgmId();
         encryptedWishes = this.remoteService.findAppointmentWishesByInstitutions(Collections.singleton(cgmId), null, null, page);
      }

      Collection<AppointmentWish> result = new LinkedList();
      if (CollectionUtils.isNotEmpty(encryptedWishes)) {
         Iterator iterator = encryptedWishes.iterator();

         while (iterator.hasNext()) {
            AppointmentWishEncrypted enc = (AppointmentWishEncrypted) iterator.next();

            try {
               AppointmentWish wish = this.decryptWish(enc);
               result.add(wish);
            } catch (Exception decryptError) {
               LOG.error("Could not decrypt appointment wish with Id={}!", enc.getId(), decryptError);
            }
         }
      }

      return result;
   }

   @Override
   public long countAppointmentWishesByFilter(@Nonnull AppointmentWishFilter appointmentWishFilter) {
      return this.remoteService.countAppointmentWishesByFilter(appointmentWishFilter);
   }

   @Override
   @Nullable
   public Collection<AppointmentWish> findAppointmentWishesByFilter(@Nonnull AppointmentWishFilter appointmentWishFilter, @Nullable ListPage page) {
      Collection<AppointmentWishEncrypted> encryptedWishes = this.remoteService.findAppointmentWishesByFilter(appointmentWishFilter, page);
      Collection<AppointmentWish> result = new ArrayList(encryptedWishes.size());
      Iterator iterator = encryptedWishes.iterator();

      while (iterator.hasNext()) {
         AppointmentWishEncrypted enc = (AppointmentWishEncrypted) iterator.next();

         try {
            AppointmentWish wish = this.decryptWish(enc);
            result.add(wish);
         } catch (Exception decryptError) {
            LOG.error("Could not decrypt appointment wish with Id={}!", enc.getId(), decryptError);
         }
      }

      return result;
   }

   @Override
   public int encryptAppointmentWishesSymmetrically() throws GeneralSecurityException {
      AppointmentWishFilter appointmentWishFilter = new AppointmentWishFilter();
      // Selects the session practice's wishes from the last 90 days that still lack an institution
      // symmetric key.
      appointmentWishFilter.setHasSymmetricKeyInstitution(false);
      appointmentWishFilter.setCgmUids(Collections.singleton(this.context.getSession().getCgmId()));
      appointmentWishFilter.setCreatedOnAfter(DateTime.now().minusDays(90));
      Collection<AppointmentWishEncrypted> encryptedWishes = new HashSet();
      // Pages of 500 load until a short page. Example: 1100 matches load at starts 0, 500 and
      // 1000.
      ListPage page = new ListPage(0, 500);

      Collection rawEncrypted;
      do {
         rawEncrypted = this.remoteService.findAppointmentWishesByFilter(appointmentWishFilter, page);
         encryptedWishes.addAll(rawEncrypted);
         page.setStart(encryptedWishes.size());
      } while (rawEncrypted.size() >= page.getRows());

      if (CollectionUtils.isNotEmpty(encryptedWishes)) {
         // An empty result returns 0 without a server update.
         CryptoEngine crypt = CryptoEngine.getSoftwareCrypt();
         Iterator iterator = encryptedWishes.iterator();

         while (iterator.hasNext()) {
            AppointmentWishEncrypted encryptedWish = (AppointmentWishEncrypted) iterator.next();
            // Each wish's content key is recovered through TwoWayKeyHandler and AES-encrypted with
            // the session's symmetric key.
            byte[] plainKey = (new TwoWayKeyHandler(this.context)).getKey(encryptedWish);
            byte[] encryptedKey = crypt.aesEncrypt(this.context.getSession().getSymmetricKey(), new byte[][] { plainKey });
            encryptedWish.setSymmetricKeyInstitution(encryptedKey);
         }

         // The server stores the new keys and its count is returned.
         return this.remoteService.updateAppointmentWishesKey(encryptedWishes);
      } else {
         return 0;
      }
   }

   @Override
   public Collection<Appointment2> synchronizeAppointments(@Nullable LocalDate from, @Nonnull LocalDate until, @Nonnull Collection<Appointment2> toSync, @Nonnull String externalId) {
      // Reconciles the server's appointments of one calendar (externalId) within from inclusive to
      // until exclusive against the practice's list. Requires a logged-in practice.
      if (this.context.getSession().isLoggedIn() && this.context.getSession().getUserType() == UserType.PRACTICE) {
         if (from == null) {
            from = LocalDate.now();
         }

         // Input errors are collected in a set and reported together, so each message appears
         // once, in no fixed order.
         Set<String> errors = new HashSet();
         // A start before today is an error; a missing start becomes today.
         if (from.isBefore(LocalDate.now())) {
            errors.add("From must be today or in the future!");
         }

         if (until.isBefore(from)) {
            errors.add("Until must be after or at the same day as from.");
         }

         Iterator syncIterator = toSync.iterator();

         while (syncIterator.hasNext()) {
            Appointment2 item = (Appointment2) syncIterator.next();
            // Each item needs an id or an exId, a date, a time offset and a duration.
            if (Strings.isBlank(item.getAppointmentId()) && Strings.isBlank(item.getExId())) {
               errors.add("Some appointments are missing an id or exId.");
            }

            if (item.getDate() == null) {
               errors.add("Some appointments are missing a date.");
            }

            if (item.getTimeOffset() == null) {
               errors.add("Some appointments are missing a timeOffset.");
            }

            if (item.getTimeDuration() == null) {
               errors.add("Some appointments are missing a duration.");
            }

            // A missing external ref is filled in with externalId, which changes the caller's
            // objects. The next check then fails only for items bound to another calendar.
            if (item.getExternalRef() == null) {
               item.setExternalRef(externalId);
            }

            if (!Strings.equalsNullSafe(item.getExternalRef(), externalId)) {
               errors.add(String.format("Some appointments do not match calendarExId %s.", externalId));
            }

            // until is exclusive. Example: from 1 May to 8 May accepts dates 1 to 7 May, and an
            // item on 8 May is an error.
            if (item.getDate() != null && (from.isAfter(item.getDate()) || !until.isAfter(item.getDate()))) {
               errors.add("Some appointments are out of the specified date range (mind that until is exclusive).");
            }

            if (CollectionUtils.isNotEmpty(item.getReminders())) {
               Iterator reminderIterator = item.getReminders().iterator();

               while (reminderIterator.hasNext()) {
                  Reminder reminder = (Reminder) reminderIterator.next();
                  // Reminder titles must exactly name a NotificationChannel constant, and every
                  // reminder needs a unit.
                  if (Strings.isEmpty(reminder.getTitle()) || !isKnownChannel(reminder.getTitle())) {
                     errors.add(String.format("Some appointments have an illegal channel for a reminder: %s.", Strings.isEmpty(reminder.getTitle()) ? "empty" : reminder.getTitle()));
                  }

                  if (reminder.getUnit() == null) {
                     errors.add("Some reminders are missing a unit.");
                  }
               }
            }
         }

         if (CollectionUtils.isNotEmpty(errors)) {
            StringBuilder builder = new StringBuilder();
            Iterator errorIterator = errors.iterator();

            while (errorIterator.hasNext()) {
               String error = (String) errorIterator.next();
               builder.append(error).append("\n");
            }

            throw new BadArgumentException(builder.toString());
         } else {
            // Server appointments in range are loaded in pages of 100 while full pages come back,
            // and indexed by id and by exId.
            ListPage page = new ListPage(0, 100);
            AppointmentFilter filter = new AppointmentFilter();
            filter.setCalendarExIds(Collections.singleton(externalId));
            filter.setDateLaterThanOrEqual(from);
            filter.setDateEarlierThan(until);
            Map<String, Appointment2> idToAppointments = new HashMap();
            Map<String, Appointment2> exIdToAppointments = new HashMap();
            LOG.info("Querying the life server for appointments...");

            Collection serverAppointments;
            do {
               serverAppointments = this.findAppointmentsByFilter(filter, page);
               // A null page result is treated as empty, which ends the loop.
               if (serverAppointments == null) {
                  serverAppointments = Collections.emptySet();
               }

               // The start advances by the number of appointments received.
               page.setStart(page.getStart() + serverAppointments.size());
               Iterator serverIterator = serverAppointments.iterator();

               while (serverIterator.hasNext()) {
                  Appointment2 appointment = (Appointment2) serverIterator.next();
                  idToAppointments.put(appointment.getAppointmentId(), appointment);
                  if (Strings.isNotBlank(appointment.getExId())) {
                     exIdToAppointments.put(appointment.getExId(), appointment);
                  }
               }
            } while (serverAppointments.size() == page.getRows());

            LOG.info("Found {} appointments on the server.", idToAppointments.size());
            List<Appointment2> create = new LinkedList();
            List<Appointment2> update = new LinkedList();
            Iterator toSyncIterator = toSync.iterator();

            while (toSyncIterator.hasNext()) {
               Appointment2 toSyncAppointment = (Appointment2) toSyncIterator.next();
               Appointment2 serverAppointment = null;
               // An item with an id is matched by id only; otherwise it is matched by exId.
               if (Strings.isNotBlank(toSyncAppointment.getAppointmentId())) {
                  serverAppointment = idToAppointments.get(toSyncAppointment.getAppointmentId());
               } else {
                  serverAppointment = exIdToAppointments.get(toSyncAppointment.getExId());
               }

               if (serverAppointment != null) {
                  // The item adopts the server id and encryption key, so the update targets the
                  // same record.
                  toSyncAppointment.setAppointmentId(serverAppointment.getAppointmentId());
                  toSyncAppointment.setEncryptionKey(serverAppointment.getEncryptionKey());
                  // A withdrawn server appointment is cancelled using the server's copy. The
                  // item's own changes are not applied in this case.
                  if (AppointmentStatus.WITHDRAWN.equals(serverAppointment.getStatus())) {
                     LOG.info("Setting status of appointment {} to {} because it was withdrawn on the server  (probably by a patient).", serverAppointment.getAppointmentId(), AppointmentStatus.CANCELLED);
                     serverAppointment.setStatus(AppointmentStatus.CANCELLED);
                     update.add(serverAppointment);
                  } else if (CollectionUtils.isNotEmpty(AppointmentUtils.computeAppointmentChanges(serverAppointment, toSyncAppointment, this.context))) {
                     update.add(toSyncAppointment);
                  } else {
                     LOG.info("Appointment {} has not changed on the server, it will be ignored.", serverAppointment.getAppointmentId());
                  }

                  // Removing matched entries leaves only unmatched server appointments in
                  // idToAppointments for the orphan pass below.
                  idToAppointments.remove(serverAppointment.getAppointmentId());
                  exIdToAppointments.remove(serverAppointment.getExId());
               } else {
                  // The item had no match in range, so it is looked up individually, possibly
                  // outside the date range.
                  Appointment2 existingAppointment;
                  if (Strings.isNotEmpty(toSyncAppointment.getAppointmentId())) {
                     existingAppointment = this.getAppointment(toSyncAppointment.getAppointmentId());
                  } else {
                     AppointmentFilter exIdFilter = new AppointmentFilter();
                     exIdFilter.setCalendarExIds(Collections.singleton(externalId));
                     exIdFilter.setExIds(Collections.singleton(toSyncAppointment.getExId()));
                     // An exId with no server record makes the item a new appointment.
                     Collection<Appointment2> exIdAppointments = this.findAppointmentsByFilter(exIdFilter, null);
                     if (CollectionUtils.isEmpty(exIdAppointments)) {
                        LOG.info("Could not find appointment with exId {} on the server, it will be created.", toSyncAppointment.getExId());
                        create.add(toSyncAppointment);
                        continue;
                     }

                     existingAppointment = exIdAppointments.iterator().next();
                  }

                  // Changes are computed between the stored record and the item, but the stored
                  // record is what gets queued.
                  Set<AppointmentChangeType> changes = AppointmentUtils.computeAppointmentChanges(existingAppointment, toSyncAppointment, this.context);
                  // Rejected or orphaned records are reset to REQUESTED. When nothing else
                  // changed, an INTERNAL change type forces the update.
                  if (AppointmentStatus.REJECTED.equals(existingAppointment.getStatus()) || AppointmentStatus.ORPHANED.equals(existingAppointment.getStatus())) {
                     LOG.info("Appointment {} was rejected or orphaned on the server, it will be reset to {}.", existingAppointment.getAppointmentId(), AppointmentStatus.REQUESTED);
                     existingAppointment.setStatus(AppointmentStatus.REQUESTED);
                     if (CollectionUtils.isEmpty(changes)) {
                        changes = Collections.singleton(AppointmentChangeType.INTERNAL);
                     }
                  }

                  if (CollectionUtils.isNotEmpty(changes)) {
                     update.add(existingAppointment);
                  } else {
                     LOG.info("Appointment {} has not changed on the server, it will be ignored.", existingAppointment.getAppointmentId());
                  }
               }
            }

            // Unmatched server appointments left over from the range.
            Iterator orphanIterator = idToAppointments.values().iterator();

            while (orphanIterator.hasNext()) {
               Appointment2 orphan = (Appointment2) orphanIterator.next();
               // Example: an unmatched ACCEPTED appointment with a patient becomes REQUESTED, and
               // one without a patient becomes ORPHANED. Other statuses are left alone.
               if (AppointmentStatus.ACCEPTED != orphan.getStatus()) {
                  LOG.info("Ignoring appointment {} from server because it has different state than \"{}\" and could not be matched to an appointment from the arguments.", orphan.getAppointmentId(), AppointmentStatus.ACCEPTED);
               } else if (orphan.getPatient() != null) {
                  LOG.info("Setting state of appointment {} to {} because it was accepted but no item of the toSync parameter.", orphan.getAppointmentId(), AppointmentStatus.REQUESTED);
                  orphan.setStatus(AppointmentStatus.REQUESTED);
                  update.add(orphan);
                  // Reminders are cleared on the object already queued, so the update carries
                  // none.
                  orphan.setReminders(null);
               } else {
                  LOG.info("Setting state of appointment {} to {} because it has no patient context and was no item of the toSync parameter. Its exId will be set to an empty String.", orphan.getAppointmentId(), AppointmentStatus.ORPHANED);
                  orphan.setStatus(AppointmentStatus.ORPHANED);
                  update.add(orphan);
               }
            }

            // Creations run in slices of 300 with a logged percentage, in the same way as
            // updateInBatches.
            int batchSize = 300;
            Collection<Appointment2> createdAppointments = new LinkedList();

            for (int offset = 0; offset < create.size(); offset += batchSize) {
               int end = Math.min(offset + batchSize, create.size());
               LOG.info("Creating new appointments... {}%.", offset * 100 / create.size());
               // Each slice goes through the public createAppointments, so the shared-calendar
               // redirect and the temporary cache apply per slice. The slices are not
               // auto-accepted, not direct and not urgent.
               createdAppointments.addAll(this.createAppointments(create.subList(offset, end), false, false, false));
            }

            LOG.info("Creating new appointments... done.");
            // Updates run after all creations. The returned collection holds the created
            // appointments followed by the updated ones.
            createdAppointments.addAll(this.updateInBatches(update));
            LOG.info("Synchronization  complete.");
            return createdAppointments;
         }
      } else {
         throw new NotLoggedInException();
      }
   }

   private static boolean isKnownChannel(String name) {
      try {
         // Enum.valueOf is exact and case-sensitive; any other name returns false.
         NotificationChannel.valueOf(name);
         return true;
      } catch (IllegalArgumentException unknown) {
         return false;
      }
   }

   private AppointmentWish decryptWish(AppointmentWishEncrypted encrypted) {
      // Patients decrypt with PatientEncryptionHelper and practices with TwoWayKeyHandler. Any
      // other user type raises ServiceException.
      UserType userType = this.context.getSession().getUserType();
      CryptoBase keyHandler;
      if (UserType.PATIENT == userType) {
         keyHandler = new PatientEncryptionHelper(this.context);
      } else {
         if (UserType.PRACTICE != userType) {
            throw new ServiceException("User must be a PATIENT or PRACTICE but was " + userType);
         }

         keyHandler = new TwoWayKeyHandler(this.context);
      }

      // The wish is decrypted without a payload class or legacy detector.
      AppointmentWish wish = (AppointmentWish) this.appointmentDecryptor.decryptObject(encrypted, null, AppointmentWish.class, null, keyHandler);
      // The id, institution id, physician id and state come from the record's plain fields into
      // subject, comment, reason and wish state. The rest of this class reads these fields that
      // way.
      if (wish != null) {
         wish.setSubject(encrypted.getId());
         wish.setComment(encrypted.getInstitutionId());
         wish.setReason(encrypted.getPhysicianId());
         wish.setWishState(encrypted.getState());
      }
      return wish;
   }

   @Override
   @Nonnull
   public SuggestionResponse getTopSpecialisations(@Nullable String sessionToken, @Nullable String institutionsFilterType, @Nullable String location) {
      return this.remoteService.getTopSpecialisations(sessionToken, institutionsFilterType,
         location);
   }

   @Override
   @Nonnull
   public SuggestionResponse getTopCities(@Nullable String sessionToken, @Nullable String institutionsFilterType,
      @Nullable String location) {
      return this.remoteService.getTopCities(sessionToken, institutionsFilterType, location);
   }

   @Override
   @Nonnull
   public SuggestionResponse getTopPostcodes(@Nullable String sessionToken,
      @Nullable String institutionsFilterType, @Nullable String location) {
      return this.remoteService.getTopPostcodes(sessionToken, institutionsFilterType, location);
   }

   @Override
   public long countPendingAppointments(@Nullable Collection<String> senderUids, @Nullable Boolean isManager) {
      // Group children add the registration service's count to the remote count.
      long appointmentCount = this.remoteService.countPendingAppointments(senderUids, isManager);
      if (PracticeGroupHelper.isPracticeGroupChild(this.context)) {
         appointmentCount += this.context.getSdkName().createRegistrationService().countPendingAppointments(senderUids, isManager);
      }

      return appointmentCount;
   }

   @Override
   @Nonnull
   public Collection<TimeLockSequence> findTimeLockSequencesByFilter(@Nonnull TimeLockSequenceFilter timeLockFilter, @Nullable ListPage page) {
      Preconditions.requireNotNull(timeLockFilter, "filter must be provided for findTimeLockSequencesByFilter");
      // At least one of institution ids or physician ids is required.
      if (!CollectionUtils.isEmpty(timeLockFilter.getInstitutionIds()) || !CollectionUtils.isEmpty(timeLockFilter.getPhysicianIds())) {
         return this.remoteService.findTimeLockSequencesByFilter(timeLockFilter, page);
      } else {
         throw new BadArgumentException("institutionIds/physicianIds must be provided in the TimeLockSequenceFilter");
      }
   }

   @Override
   public void sendAppointmentInvitation(@Nonnull Appointment2 appointment, @Nonnull String appointmentKey) {
      Preconditions.requireSameUserType(this.context.getSession().getUserType(), UserType.PRACTICE, "This method should only be called by a practice.");
      Preconditions.requireNonEmpty(appointment, "appointment must be provided for sendAppointmentInvitation");
      Preconditions.requireNonEmpty(appointment.getAppointmentId(), "appointment id must be provided for sendAppointmentInvitation");
      Preconditions.requireNonEmpty(appointment.getEncryptionKey(), "appointment encryption key must be provided for sendAppointmentInvitation");
      Preconditions.requireNonEmpty(appointment.getPatient(), "patient must be provided for sendAppointmentInvitation");
      Preconditions.requireNonEmpty(appointment.getPatient().getPersonalData(), "personalData must be provided for sendAppointmentInvitation");
      Preconditions.requireNonEmpty(appointmentKey, "token must be provided for sendAppointmentInvitation");
      // Practice-only. A mobile number from the patient's telecoms is required after the other
      // checks.
      String mobilePhone = this.findMobilePhone(appointment);
      Preconditions.requireNonEmpty(mobilePhone, "phone number must be provided for sendAppointmentInvitation");
      Map<String, String> queryParam = new HashMap();
      // The appointment id and the Base64 encryption key travel as query parameters of the
      // invitation.
      queryParam.put("ONBOARDING_APPOINTMENT_ID", appointment.getAppointmentId());
      queryParam.put("ONBOARDING_APPOINTMENT_KEY", CryptoEngine.toBase64(appointment.getEncryptionKey()));
      // Patients with a cgm id get an SMS addressed to their account. Others get an SMS invitation
      // carrying their registration data.
      if (this.hasPatient(appointment)) {
         this.context.getCachedAccountService().sendInvitationWithCgmIdBySms(mobilePhone, "CLICKDOC", appointment.getPatient().getCgmId(), appointmentKey, queryParam);
      } else {
         this.context.getCachedAccountService().sendInvitationWithRegistrationData(NotificationChannel.SMS, mobilePhone, "CLICKDOC", appointment.getPatient().getPersonalData(), appointmentKey, queryParam);
      }

   }

   private String findMobilePhone(@Nonnull Appointment2 appointment) {
      String data = null;
      // Telecom types are compared with PHONE_MOBILE regardless of case. When several match, the
      // last one wins, and null is returned when none is found.
      if (appointment.getPatient().getPersonalData().getTelecoms() != null) {
         Iterator iterator = appointment.getPatient().getPersonalData().getTelecoms().iterator();

         while (iterator.hasNext()) {
            Telecom telecom = (Telecom) iterator.next();
            if (telecom.getType() != null && telecom.getType().getCode().equalsIgnoreCase("PHONE_MOBILE") && telecom.getTelecomData() != null) {
               data = telecom.getTelecomData();
            }
         }
      }

      return data;
   }

   @Override
   public String getServiceName() {
      return "LegacyAppointmentService";
   }

   @Override
   @Nonnull
   public Collection<AppointmentWishType> findAppointmentWishTypes(@Nullable AppointmentWishTypeFilter appointmentWishTypeFilter) {
      return this.remoteService.findAppointmentWishTypes(appointmentWishTypeFilter);
   }

   @Override
   @Nonnull
   public Collection<InstitutionSpecialisation> findSpecialisationsByCgmUids(@Nonnull Collection<String> practiceCgmUids) {
      Preconditions.requireNonEmpty(practiceCgmUids, "institutionIds must be provided for findSpecialisationsByCgmUids");
      Collection<CatalogEntry> entries = new ArrayList();
      Collection<InstitutionSpecialisation> specialisations = this.context.getServiceLocator().getCachedService("Practice",
         PracticeService.class, this.context.getRestClient(), false,
         new PracticeService[] { this.practiceService }).findSpecialisationsByCgmUids(practiceCgmUids);
      Set<String> catalogIds = new HashSet();
      Iterator specialisationIterator = specialisations.iterator();

      while (specialisationIterator.hasNext()) {
         InstitutionSpecialisation specialisation = (InstitutionSpecialisation) specialisationIterator.next();
         // The catalog id is the entry id's prefix before the first underscore plus "_Id".
         // Example: an entry id "X_12" leads to catalog "X_Id".
         String catalogId = (specialisation.getCatalogEntryId().split("_"))[0] + "_Id";
         catalogIds.add(catalogId);
      }

      Iterator catalogIterator = catalogIds.iterator();

      while (catalogIterator.hasNext()) {
         String catalogId = (String) catalogIterator.next();
         // Each distinct catalog is loaded once, because the ids were collected in a set.
         entries.addAll(this.context.getServiceLocator().getService("Catalogs", CatalogService.class).getAllEntriesWithLocale(catalogId, null, null, null));
      }

      this.applyCatalogEntries(entries, specialisations);
      return specialisations;
   }

   private void applyCatalogEntries(Collection<CatalogEntry> entries, Collection<InstitutionSpecialisation> specialisations) {
      if (CollectionUtils.isNotEmpty(entries)) {
         Iterator specialisationIterator = specialisations.iterator();

         while (specialisationIterator.hasNext()) {
            InstitutionSpecialisation specialisation = (InstitutionSpecialisation) specialisationIterator.next();
            Iterator entryIterator = entries.iterator();

            while (entryIterator.hasNext()) {
               CatalogEntry entry = (CatalogEntry) entryIterator.next();
               // Matching is by exact id. With duplicate entries, the last one in iteration order
               // is kept, and the specialisations are changed in place.
               if (Strings.equalsNullSafe(specialisation.getCatalogEntryId(), entry.getId())) {
                  specialisation.setCatalogEntry(entry);
               }
            }
         }
      }

   }

   @Override
   @Nonnull
   public Collection<Appointment2> getAppointmentsByGroupId(@Nonnull String chainGroupId, boolean filterOutAdjusted) {
      Preconditions.requireNotNull(chainGroupId, "chainGroupId cannot be null");
      byte[] encryptedPseudo = AppointmentUtils.getAisEservicesData(null, this.context);
      Collection<AppointmentEncrypted> appointmentsEncrypted = this.remoteService.getAppointmentsByGroupId(chainGroupId, encryptedPseudo, filterOutAdjusted);
      Collection<Appointment2> result = new ArrayList(appointmentsEncrypted.size());
      Iterator iterator = appointmentsEncrypted.iterator();

      while (iterator.hasNext()) {
         AppointmentEncrypted appointmentEncrypted = (AppointmentEncrypted) iterator.next();
         Appointment2 appointment = this.context.createParticipantSecretService().decryptAppointment(appointmentEncrypted, this.legacyDetector, this.appointmentDecryptor);
         if (appointment != null) {
            result.add(appointment);
         }
      }

      return result;
   }

   @Override
   @Nullable
   public Appointment2 postponeAppointment(@Nonnull AppointmentBase data, @Nonnull String appointmentUid) {
      // For ad-hoc sessions, fetchAppointment returns the first ad-hoc appointment regardless of
      // the uid.
      Appointment2 appointmentToPostpone = this.fetchAppointment(appointmentUid);
      AppointmentStatus status = appointmentToPostpone.getStatus();
      // Accepted states that qualify for the postpone path.
      EnumSet<AppointmentStatus> acceptStates = EnumSet.of(AppointmentStatus.ACCEPTED, AppointmentStatus.AUTO_ACCEPTED, AppointmentStatus.REMOTE_ACCEPTED, AppointmentStatus.REMOTE_ADJUSTED, AppointmentStatus.ONBOARDING_ACCEPTED);
      // Institutions with the contract feature take postponeInternal when the appointment is
      // accepted or already has original details. Everything else falls back to adjustAppointment.
      return hasCirrusAccess(data.getInstitutionConfig().getId(), this.context) &&
         (acceptStates.contains(status) || appointmentToPostpone.getOriginalDetails() != null) ?
         this.postponeInternal(data, appointmentToPostpone) :
         this.adjustAppointment(data.getInstitutionConfig(), data.getProposals(), data.getReference(), data.getReminders(), data.getPatient(), appointmentUid,
            data.getFlags());
   }

   @Nullable
   private Appointment2 postponeInternal(@Nonnull AppointmentBase base, @Nonnull Appointment2 appointmentToPostpone) {
      this.requirePatientOrAdhoc();
      String appointmentUid = appointmentToPostpone.getAppointmentId();
      InstitutionConfig institutionConfig = base.getInstitutionConfig();
      List<AppointmentProposal> proposals = base.getProposals();
      String timetableUid = base.getReference();
      Patient newPatient = base.getPatient();
      Map<String, Boolean> features = base.getFlags();
      Patient accountPatient = base.getSecondaryPatient();
      String accessCodeId = base.getCode();
      Boolean firstVisit = base.getEnabled();
      Collection<Reminder> reminders = base.getReminders();
      AppointmentCodes codes = base.getCodes();
      AppointmentExtras extras = base.getExtras();
      // Unlike adjustAppointment, validation is skipped only when the waiting-list value is true,
      // not merely present.
      boolean waitingListAdjustment = this.consumeWaitingListFlag(features);
      // The appointment is validated against its type's properties or the institution config.
      if (!waitingListAdjustment) {
         this.validateAdjustable(appointmentToPostpone, institutionConfig);
      }

      AppointmentUtils.checkBookingPermission(this.context, accountPatient, accessCodeId, firstVisit);
      Collection<Reminder> safeReminders = this.prepareReminders(institutionConfig, reminders);
      Patient actingPatient = this.buildPatient(accountPatient);
      String patientCgmId = actingPatient.getCgmId();
      AppointmentUtils.checkInsuranceRequired(institutionConfig, newPatient, actingPatient);
      // The appointment being postponed is passed to createAppointmentRequests only when it
      // already has original details.
      List<AppointmentRequestPair> appointmentRequests =
         AppointmentUtils.createAppointmentRequests(institutionConfig, proposals, actingPatient,
            timetableUid, safeReminders, newPatient, this.appointmentDecryptor, accessCodeId,
            firstVisit, this.context, this.legacyDetector, 0, codes, extras,
            appointmentToPostpone.getOriginalDetails() != null ? appointmentToPostpone : null,
            base.getExtraFields());
      List<AppointmentRequest> requests =
         this.buildAppointmentRequests(appointmentRequests, waitingListAdjustment);
      // Sent through postponeAppointment on the server. No questionnaires are created on this
      // path, and the message carries the original details.
      RequestAppointmentResponse response =
         this.remoteService.postponeAppointment(requests, appointmentUid);
      Appointment2 appointment = this.findMatchingAppointment(response, appointmentRequests);
      if (appointment == null) {
         return null;
      } else {
         AppointmentUtils.createAppointmentTodo(this.context, accountPatient, response);
         AppointmentUtils.createPseudonymTodo(this.context, accountPatient, response);
         Pair<Appointment2, Appointment2> appointmentPair =
            this.wrapRequestedAppointment(appointment, response, patientCgmId, appointmentUid);
         Appointment2 rescheduledAppointment = appointmentPair.getFirst();
         Appointment2 originalAppointment = appointmentPair.getSecond();
         this.sendTemplateMessage(
            response.getMessageTemplate(),
            rescheduledAppointment,
            originalAppointment,
            patientCgmId,
            false,
            rescheduledAppointment.getOriginalDetails()
         );
         return rescheduledAppointment;
      }
   }

   @Override
   public Collection<Appointment2> processAppointmentRequests(@Nonnull AppointmentGroup group) {
      // Children sharing a calendar delegate the whole group; others process it inside a temporary
      // cache cleared in finally.
      if (PracticeGroupHelper.isChildWithSharedCalendar(this.context)) {
         return this.context.getSdkName().createRegistrationService().processAppointmentRequests(group);
      } else {
         try {
            this.context.getTemporaryCachedDataService().createCache();
            return this.processRequests(group);
         } finally {
            this.context.getTemporaryCachedDataService().clearCache();
         }
      }
   }

   @Nonnull
   private Collection<Reminder> prepareReminders(@Nonnull InstitutionConfig institutionConfig, @Nullable Collection<Reminder> reminders) {
      // When the institution auto-accepts and the user is a patient or practice, reminders get ids
      // through copyRemindersWithIds. Otherwise they are plain copies with descriptions removed.
      if (ConfigValues.isTrue(institutionConfig.getProperties().get(InstitutionConfigOption.autoAcceptAppointments.name()))
         && (UserType.PATIENT == this.context.getSession().getUserType()
            || UserType.PRACTICE == this.context.getSession().getUserType())) {
         return AppointmentUtils.copyRemindersWithIds(this.context, reminders);
      }
      return this.copyRemindersSafe(reminders);
   }

   @Nonnull
   private Collection<Reminder> copyRemindersSafe(@Nullable Collection<Reminder> reminders) {
      Collection<Reminder> safeCopy = new ArrayList();
      if (CollectionUtils.isNotEmpty(reminders)) {
         Iterator iterator = reminders.iterator();

         while (iterator.hasNext()) {
            Reminder reminder = (Reminder) iterator.next();
            if (reminder != null) {
               Reminder copy = AppointmentUtils.copyReminder(reminder);
               safeCopy.add(copy);
               // Null entries are skipped, and null or empty input gives an empty list.
               if (Strings.isNotBlank(reminder.getDescription())) {
                  copy.setDescription(null);
               }
            }
         }
      }

      return safeCopy;
   }

   private void validateAdjustable(@Nonnull Appointment2 existingAppointment, @Nonnull InstitutionConfig institutionConfig) {
      String appointmentType = existingAppointment.getType();
      // A blank appointment type id is rejected outright.
      if (Strings.isBlank(appointmentType)) {
         throw new BadStateException("You are not allowed to use this method. The appointment type ID cannot be blank.");
      } else {
         AppointmentTypeService requestSDK =
            this.context.getServiceLocator()
               .getService("Appointment", AppointmentTypeService.class);

         // The type's CONFIG_OFFER_WITHDRAWN property decides first, and a value that is not true
         // forbids the adjustment.
         String value = requestSDK.findPropertyValueForAppointmentTypes(Collections.singletonList(appointmentType), AppointmentTypePropertiesOptions.CONFIG_OFFER_WITHDRAWN.getName()).get(appointmentType);
         // Without a property value, the institution must offer withdrawn or use direct-connection
         // adjustment.
         if (value != null) {
            if (!ConfigValues.isTrue(value)) {
               throw new BadStateException("You are not allowed to use this method. You can't adjust an appointment that was created for an appointment type with offerWithdrawn = false");
            }
         } else if (!this.offersWithdrawn(institutionConfig)) {
            throw new BadStateException("You are not allowed to use this method. You need an institution which supports offerWithdrawn (Needs LifeClient >= 4.31.0) or useAdjustAppointmentDirectConnection (DC-mode)!");
         }
      }

   }

   private Patient buildPatient(Patient accountPatient) {
      // A given account patient is copied, so the caller's object is not changed.
      if (accountPatient != null) {
         Patient patient = new Patient();
         this.appointmentDecryptor.copyValues(accountPatient, patient);
         return patient;
      } else if (this.context.getSession().getUserType() == UserType.ADHOC) {
         Collection<Appointment2> appointments = this.getAdHocAppointments();
         return appointments.iterator().next().getPatient();
      } else {
         Patient patient = new Patient();
         patient.setCgmId(this.context.getSession().getCgmId());
         patient.setCgmNumber(this.context.getSession().getCgmNumber());
         patient.setPersonalData(this.context.getSession().getPerson());
         patient.setInsuranceData(AppointmentUtils.convertInsuranceData(this.context.getSession().getProfile().getInsuranceData()));
         return patient;
      }
   }

   private boolean consumeWaitingListFlag(Map<String, Boolean> features) {
      if (features != null) {
         // Removes the key, which changes the map, so the map must be mutable. A null map or an
         // absent or false value gives false.
         Boolean adjustment = features.remove(WAITING_LIST_ADJUSTMENT_KEY);
         return adjustment != null && adjustment;
      } else {
         return false;
      }
   }

   private List<AppointmentRequest> buildAppointmentRequests(Collection<AppointmentRequestPair> requestPairs,
      boolean waitingListAdjustment) {
      List<AppointmentRequest> requests = new ArrayList(requestPairs.size());
      Iterator iterator = requestPairs.iterator();

      while (iterator.hasNext()) {
         AppointmentRequestPair requestPair = (AppointmentRequestPair) iterator.next();
         AppointmentRequest request = requestPair.getRequest();
         // The property set is modified in place and must be non-null when the flag is set.
         Set<String> properties = request.getAppointment().getProperties();
         if (waitingListAdjustment) {
            properties.add(WAITING_LIST_ADJUSTMENT_KEY);
         }

         requests.add(request);
      }

      return requests;
   }

   private Appointment2 findMatchingAppointment(RequestAppointmentResponse requestResponse, Collection<AppointmentRequestPair> requestPairs) {
      AppointmentEncrypted encAppointment = requestResponse.getAppointmentEncrypted();
      AppointmentBrokerMetadataEncrypted brokerData = encAppointment.getAppointmentBrokerMetadata();

      Iterator iterator = requestPairs.iterator();
      while (iterator.hasNext()) {
         AppointmentRequestPair requestPair = (AppointmentRequestPair) iterator.next();
         // Example: pairs with request ids 1, 2 and 3 and a response id of 2 select the second
         // pair. Null is returned when no id matches.
         if (requestPair.getRequest().getRequestId() == requestResponse.getRequestId()) {
            Appointment2 appointment = requestPair.getAppointment();
            this.appointmentDecryptor.copyValuesWithDecrypt(encAppointment, appointment, null);
            boolean hasAppointmentBrokerMetadata = brokerData != null;
            // For practices, broker metadata is also decrypted into the pair's extras.
            if (hasAppointmentBrokerMetadata && UserType.PRACTICE == this.context.getSession().getUserType()) {
               AppointmentExtras extras = requestPair.getAppointment().getExtras();
               this.appointmentDecryptor.copyValuesWithDecrypt(brokerData, extras, null);
               appointment.setExtras(extras);
            }

            return appointment;
         }
      }

      return null;
   }

   private Pair<Appointment2, Appointment2> wrapRequestedAppointment(Appointment2 appointment2,
      RequestAppointmentResponse response, String patientCgmId, String appointmentToAdjustUid) {
      Appointment2 oldAppointment = this.decryptOriginalAppointment(response, appointmentToAdjustUid);
      // Only auto-acceptable appointments get teleconsultation access and reminders, the latter
      // built on the original's reminders.
      if (AppointmentUtils.isAutoAcceptable(this.context, appointment2)) {
         Collection<Reminder> oldReminders =
            oldAppointment != null ? oldAppointment.getReminders() : null;
         if (Strings.isNotBlank(response.getElViAccessCodeToken())) {
            ElViAccessCode elViAccessCode = AppointmentUtils.requestTeleconsultationAccess(response.getElViAccessCodeToken(),
               appointment2, patientCgmId, this.context);
            appointment2.setElViAccessCode(elViAccessCode);
         }

         appointment2 = this.context.getAppointmentSupport()
            .createReminder(appointment2, oldReminders, this.appointmentDecryptor, this.legacyDetector);
      }

      return new Pair<>(appointment2, oldAppointment);
   }

   private Appointment2 decryptOriginalAppointment(RequestAppointmentResponse response, String appointmentToAdjustUid) {
      if (response.getOriginalAppointment() == null) {
         return null;
      } else if (this.context.getSession().getUserType() == UserType.ADHOC &&
            !Strings.equalsNullSafe(response.getOriginalAppointment().getId(), appointmentToAdjustUid)) {
         return null;
      } else {
         // Ad-hoc sessions use the ad-hoc key handler; others use the participant payload handler.
         CryptoBase keysCrypto = this.context.getSession().getUserType() == UserType.ADHOC ?
               new AdHocKeyHandler(this.context) : this.context.createParticipantSecretService().createAppointmentPayloadHandler();
         return this.appointmentDecryptor.decryptObject(
            response.getOriginalAppointment(), AppointmentBooking.class,
            Appointment2.class, this.legacyDetector, keysCrypto);
      }
   }

   private void sendTemplateMessage(Template messageTemplate, Appointment2 rescheduledAppointment, Appointment2 originalAppointment, String patientCgmId, boolean treatmentCreated, OriginalAppointmentDetails details) {
      // Without a template nothing is sent. Otherwise the message goes to the personal data of the
      // rescheduled appointment's patient.
      if (messageTemplate != null) {
         Message message = this.messageBuilder.createTemplateMessage(messageTemplate, rescheduledAppointment, originalAppointment, treatmentCreated, details);
         this.notificationSender.sendMessageToPerson(rescheduledAppointment.getPatient().getPersonalData(), patientCgmId, message);
      }

   }

   private void requirePatientOrAdhoc() {
      // Only patient and ad-hoc sessions pass; practices get NotYetImplementedException.
      if (!Arrays.asList(UserType.PATIENT, UserType.ADHOC).contains(this.context.getSession().getUserType())) {
         throw new NotYetImplementedException("This method is currently not usable for practice. Instead, use the 'adjustAppointmentPractice' method to adjust an appointment.");
      }
   }

   private boolean offersWithdrawn(InstitutionConfig institutionConfig) {
      // Either offerWithdrawn or useAdjustAppointmentDirectConnection being true is enough.
      return ConfigValues.isTrue(institutionConfig.getProperties().get(InstitutionConfigOption.offerWithdrawn.name())) ||
             ConfigValues.isTrue(institutionConfig.getProperties().get(
         InstitutionConfigOption.useAdjustAppointmentDirectConnection.name()));
   }

   private Appointment2 fetchAppointment(String appointmentUid) {
      // Ad-hoc sessions ignore the uid and take the first ad-hoc appointment. Others load through
      // the registration service.
      return this.context.getSession().getUserType() == UserType.ADHOC
            ? getAdHocAppointments().iterator().next()
            : this.context.createRegistrationService().getAppointment(appointmentUid);
   }

   /**
    * Checks whether the given institution has the Cirrus access feature.
    */
   public static boolean hasCirrusAccess(String institutionId, LifeSdkClient participantSdk) {
      // Static, so it works with any SDK client. The Contract service is looked up on each call.
      ContractService contractService = participantSdk.getServiceLocator().getService("Contract",
            ContractService.class);
      return contractService.hasFeature(institutionId, CIRRUS_ACCESS_FEATURE);
   }
}
