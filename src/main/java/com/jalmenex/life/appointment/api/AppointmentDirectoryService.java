package com.jalmenex.life.appointment.api;

import com.jalmenex.life.common.dto.AccessRestriction;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.LocalDate;

/** The interface to the appointment directory service. */
@Remote
public interface AppointmentDirectoryService {
    /**
     * Re-index a single practice.
     *
     * @param practiceId the practice to reindex.
     */
    void reindexPractice(@Nullable String practiceId);

    /**
     * Re-index multiple practices.
     *
     * @param practiceIds the practices to reindex
     */
    void reindexPractices(@Nonnull Collection<String> practiceIds);

    /** Replaces the index template for the appointment-search index. */
    String replaceAppointmentsIndexTemplate(@Nonnull String templatePath);

    /** Replaces the index template for the appointment-institution index. */
    String replaceAppointmentInstitutionsIndexTemplate(String templatePath);

    /** Replaces the index template for the suggest-keyword index. */
    String replaceSuggestsKeywordIndexTemplate(@Nonnull String templatePath);

    /** Replaces the index template for the suggest-specialisation index. */
    String replaceSuggestsSpecialisationIndexTemplate(@Nonnull String templatePath);

    /** Re-indexes the appointment-search index. */
    String reindexAppointmentSearchIndex();

    String reindexAppointmentInstitutionIndex();

    String reindexAppointmentSuggestIndex();

    /** Performs the daily maintenance on the appointment-search index. */
    String dailyMaintenanceOnAppointmentSearchIndex();

    /** Rejects outdated appointment on-boarding invitations. */
    String rejectOutdatedAppointmentOnBoardingInvitations();

    void setLastIndexMaintenanceDate(@Nonnull final LocalDate date);

    /** Imports the LANRs. */
    String importLANR();

    /**
     * This method imports standard appointment types.
     *
     * @param eventId optional id
     */
    String importStandardAppointmentTypes(@Nullable String eventId);

    /**
     * Marks the missing extended physicians.
     *
     * @param deletedPhysicians list of deleted physicians
     */
    @AccessRestriction(rest = false)
    void markMissingExtendedPhysicians(@Nonnull Collection<String> deletedPhysicians);

    /**
     * This method creates missing extended physicians.
     *
     * @param limit optional limit
     */
    @Nonnull
    Integer createMissingExtendedPhysicians(@Nullable Integer limit);

    /** This method imports AppointmentWishTypes. */
    void importAppointmentWishTypes();

    void deleteUnusedAppointmentIndices();
}
