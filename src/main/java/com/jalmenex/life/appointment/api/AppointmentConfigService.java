package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.AppointmentConfig;
import com.jalmenex.life.appointment.dto.AppointmentPatientGroup;
import com.jalmenex.life.appointment.dto.AppointmentType;
import com.jalmenex.life.appointment.dto.AppointmentTypeSync;
import com.jalmenex.life.appointment.dto.AppointmentTypeTemplate;
import com.jalmenex.life.appointment.dto.AppointmentTypeTemplateDefault;
import com.jalmenex.life.appointment.dto.BookableTimeGroup;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.appointment.dto.CalendarCreationResponse;
import com.jalmenex.life.appointment.dto.ComplexBookableTimesRules;
import com.jalmenex.life.appointment.dto.Location;
import com.jalmenex.life.appointment.dto.PartnerConnectionNotification;
import com.jalmenex.life.appointment.dto.Physician;
import com.jalmenex.life.appointment.dto.TimeLockSequence;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.UsageStatistics;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/** The interface to the appointment config service. */
@Remote
@Categories(values = "appointment")
public interface AppointmentConfigService {

    /**
     * Gets the config for an institution.
     *
     * @param instituteId for the institution.
     * @param detailPhysician whether physician details are included.
     * @return appointment config.
     */
    AppointmentConfig getAppointmentConfig(
            @Nonnull String instituteId, @Nullable Boolean detailPhysician);

    /**
     * Creates a time lock sequences for institution physician's calendars.
     *
     * @param timeLockSequences to be created.
     * @return List of Time Lock Sequences.
     */
    Collection<TimeLockSequence> createTimeLockSequences(
            @Nonnull Collection<TimeLockSequence> timeLockSequences);

    /**
     * Updates a time lock sequences for institution physician's calendars.
     *
     * @param timeLockSequences to be updated.
     * @return List of Time Lock Sequences.
     */
    Collection<TimeLockSequence> updateTimeLockSequences(
            @Nonnull Collection<TimeLockSequence> timeLockSequences);

    /**
     * Replaces a time lock sequences for institution physician's calendars.
     *
     * @param startDate start date
     * @param endDate end date
     * @param newSequences to replace current sequences in time frame
     * @return List of Time Lock Sequences.
     */
    Collection<TimeLockSequence> replaceTimeLockSequences(
            @Nonnull LocalDateTime startDate,
            @Nonnull LocalDateTime endDate,
            @Nullable Collection<TimeLockSequence> newSequences,
            @Nullable Boolean validate);

    /**
     * Deletes a time lock sequences for institution physician's calendars.
     *
     * @param ids of time lock sequences to be deleted.
     */
    void deleteTimeLockSequences(@Nonnull Collection<String> ids);

    /**
     * Creates an new physician.
     *
     * @param physicians to be created.
     * @return list of physicians.
     */
    Collection<Physician> createPhysicians(@Nonnull Collection<Physician> physicians);

    /**
     * Updates physicians.
     *
     * @param physicians to be updated.
     * @return list of physicians.
     */
    Collection<Physician> updatePhysicians(@Nonnull Collection<Physician> physicians);

    /**
     * Deletes physicians.
     *
     * @param ids physician ids to be deleted.
     */
    void deletePhysicians(@Nonnull Collection<String> ids);

    /**
     * Deletes physicians.
     *
     * @param ids physician ids to be deleted.
     * @param checkIsUsedForOrphanedExtendedPhysician whether to check for orphaned extended
     *     physicians.
     */
    @AccessRestriction(rest = false)
    void deletePhysiciansIntern(
            @Nonnull Collection<String> ids, boolean checkIsUsedForOrphanedExtendedPhysician);

    /**
     * Finds physicians by institution.
     *
     * @param instId of institution.
     * @return physicians of institution.
     */
    Collection<Physician> findPhysiciansByInstitution(@Nonnull String instId);

    /**
     * Create calendars.
     *
     * @param calendars to create.
     * @return list of calendars.
     */
    Collection<Calendar> createCalendars(@Nonnull Collection<Calendar> calendars);

    /**
     * Create calendar, physician and relation.
     *
     * @param calendar to create.
     * @param extendedPhysicianId the physician id.
     * @return the response
     */
    CalendarCreationResponse createCalendarWithExtendedPhysician(
            @Nonnull Calendar calendar, @Nonnull String extendedPhysicianId);

    /**
     * Update calendars.
     *
     * @param calendars to update.
     * @return list of updated calendars.
     */
    Collection<Calendar> updateCalendars(@Nonnull Collection<Calendar> calendars);

    /**
     * Find calendar by external id
     *
     * @param externalId external id to find the calendar.
     * @return calendar.
     */
    @NonXA
    @Nullable
    Calendar findCalendarByExId(@Nonnull String externalId);

    /**
     * Finds time lock sequences by institution id.
     *
     * @param institutionId of institution.
     * @param periodic when true, has period.
     * @return sequences.
     */
    Collection<TimeLockSequence> findTimeLockSequencesByInstId(
            @Nonnull String institutionId, Boolean periodic);

    /**
     * Finds time lock sequences by institution id, limited by from-until.
     *
     * @param institutionId of institution.
     * @param from start date
     * @param until end date
     * @return sequences.
     */
    Collection<TimeLockSequence> findTimeLockSequencesByInstIdLimitedByDate(
            @Nonnull String institutionId, LocalDate from, LocalDate until);

    /**
     * Deletes calendars.
     *
     * @param ids of calendars to delete.
     */
    void deleteCalendars(@Nonnull Collection<String> ids);

    /**
     * Creates locations.
     *
     * @param locations to create.
     * @return list of created locations.
     */
    Collection<Location> createLocations(@Nonnull Collection<Location> locations);

    /**
     * Update locations.
     *
     * @param locations to update.
     * @return list of updated locations.
     */
    Collection<Location> updateLocations(@Nonnull Collection<Location> locations);

    /**
     * Deletes locations.
     *
     * @param ids of locations to delete.
     */
    void deleteLocations(@Nonnull Collection<String> ids);

    Map<String, Collection<BookableTimeGroup>> getCalculatedBookableTimesFromComplexBookableTimeRules(
            @Nonnull Collection<String> calendarIds, LocalDate from, LocalDate until);

    /**
     * Get the bookable times of the complex rules for a collection of {@link
     * ComplexBookableTimesRules}.
     *
     * @param complexBookableTimesRules object containing the information for which calendar to compute
     *     the rule
     * @param startDate of validity for the rules.
     * @param endDate of validity for the rules.
     */
    Collection<BookableTimeGroup> getBookableTimesFromComplexBookableTimeRules(
            @Nonnull Collection<ComplexBookableTimesRules> complexBookableTimesRules,
            LocalDate startDate,
            LocalDate endDate);
    /**
     * Finds appointment types by calendar ids.
     *
     * @param calendarIds of calendars.
     * @return list of appointment types.
     */
    Collection<AppointmentType> findAppointmentTypesByCalendarIds(
            @Nonnull Collection<String> calendarIds);

    Collection<AppointmentType> createAppointmentTypes(
            @Nonnull Collection<AppointmentType> appointmentTypes);

    /**
     * Update Appointment Types
     *
     * @param appointmentTypes to Update.
     * @return list of updated appointmentTypes.
     */
    Collection<AppointmentType> updateAppointmentTypes(
            @Nonnull Collection<AppointmentType> appointmentTypes);

    /**
     * Deletes appointment types.
     *
     * @param ids of appointment types to delete.
     */
    void deleteAppointmentTypes(@Nonnull Collection<String> ids);

    /**
     * Delivers Appointment Booking data for an Institution
     */
    List<UsageStatistics> getCountAllAppointments(@Nonnull String instId,
            DateTime startDate,
            DateTime endDate);

    @Nonnull
    Collection<AppointmentTypeTemplate> createAppointmentTypeTemplates(
            @Nonnull Collection<AppointmentTypeTemplate> appointmentTypeTemplate);
    @Nonnull
    Collection<AppointmentTypeTemplate> updateAppointmentTypeTemplates(
            @Nonnull Collection<AppointmentTypeTemplate> appointmentTypeTemplate);
    void deleteAppointmentTypeTemplates(@Nonnull Collection<String> ids);

    /**
     * Creates an new extended physicians.
     *
     * @param practices extended physicians to be created.
     * @return list of practices.
     */
    @Nonnull
    List<Practice> createExtendedPhysicians(@Nonnull Collection<Practice> practices);

    /**
     * Updates extended physicians.
     *
     * @param practices extended physicians to be updated.
     * @return list of practices.
     */
    @Nonnull
    List<Practice> updateExtendedPhysicians(@Nonnull Collection<Practice> practices, Boolean isSync);

    /**
     * Finds extended physicians by CGM id.
     *
     * @param cgmID CGM id of the physician
     * @return practice
     */
    @Nonnull
    Collection<Practice> findExtendedPhysiciansByCgmId(@Nullable String cgmID);

    /**
     * Method to get the default types templates for this institution
     *
     * @return a collection of {@link AppointmentTypeTemplateDefault}
     */
    @Nonnull
    Collection<AppointmentTypeTemplateDefault> findDefaultAppointmentTypeTemplates(
            @Nonnull String instId);

    /**
     * Method to get the default types templates
     *
     * @return a collection of {@link AppointmentTypeTemplateDefault}
     */
    @Nonnull
    Collection<AppointmentTypeTemplateDefault> findDefaultAppointmentTypeTemplatesByContract();

    @Nonnull
    Collection<AppointmentTypeTemplateDefault> createDefaultAppointmentTypesTemplates(
            @Nonnull Collection<AppointmentTypeTemplateDefault> appointmentTypeTemplatesDefault);

    @Nonnull
    Collection<AppointmentTypeTemplateDefault> updateDefaultAppointmentTypeTemplates(
            @Nonnull Collection<AppointmentTypeTemplateDefault> appointmentTypeTemplatesDefault);

    void deleteDefaultAppointmentTypesTemplates(@Nonnull Collection<String> ids);

    AppointmentConfig syncAppointmentConfig(
            @Nullable AppointmentConfig config,
            @Nullable Collection<AppointmentTypeSync> appointmentTypeActivationSet,
            @Nullable Map<String, String> copyProperties);

    void deleteExtendedPhysicians(@Nonnull Collection<Practice> practicePhysicians);

    DateTime getLastModifiedAppointmentConfig();

    Collection<AppointmentPatientGroup> getAllPatientGroups();

    void sendTestIndexSynchronizationMessage(Boolean routeToAllInstitutions);

    void sendTestPlatformEventMessage(Boolean broadcastToAllInstitutions);

    void sendTestPlatformEventMessages(final int numberOfMessages);

    /**
     * Updates a partner connection.
     *
     * @param notification callback
     */
    void updatePartnerConnection(@Nonnull PartnerConnectionNotification notification);

    @Nonnull
    Map<String, String> findPropertyValueForAppointmentTypes(
            @Nonnull Collection<String> systemValue, @Nonnull String propertyKey);
}
