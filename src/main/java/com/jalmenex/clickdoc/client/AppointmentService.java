/*
 * Declares the client-side contract for appointment work: reading, booking, adjusting, deleting
 * and synchronising appointments, computing free proposals and days, searching physicians and
 * suggestions, and managing appointment wishes and time lock sequences. It extends NamedService
 * and publishes its registry name as a constant. Several operations come in two forms: one keyed
 * by an institution's externalId with appointment type ids, and a DirectConnection form keyed by a
 * chainId with AppointmentTypeSelection entries. The Nonnull and Nullable annotations carry the
 * null contract: callers must check results marked Nullable and may pass null only where a
 * parameter is marked Nullable.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentAuditRecord;
import com.jalmenex.life.appointment.chain.AppointmentBase;
import com.jalmenex.life.appointment.chain.AppointmentBatch;
import com.jalmenex.life.appointment.chain.AppointmentGroup;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.appointment.chain.AppointmentWishLink;
import com.jalmenex.life.appointment.chain.Reminder;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.AppointmentListRequest;
import com.jalmenex.life.appointment.dto.AppointmentProposal;
import com.jalmenex.life.appointment.dto.AppointmentSearchResult;
import com.jalmenex.life.appointment.dto.AppointmentStatus;
import com.jalmenex.life.appointment.dto.AppointmentTypeSelection;
import com.jalmenex.life.appointment.dto.AppointmentWishCallcenter;
import com.jalmenex.life.appointment.dto.AppointmentWishFilter;
import com.jalmenex.life.catalogs.dto.AppointmentWishType;
import com.jalmenex.life.appointment.dto.AppointmentWishTypeFilter;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.CalendarView;
import com.jalmenex.life.appointment.dto.FindAppointmentsRequest;
import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.PhysicianInstitutionSearchRequest;
import com.jalmenex.life.appointment.dto.PhysicianSearchResult;
import com.jalmenex.life.appointment.dto.SearchIntentResponse;
import com.jalmenex.life.appointment.dto.SearchParameter;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.appointment.dto.TimeLockSequenceFilter;
import com.jalmenex.life.appointment.exceptions.AppointmentNotFoundException;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.common.dto.SuggestionRequest;
import com.jalmenex.life.common.dto.SuggestionResponse;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.practice.dto.InstitutionSpecialisation;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.Patient;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public interface AppointmentService extends NamedService {

    /**
     * Interface fields are implicitly public static final, so callers can read this name without
     * an instance; note that its value differs from the interface's simple name.
     */
    String SERVICE_NAME = "LegacyAppointmentService";

    /**
     * The result is declared non-null, so callers need no null check on a lookup by id.
     */
    @Nonnull
    Appointment2 getAppointment(@Nonnull String appointmentId);

    @Nonnull
    Collection<Appointment2> getAdHocAppointments();

    @Nonnull
    Collection<Appointment2> getAppointmentsById(@Nonnull Collection<String> ids);

    @Nonnull
    Collection<Appointment2> getAppointmentsByGroupId(@Nonnull String groupId);

    /**
     * Every filter and the result itself are nullable, so callers must handle a null list as well
     * as an empty one; findMyAppointments bundles its filters into a request object and declares a
     * non-null batch instead.
     */
    @Nullable
    List<Appointment2> getMyAppointmentsList(@Nullable Collection<String> patientUuids, @Nullable LocalDate fromDate, @Nullable LocalDate toDate, @Nullable ListPage page, boolean paramIfPayedOnline);

    @Nonnull
    AppointmentBatch findMyAppointments(@Nullable AppointmentListRequest request, @Nullable ListPage page);

    /**
     * The single-institution lookup may return null, so callers must handle an institution without
     * a booking config.
     */
    @Nullable
    InstitutionBookingConfig getBookingConfig(@Nonnull String externalId);

    /**
     * Unlike getBookingConfig, chainId and cgmIds carry no nullness annotation, so null handling
     * for them is left to the implementation; only filialNr is marked nullable.
     */
    @Nullable
    InstitutionBookingConfig getBookingConfigDirectConnection(String chainId, Collection<String> cgmIds, boolean ignoreOrderLimits, @Nullable String filialNr);

    @Nullable
    InstitutionBookingConfig getCompleteBookingConfig(@Nonnull String externalId);

    /**
     * The map result carries no nullness annotation, unlike the single-lookup variants above.
     */
    Map<String, InstitutionBookingConfig> findBookingConfigs(@Nonnull List<String> externalIds, boolean onlyWithPhysicianPrimaInstitution);

    void deleteAdHocAppointments();

    void deleteAppointments(@Nonnull Collection<String> appointmentIds);
    
    /**
     * Remove erroneous appointments.
     * 
     * @param appointmentIds Appointment IDs that should be removed.
     */
    void deleteErroneousAppointments(@Nonnull Collection<String> appointmentIds);

    /**
     * latestDate is the only required bound of the window, while earliestDate and both times may
     * be null, so an open start is allowed but an open end is not.
     */
    @Nonnull
    List<AppointmentProposal> getNextPossibleProposals(@Nonnull String externalId, @Nonnull Collection<String> appointmentTypeIds, @Nullable LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime, @Nullable ListPage page);

    /**
     * Direct-connection form of getNextPossibleProposals: the target is a chainId with explicit
     * physicians and type selections, and the window can be given both as LocalDate/LocalTime
     * values and as the earliestDateTime/latestDateTime strings. Only chainId, physicians, types
     * and latestDate are required.
     */
    List<AppointmentProposal> getNextPossibleProposalsDirectConnection(@Nonnull String chainId, @Nonnull Collection<Physician> physicians, @Nonnull Collection<AppointmentTypeSelection> types, @Nullable LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime, @Nullable String paramIfPayedOnline, @Nullable String earliestDateTime, @Nullable String latestDateTime, @Nullable String proposalRequestId, @Nullable String orderType, @Nullable ListPage page, @Nullable String patientRef);

    /**
     * Unlike getNextPossibleProposals, both earliestDate and latestDate are required here, and the
     * type ids are an ordered List. The nullable proposalReusabilityIndex appears in no other
     * proposal method of this interface.
     */
    List<AppointmentProposal> getAppointmentProposals(@Nonnull String externalId, @Nonnull List<String> appointmentTypeIds, @Nonnull LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime, @Nullable Integer proposalReusabilityIndex);

    /**
     * Returns days instead of proposals, with the same required latestDate and open earliestDate
     * as getNextPossibleProposals; the list is declared non-null.
     */
    @Nonnull
    List<LocalDate> getNextPossibleAppointmentDays(@Nonnull String externalId, @Nonnull Collection<String> appointmentTypeIds, @Nullable LocalDate earliestDate, @Nonnull LocalDate latestDate);

    /**
     * Day-level counterpart of getAppointmentProposals: both dates are required and an optional
     * time window narrows the days.
     */
    List<LocalDate> findAppointmentProposalDays(@Nonnull String externalId, @Nonnull List<String> appointmentTypeIds, @Nonnull LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime);

    /**
     * Same parameters as getNextPossibleProposalsDirectConnection except that no physician
     * collection is passed.
     */
    List<AppointmentProposal> getAppointmentProposalsDirectConnection(@Nonnull String chainId, @Nonnull Collection<AppointmentTypeSelection> types, @Nullable LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime, @Nullable String paramIfPayedOnline, @Nullable String earliestDateTime, @Nullable String latestDateTime, @Nullable String proposalRequestId, @Nullable String orderType, @Nullable ListPage page, @Nullable String patientRef);

    /**
     * Day-level counterpart of getAppointmentProposalsDirectConnection with the identical
     * parameter list.
     */
    List<LocalDate> findAppointmentProposalDaysDirectConnection(@Nonnull String chainId, @Nonnull Collection<AppointmentTypeSelection> types, @Nullable LocalDate earliestDate, @Nonnull LocalDate latestDate, @Nullable LocalTime earliestTime, @Nullable LocalTime latestTime, @Nullable String paramIfPayedOnline, @Nullable String earliestDateTime, @Nullable String latestDateTime, @Nullable String proposalRequestId, @Nullable String orderType, @Nullable ListPage page, @Nullable String patientRef);

    /**
     * Only institutionConfig and proposals are required; every patient, consent, reminder,
     * workplace and flag argument may be null. The result is Nullable, so callers must handle a
     * request that yields no appointment object.
     */
    @Nullable
    Appointment2 requestAppointment(@Nonnull InstitutionConfig institutionConfig,
                                   @Nonnull List<AppointmentProposal> proposals,
                                   @Nullable String comment,
                                   @Nullable Collection<Reminder> reminders, @Nullable Patient patientIdentity,
                                   @Nullable Map<String, Boolean> gdpr,
                                   @Nullable String quickStartCode,
                                   @Nullable Patient patientRelation,
                                   @Nullable String workplaceId,
                                   @Nullable Boolean ignoreFilialZustaendigkeit);

    /**
     * Carries no nullness annotations at all, so neither the argument nor the result contract is
     * stated.
     */
    Appointment2 bookAppointment(AppointmentBase appointmentBase);

    /**
     * appointmentId is nullable here, so the contract allows an adjustment call without it.
     */
    @Nullable
    Appointment2 adjustAppointment(@Nonnull InstitutionConfig institutionConfig, @Nonnull List<AppointmentProposal> proposals, @Nullable String appointmentId, @Nullable Collection<Reminder> reminders, @Nullable Patient patient, @Nullable String patientRef, @Nullable Map<String, Boolean> gdpr);

    @Nonnull
    Collection<Appointment2> getPendingAppointments(@Nullable Collection<String> cgmUids);

    /**
     * Overload that adds a nullable Boolean, so callers may pass true, false or null; the
     * one-argument form omits it.
     */
    @Nonnull
    Collection<Appointment2> getPendingAppointments(@Nullable Collection<String> cgmUids, @Nullable Boolean paramIfPayedOnline);

    @Nonnull
    Collection<Appointment2> findAppointmentsByPatient(@Nonnull String cgmUid);

    @Nonnull
    Collection<Appointment2> findAppointmentsByFilter(@Nonnull AppointmentFilter filter, @Nullable ListPage page);

    Collection<Appointment2> processAppointments(@Nonnull Collection<Appointment2> appointments, @Nonnull AppointmentStatus code, boolean status);

    Appointment2 createAppointment(@Nonnull Appointment2 appointment);

    Collection<Appointment2> createAppointments(@Nonnull Collection<Appointment2> toSubmit);

    /**
     * Unlike the single-argument overload, this form declares a non-null result.
     */
    @Nonnull
    Collection<Appointment2> createAppointments(@Nonnull Collection<Appointment2> toSubmit, boolean countryCode, boolean acquireOnly, boolean formatOnly);

    /**
     * The byte array is required while the status may be null.
     */
    Appointment2 acquireAppointment(@Nonnull String appointmentId, @Nonnull byte[] data, @Nullable AppointmentStatus status);

    /**
     * The single update may return null, while updateAppointments below declares a non-null
     * collection.
     */
    @Nullable
    Appointment2 updateAppointment(@Nonnull Appointment2 appointment);

    @Nonnull
    Collection<Appointment2> updateAppointments(@Nonnull Collection<Appointment2> appointments);

    /**
     * Takes the same SearchFilter collection as searchAppointmentsAuditlog, so the two can be
     * paired to count and then fetch audit records.
     */
    long countAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filter);

    Collection<AppointmentAuditRecord> searchAppointmentsAuditlog(@Nonnull Collection<SearchFilter> filter, @Nullable Integer aux);

    long countAppointmentsByFilter(@Nonnull AppointmentFilter code);

    Appointment2 adjustAppointmentPracticeDirectConnection(@Nonnull Appointment2 appointment);

    Collection<Appointment2> getAppointmentsDirectConnection(@Nonnull Calendar calendar, LocalDate fromDate, LocalDate toDate);

    Appointment2 createAppointmentDirectConnection(@Nonnull Appointment2 appointment);

    List<AppointmentEncrypted> getEncryptedAppointmentsDirectConnection(@Nonnull Calendar calendar, @Nonnull LocalDate fromDate, @Nonnull LocalDate toDate);

    void deleteAppointmentDirectConnection(@Nonnull Appointment2 appointment);

    /**
     * The only method in this interface whose signature declares AppointmentNotFoundException; the
     * batch form adjustAppointmentsPractice declares none.
     */
    Appointment2 adjustAppointmentPractice(@Nonnull Appointment2 appointment, boolean ignoreErrors) throws AppointmentNotFoundException;

    /**
     * Shares its parameter shape with searchAppointments; every argument is nullable while the
     * result is declared non-null.
     */
    @Nonnull
    PhysicianSearchResult searchPhysicians(@Nullable String searchPhrase, @Nullable SearchLocation location, @Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<SearchFilter> filter, @Nullable Collection<SearchParameter> sortby, @Nullable Collection<String> businesslocationIdsOfOtherCalendars, @Nullable ListPage page);

    @Nonnull
    PhysicianSearchResult searchPhysiciansAndInstitutions(@Nonnull PhysicianInstitutionSearchRequest request);

    /**
     * Returns a single CalendarView, whereas findAvailableAppointmentSlots takes the same request
     * type and returns views keyed by String.
     */
    @Nonnull
    CalendarView findFirstAvailableSlots(@Nonnull FindAppointmentsRequest request);

    @Nonnull
    AppointmentSearchResult searchAppointments(@Nullable String searchPhrase, @Nullable SearchLocation location, @Nullable Collection<SearchTerm> searchTerms, @Nullable Collection<SearchFilter> filter, @Nullable Collection<SearchParameter> sortby, @Nullable Collection<String> businessLocationExternalIds, @Nullable ListPage page);

    @Nonnull
    Map<String, CalendarView> findAvailableAppointmentSlots(@Nonnull FindAppointmentsRequest request);

    @Nonnull
    Collection<Practice> findPhysiciansByIds(@Nonnull Collection<String> cgmUids);

    /**
     * The single lookup may return null, while findPhysiciansByIds declares a non-null collection.
     */
    @Nullable
    Practice findPhysician(@Nonnull String cgmUid);

    List<Physician> findPhysiciansByExIds(@Nonnull Collection<String> exIds);

    /**
     * Ex ids arrive grouped in a map of String keys to id collections instead of the flat
     * collection used by findPhysiciansByExIds.
     */
    List<Physician> findPhysiciansByInstitutionAndExId(Map<String, Collection<String>> exIds);

    @Nonnull
    SearchIntentResponse suggestSearchIntent(@Nullable String query, @Nullable String countryCode);

    @Nonnull
    SearchIntentResponse suggestAutocomplete(@Nonnull String query, @Nullable String language, @Nullable String type);

    List<SuggestionResponse> findSuggestions(String query, SearchLocation location, SuggestionRequest request, Collection<SearchFilter> filters);

    List<SuggestionResponse> findSpecificSuggestions(String language, SuggestionRequest physicianNames, Collection<SearchFilter> lastName);

    List<SuggestionResponse> findSpecificSuggestionsByLocation(@Nonnull SuggestionRequest request, @Nullable String countryCode, @Nullable Collection<SearchFilter> city, @Nullable SearchLocation postcode);

    List<SuggestionResponse> findOnefieldSuggestions(@Nullable String query, @Nonnull String field, @Nullable SearchLocation limit);

    boolean collect(Map<String, Object> patientIdentity);

    void createAppointmentWishForCallcenter(@Nonnull AppointmentWishCallcenter wish);

    @Nonnull
    Collection<AppointmentWish> createOrUpdateAppointmentWishes(@Nonnull Collection<AppointmentWish> wishes);

    /**
     * The appointment argument is nullable, so a wish can be accepted without one; the link result
     * is declared non-null.
     */
    @Nonnull
    AppointmentWishLink acceptAppointmentWish(@Nonnull String wishId, @Nullable Appointment2 appointment);

    /**
     * The result is nullable here, while getAppointmentWishes declares a non-null collection.
     */
    @Nullable
    Collection<AppointmentWish> findAppointmentWishes(@Nonnull Collection<String> patientUuids, @Nullable DateTime since, @Nullable ListPage page);

    @Nonnull
    Collection<AppointmentWish> getAppointmentWishes(@Nullable ListPage page);

    long countAppointmentWishesByFilter(@Nonnull AppointmentWishFilter filter);

    @Nullable
    Collection<AppointmentWish> findAppointmentWishesByFilter(@Nonnull AppointmentWishFilter filter, @Nullable ListPage page);

    /**
     * Declares the checked GeneralSecurityException, so callers must catch or propagate it.
     */
    int encryptAppointmentWishesSymmetrically() throws GeneralSecurityException;

    /**
     * from may be null but to, the appointments and the name are required.
     */
    Collection<Appointment2> synchronizeAppointments(@Nullable LocalDate from, @Nonnull LocalDate to, @Nonnull Collection<Appointment2> appointments, @Nonnull String name);

    @Nonnull
    SuggestionResponse getTopSpecialisations(@Nullable String locationUids, @Nullable String patientType, @Nullable String topLevelFilterOfSpecialisations);

    @Nonnull
    SuggestionResponse getTopCities(@Nullable String patientRef, @Nullable String locationUids, @Nullable String topLevelFilterOfSpecialisations);

    @Nonnull
    SuggestionResponse getTopPostcodes(@Nullable String patientRef, @Nullable String locationUids, @Nullable String topLevelFilterOfSpecialisations);

    /**
     * Both arguments are nullable, including the Boolean, which permits a null third state.
     */
    long countPendingAppointments(@Nullable Collection<String> caregiverRef, @Nullable Boolean withoutActiveRequest);

    /**
     * Looks for time lock sequences by filter.
     *
     * @param filter the filter
     * @param page the listing params
     * @return list of time lock sequences
     */
    @Nonnull
    Collection<TimeLockSequence> findTimeLockSequencesByFilter(@Nonnull TimeLockSequenceFilter filter, @Nullable ListPage page);

    @Nonnull
    Collection<AppointmentWishType> findAppointmentWishTypes(@Nullable AppointmentWishTypeFilter filter);

    void sendAppointmentInvitation(@Nonnull Appointment2 appointment, @Nonnull String content);

    @Nonnull
    Collection<InstitutionSpecialisation> findSpecialisationsByCgmUids(@Nonnull Collection<String> physicianCgmUids);

    /**
     * Overload of getAppointmentsByGroupId that adds the returnFreeSlots flag.
     */
    @Nonnull
    Collection<Appointment2> getAppointmentsByGroupId(@Nonnull String groupId, boolean returnFreeSlots);

    @Nonnull
    Collection<Appointment2> adjustAppointmentsPractice(@Nonnull Collection<Appointment2> appointments, boolean ignoreErrors);

    /**
     * Moves a booked appointment to a different date.
     * @param appointment Appointment to be moved, with new date filled in.
     * @param reason Reason of the change.
     */
    @Nullable
    Appointment2 postponeAppointment(@Nonnull AppointmentBase appointment, @Nonnull String reason);

    /**
     * Process appointment requests batch.
     */
    Collection<Appointment2> processAppointmentRequests(@Nonnull AppointmentGroup batch);
}
