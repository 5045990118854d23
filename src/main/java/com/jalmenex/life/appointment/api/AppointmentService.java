package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.AppointmentDayCount;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentListRequest;
import com.jalmenex.life.appointment.dto.AppointmentPaymentDetails;
import com.jalmenex.life.appointment.dto.AppointmentPractice;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentRequest;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.AppointmentWishEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishFilter;
import com.jalmenex.life.appointment.dto.AppointmentWishResponseEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentWishTypeFilter;
import com.jalmenex.life.appointment.dto.AuditlogAppointmentEncrypted;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.CalendarView;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentProcessingRequest;
import com.jalmenex.life.appointment.dto.EncryptedAppointmentsResponse;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.PhysicianSearchResult;
import com.jalmenex.life.appointment.dto.RequestAppointmentResponse;
import com.jalmenex.life.appointment.dto.SearchIntentResponse;
import com.jalmenex.life.appointment.dto.SearchParameter;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.appointment.dto.appointmenttypechain.AppointmentChainResponseResult;
import com.jalmenex.life.appointment.dto.appointmenttypechain.RequestAppointmentChainResponse;
import com.jalmenex.life.catalogs.dto.AppointmentWishType;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.common.dto.UsageStatistics;
import com.jalmenex.life.communication.dto.Attachment;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.messaging.dto.MailingObject;
import com.jalmenex.life.onlinepayment.dto.response.AccountAuthorizationResponse;
import com.jalmenex.life.onlinepayment.dto.response.PaymentIntentResponse;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Manages appointments for physicians and institutions via CRUD operations
 */
@Remote
@Categories("appointment")
public interface AppointmentService {

    String FLAG_OFFER_APPOINTMENT_WISH = "we_offer_AppointmentWish";
    String FLAG_OFFER_VIDEO_APPOINTMENT = "we_offer_videoAppointment";
    String FLAG_DISABLE_APPOINTMENT_WISH_CALLCENTER = "we_do_not_offer_appointmentWishesCallcenter";
    String FLAG_VIDEO_APPOINTMENT_SUSPENDED = "video_appointment_suspended";
    String FLAG_SKIP_MATCHING = "skipMatchingPhysician";

    @NonXA
    @Nonnull
    AppointmentEncrypted getAppointment(@Nonnull String appointmentId, @Nullable byte[] key);

    @NonXA
    @Nonnull
    AppointmentEncrypted getAdHocAppointment(@Nonnull byte[] key);

    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> getAdHocAppointments(@Nonnull byte[] key);

    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> getAppointmentsById(@Nonnull Collection<String> appointmentIds, @Nullable byte[] key);

    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> getAppointmentsByGroupId(@Nonnull String groupId, @Nullable byte[] key, boolean includeCancelled);

    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> getAppointments(
            @Nullable Collection<String> practices,
            @Nonnull byte[] key,
            @Nullable LocalDate from,
            @Nullable LocalDate to,
            @Nullable ListPage page,
            @Nullable Boolean notificationEvent);

    @NonXA
    @Nonnull
    EncryptedAppointmentsResponse findAppointments(@Nonnull AppointmentListRequest req, @Nullable ListPage page);

    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> getPendingAppointments(@Nullable Collection<String> practices,
                                                            @Nullable Boolean asc);

    @NonXA
    long countPendingAppointments(@Nullable Collection<String> practiceIds, @Nullable Boolean forConfirmation);


    Collection<AppointmentEncrypted> updateAppointment(@Nonnull Collection<AppointmentEncrypted> appointments);

    @Nonnull
    Collection<AppointmentResponseResult> createAppointments(@Nonnull Collection<AppointmentEncrypted> data);

    /**
     * Creates the appointments in a transaction that commits on success, rolls back on erroneous appointment.
     * Erroneous appointment(s) could be retrieved by {@link #deleteErroneousAppointments(Collection)}
     * where they were removed from the database prior transaction rollback
     * Used for batch appointment booking in single transaction
     * @param data appointments to create
     * @return validation result for each appointment
     */
    @Nonnull
    Collection<AppointmentResponseResult> createValidAppointments(@Nonnull Collection<AppointmentEncrypted> data);

    void deleteAppointments(@Nonnull Collection<AppointmentEncrypted> appointments);

    /**
     * remove appointments that are erroneous and cannot be booked to avoid rollback of bookable appointments with them
     * @param invalidAppointments appointments to remove
     */
    void deleteErroneousAppointments(@Nonnull Collection<AppointmentEncrypted> invalidAppointments);

    // Further "status quo" methods:
    @Nonnull
    List<AppointmentProposal> getAppointmentProposals(
            @Nonnull String practiceId,
            @Nonnull List<String> appointmentTypes,
            @Nullable LocalDate from,
            @Nonnull LocalDate to,
            @Nullable LocalTime hourFrom,
            @Nullable LocalTime hourTo,
            @Nullable Integer maxEntries);


    /**
     * Returns the nearest dates of possible appointment slots for the specified
     * physician and one or many appointment types.
     *
     * @param physicianId search appointment for this physician
     * @param appointmentTypes look up for matching appointment type, slots will be valid for at least one of them
     * @param from starting date
     * @param to end date
     * @return found days from the specified date range
     */
    @Nonnull
    List<LocalDate> getNextPossibleAppointmentDays(@Nonnull String physicianId,
                                                   @Nonnull Collection<String> appointmentTypes,
                                                   @Nullable LocalDate from,
                                                   @Nonnull LocalDate to);


    /**
     * Returns possible appointment slots for the specified physician and one or many appointment types.
     *
     * Following improvements provided:
     * <ul>
     *     <li>Selectable time slots</li>
     *     <li>Selectable max number of results</li>
     * </ul>
     *
     * Returned proposal entries are ordered by time.
     *
     * @param from starting datee
     * @param to end date
     * @param physicianId search appointment for this physician
     * @param appointmentTypes look up for matching appointment type, slots will be valid for at least one of them
     * @param listPage optional page listing parameters
     * @return a list of appointment proposals
     */
    @Nonnull
    List<AppointmentProposal> getNextPossibleProposals(@Nonnull String physicianId,
                                                       @Nonnull Collection<String> appointmentTypes,
                                                       @Nullable LocalDate from,
                                                       @Nonnull LocalDate to,
                                                       @Nullable LocalTime from_time,
                                                       @Nullable LocalTime to_time,
                                                       @Nullable ListPage listPage);

    /**
     * Retrieve booking settings for the specified institution and optional physician
     *
     * @param institutionId id for institution
     * @param physicianId optional id for physician
     * @return new booking configuration
     */
    @Nullable
    InstitutionBookingConfig getBookingConfig(@Nonnull String institutionId, @Nullable String physicianId);


    /**
     * Retrieve complete booking settings for the specified institution and optional physician
     *
     * @param institutionId id for institution
     * @param physicianId   id for physician (optional)
     *
     * @return booking configuration
     */
    @Nullable
    InstitutionBookingConfig getCompleteBookingConfig(@Nonnull String institutionId, @Nullable String physicianId);


    Map<String,InstitutionBookingConfig> findBookingConfigs(@Nonnull List<String> institutionIds, @Nullable String physicianId, boolean addPayOnSite);

    @Nonnull
    RequestAppointmentResponse requestAppointment(@Nonnull Collection<AppointmentRequest> requests);

    @Deprecated
    void sendAppointmentMails(List<MailingObject> patientMailObjects, List<MailingObject> practiceMailObjects);

    @Deprecated
    void sendAppointmentConfirmation(@Nonnull final String appointmentID,
                                     @Nullable final Map<String, String> additionalPlaceholders,
                                     @Nullable final List<Attachment> attachments,
                                     @Nullable final EmailAddress senderEmail,
                                     @Nonnull final LocalDateTime appointmentTime,
                                     @Nullable final String appointmentUrl,
                                     final String mailSubject,
                                     @Nullable LocalDateTime end);

    @Nonnull
    RequestAppointmentResponse adjustAppointment(@Nonnull Collection<AppointmentRequest> requests, @Nonnull String appointmentId);


    @NonXA
    @Nonnull
    Collection<AppointmentEncrypted> findAppointmentsByFilter(@Nonnull AppointmentFilter filter, @Nullable ListPage page);

    @Nonnull
    Collection<AppointmentEncrypted> updateAppointmentSymmetricKeyInstitution(Collection<AppointmentEncrypted> appointments);

    @NonXA
    long countAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filters);

    @NonXA
    Collection<AuditlogAppointmentEncrypted> searchAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filters,
                                                                  @Nullable Integer maxResults);

    @NonXA
    long countAppointmentsByFilter(@Nonnull AppointmentFilter filter);

    @NonXA
    long countAppointmentWishesByFilter(@Nonnull AppointmentWishFilter filter);

    @NonXA
    @Nonnull
    Collection<AppointmentWishEncrypted> findAppointmentWishesByFilter(@Nonnull AppointmentWishFilter filter, @Nullable ListPage page);

    @NonXA
    @Nullable
    Calendar findCalendarByExId(@Nonnull String externalId);

    @Nonnull
    Collection<AppointmentResponseResult> adjustAppointmentPractice(@Nonnull Collection<AppointmentEncrypted> appointments, @Nonnull Map<String, AppointmentChangeType> changeType);


    /**
     * This method is intended for manual confirmation of the appointment by physician (in case of uncertain slots)
     * or for cancellation by any party.
     *
     * Only for appointments in state {@link AppointmentState#TENTATIVE} confirmation is possible.
     *
     * @param appointments
     * @param confirm - true - confirmation, false - cancellation
     *
     * @return result containing appointmentId and result code
     */
    @Nonnull
    Collection<AppointmentResponseResult> processAppointment(@Nonnull Collection<AppointmentEncrypted> appointments, boolean confirm);


    /**
     * search for physicians, their appointment slots and appointment types
     *
     * @param exp
     * @param given
     * @param termsTemp
     * @param filters
     * @param parameter
     * @param chosenFacets
     * @param page
     * @return
     */
    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    PhysicianSearchResult searchPhysicians(@Nullable String exp,
                                           @Nullable SearchLocation given,
                                           @Nullable Collection<SearchTerm> termsTemp,
                                           @Nullable Collection<SearchFilter> filters,
                                           @Nullable Collection<SearchParameter> parameter,
                                           @Nullable Collection<String> chosenFacets,
                                           @Nullable ListPage page);

    /**
     * suggest the intents best matched with the query
     *
     * @param exp
     * @param bestmatch
     * @return
     */
    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    SearchIntentResponse suggestSearchIntent(@Nullable String exp,
                                                    @Nullable String bestmatch);

    /**
     * handles autocomplete logic: location and intent suggest
     *
     * @param exp
     * @param bestmatch
     * @param autotest
     * @return
     */

    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    SearchIntentResponse suggestAutocomplete(@Nonnull String exp,
                                             @Nullable String bestmatch,
                                             @Nullable String autotest);

    /**
     * get the list of suggestion asked by the request object
     *
     * Only in patient GUI
     *
     * @param exp
     * @param given
     * @param example
     * @param filters
     * @return a list of SuggestionResponse objects in the order they were passed in the collection
     */
    @Nonnull
    List<SuggestionResponse> findSuggestions(@Nullable String exp,
                                             @Nullable SearchLocation given,
                                             @Nonnull SuggestionRequest example,
                                             @Nullable Collection<SearchFilter> filters);

    /**
     * get the list of suggestion asked by the request object
     * Works only with given city ID and search
     *
     * Only in patient GUI
     *
     * @param exp        - query string
     * @param example    - SuggestionRequest with filed to search
     * @param filters  -   filters to restrict to specific users
     *
     * @return a list of SuggestionResponse objects in the order they were passed in the collection
     */
    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    List<SuggestionResponse> findSpecificSuggestions(@Nullable String exp,
                                                     @Nonnull SuggestionRequest example,
                                                     @Nullable Collection<SearchFilter> filters);

    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    List<SuggestionResponse> findSpecificSuggestionsByLocation(@Nullable String exp,
                                                               @Nonnull SuggestionRequest example,
                                                               @Nullable Collection<SearchFilter> filters,
                                                               @Nullable SearchLocation given);

    List<SuggestionResponse> findOnefieldSuggestions(@Nullable String query, @Nonnull String field,
            @Nullable SearchLocation given);

    /**
     * collects the given user request data
     *
     * @param requestRef
     */
    boolean collect(final Map<String, Object> requestRef);

    /**
     * search the physicians with specisalities matched by query or filtered explicit
     *
     * @param exp
     * @param given
     * @param termsTemp
     * @param filters
     * @param parameter
     * @param chosenFacets
     * @param page
     * @return the search result
     */
    @Nonnull
    AppointmentSearchResult searchAppointments(@Nullable String exp,
                                               @Nullable SearchLocation given,
                                               @Nullable Collection<SearchTerm> termsTemp,
                                               @Nullable Collection<SearchFilter> filters,
                                               @Nullable Collection<SearchParameter> parameter,
                                               @Nullable Collection<String> chosenFacets,
                                               @Nullable ListPage page);

    /**
     * This method combines physicians with practice into physician practice pairs
     * and returns for each physician his appointments Calendar.
     *
     * @param physicians
     * @return
     */
    @Nonnull
    Map<String, CalendarView> findAppointmentsForPhysicians(@Nonnull Collection<String> physicians,
                                                            @Nullable Collection<SearchTerm> termsTemp,
                                                            @Nullable Collection<SearchFilter> filters, @Nullable Integer maxSlots);


    /**
     * Returning for every physician the next available appointment
     * This corresponds to {@link #findAvailableAppointmentSlots(FindAppointmentsRequest)},
     * but with {@linkplain FindAppointmentsRequest#withOnlyFirstAvailableSlot()} set, so
     * transferring this to the new caller site is straight forward.
     *  @param request for next available slots
     *
     */
    @Nonnull
    CalendarView findFirstAvailableSlots(@Nonnull FindAppointmentsRequest request);


    /**
     * Given are physicians and optional practices ids.
     * Combining all of them results in the given Calendar ids.
     *
     * @param request the criteria to search for
     * @return the appointment slots grouped by calendar id
     */
    @Nonnull
    Map<String, CalendarView> findAvailableAppointmentSlots(@Nonnull FindAppointmentsRequest request);

    /**
     * get the physician by id
     *
     * @param id
     *
     * @return physician object {@link Practice}
     */
    @Nonnull
    Practice getPhysicianById(@Nonnull String id);

    /**
     * get the physicians by ids
     *
     * @param ids list of physicians' IDs
     *
     * @return collection of physician objects
     */
    @Nonnull
    Collection<Practice> findPhysiciansByIds(@Nonnull Collection<String> ids);

    /**
     * get the physician by id
     *
     * @param id
     *
     * @return physician object {@link Practice} or null when not exists
     */
    @Nullable
    Practice findPhysician(@Nonnull String id);


    @Nullable
    Collection<Practice> findPhysicians(@Nonnull Collection<String> ids);


    /**
     * Returns all AppointmentPractices, that belongs to given institution (and assign,
     * besides the appointmentIds, one of users of specialty) usualy used for booking display
     * on SAS
     *
     * @param id - physician/institution from witch we search for institutions/physicians
     */
    @Nonnull
    Collection<AppointmentPractice> findPhysiciansOfInstitution(@Nonnull String id);


    List<Physician> findPhysiciansByInstitutionAndExId(Map<String, Collection<String>> exIds);


    /**
     * Returns all appointment types that belongs to institution(s) or physician(s)
     *
     * @param physicianId
     */
    @Nullable
    Collection<AppointmentType> findAppointmentTypesForPhysician(@Nonnull String physicianId);

    /**
     * Creates an appointment wish for callcenter.
     *
     * Callcenter gets the 'SAS' and 'human' symmetric key encrypted, so that
     * callcenter handles the decryption of the title, first name and last name
     * and the human read able description.
     *
     * The patient gets some generated data and the comment of the callcenter agent,
     * which gets deleted after some days.
     *
     * @param wish the callcenter wish
     */
    void createAppointmentWishForCallcenter(@Nonnull AppointmentWishCallcenter wish);


    /**
     * Creates a list of wishes.
     * The physicians that can handle wish response get only the metainformation. (title, first name,
     * last name and description of the patient is encrypted)
     *
     * Physicians that can handle callcenter wishes get
     * the title, first name and last name and the human read able description decrypted.
     *
     * Callbacks are send to the comunicative patient if there is a phone number or email saved in the CDM.
     * Callbacks are only send to the patient with the appointment wish new and created state.
     *
     * @param wishes list of wishes
     *
     * @return list of wishes to save on device
     */
    @Nonnull
    Collection<AppointmentWishResponseEncrypted> createAppointmentWishes(@Nonnull Collection<AppointmentWishEncrypted> wishes);

    @NonXA
    @Nonnull
    Collection<AppointmentWishEncrypted> findAppointmentWishesByIds(@Nonnull Collection<String> wishIds, @Nullable ListPage page);

    /**
     * Update appointment wishes.
     *
     * @param wishes list of wishes
     *
     * @return result containing appointmentId and result code
     */
    @Nonnull
    Collection<AppointmentWishResponseEncrypted> updateAppointmentWishes(@Nonnull Collection<AppointmentWishEncrypted> wishes);

    /**
     * Sends notification mail to users, which delivery address is not specified.
     *
     * @param appointmentWishId  new appointment wish id, which is automatically assigned after object is stored
     * @param wishTypeId         id of assigned wish type
     * @param startDate          LocalDate in format yyyy-MM-dd
     * @param endDate            LocalDate in format yyyy-MM-dd
     * @param institutionId      optional institution id
     */
    void sendAppointmentWishInfoMail(@Nonnull String appointmentWishId,
                                     @Nonnull String wishTypeId,
                                     @Nonnull String startDate,
                                     @Nonnull String endDate,
                                     @Nullable String institutionId);


    @NonXA
    @Nonnull
    Collection<AppointmentWishEncrypted> findAppointmentWishesForPseudonym(@Nonnull byte[] pseudonym, @Nullable ListPage page);

    @NonXA
    @Nonnull
    Collection<AppointmentWishEncrypted> findAppointmentWishesByInstitutions(@Nonnull Collection<String> institutionIds, @Nullable DateTime updateAfter, @Nullable Set<byte[]> keys, @Nullable ListPage page);
    
    int updateAppointmentWishesKey(Collection<AppointmentWishEncrypted> wishes);

    /**
     * This methods creates related appointment for requested wish and assigns to wish status:
     * ACCEPTED. Also saves appointment as PENDING. Appointment can be updated or canceled anytime before
     * the patient confirms it (also done automatically based on DF_appointmentsPendingCheck DF).
     *
     * @param wishId             wish id
     * @param encryptedAppointment      appointment
     * @return structure, which contains input wish and appointment
     */
    AppointmentWishResponseEncrypted acceptAppointmentWish(@Nonnull String wishId, @Nullable AppointmentEncrypted encryptedAppointment);


    PaymentIntentResponse requestOnlinePayment(@Nonnull final AppointmentPaymentDetails params);

    /**
     * Cancels online payment with empty intent csession.
     *
     * @param params payment details
     *
     * @return response containing intent session id and secret and also Stipe Public key of the physician.
     */
    PaymentIntentResponse cancelOnlinePayment(@Nonnull final AppointmentPaymentDetails params);

    /**
     * Get booking config. Needed for SAS. Can be multiple physician/institution combinations.
     * If physician or institution has SAS system, e.g. doctolib system, fetch will be performed and stored before return
     *
     * @param orgId       - institution id
     * @param physicianId - physician id
     */
    InstitutionBookingConfig sendBookingConfigRequest(String orgId, String physicianId);

    /**
     * Returns suggestions for top specialisations
     *
     * @param exp          expression to find array of specialisations for
     * @param example      should appointment type and title of patient ("doctor") be ignored when using exp
     * @param preprocessed query already processed for got_always
     *                    (specific synonyms and variations are used when this is set to false)
     * @return
     */
    @Nonnull
    SuggestionResponse getTopSpecialisations(@Nullable String exp,
                                             @Nullable String example,
                                             @Nullable String preprocessed);

    @Nonnull
    SuggestionResponse getTopCities(@Nullable String exp,
                                    @Nullable String example,
                                    @Nullable String preprocessed);

    @Nonnull
    SuggestionResponse getTopPostcodes(@Nullable String exp,
                                       @Nullable String example,
                                       @Nullable String preprocessed);


    @Nonnull
    Collection<TimeLockSequence> findTimeLockSequencesByFilter(@Nonnull TimeLockSequenceFilter filter, @Nullable ListPage page);

    @Nonnull
    Collection<AppointmentWishType> findAppointmentWishTypes(@Nullable AppointmentWishTypeFilter filters);

    @Nonnull
    AccountAuthorizationResponse authorizeStripeConnect(@Nonnull String authorizationCode);

    @Nonnull
    String disconnectStripeAccount(@Nonnull String stripeUserId);


    /**
     * search for physicians, their appointment slots
     *
     * @param request
     * @return
     */
    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    PhysicianSearchResult searchPhysiciansAndInstitutions(@Nonnull PhysicianInstitutionSearchRequest request);


    RequestAppointmentChainResponse requestAppointmentsChain(@Nonnull Collection<AppointmentRequest> requests);

    /**
     * This method is intended for manual confirmation of the appointment chain by physician (in case of uncertain slots)
     * or for cancellation by any party.
     *
     * Only for appointments in state {@link AppointmentState#TENTATIVE} confirmation is possible.
     *
     * @param appointments
     * @param confirm - true - confirmation, false - cancellation
     *
     * @return result containing appointment chain id and result code
     */
    @Nonnull
    Collection<AppointmentChainResponseResult> processAppointmentsChains(@Nonnull Collection<AppointmentEncrypted> appointments, boolean confirm);

    /**
     * Retrieve booking statistic for institution.
     *
     * @param institutionId
     * @param from
     * @param to
     * @return
     */
    @Nonnull
    List<UsageStatistics> getAppointmentBookingStats(@Nonnull String institutionId,
                                                     @Nullable DateTime from,
                                                     @Nullable DateTime to);


    /**
     * Query count of possible appointment slots per day for doctor and his practices. The slots are only for the
     * given timespan.
     *
     * @param institutionId
     * @param from          since
     * @param to            to
     *
     * @return count
     */
    @Nonnull
    List<AppointmentDayCount> getAppointmentDayCount(final String institutionId, final LocalDate from, final LocalDate to, final String... physician);

    @Nonnull
    RequestAppointmentResponse postponeAppointment(@Nonnull Collection<AppointmentRequest> requests,
                                                   @Nonnull String appointmentId);

    Collection<AppointmentResponseResult> processAppointmentRequests(@Nonnull EncryptedAppointmentProcessingRequest request);

}
