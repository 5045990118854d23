package com.jalmenex.life.recall.api;

import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.recall.dto.RecallEncrypted;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to access recalls.
 * <p>
 * A recall is a record that is used to remember a patient to contact.
 */
@Remote
@NonXA
public interface RecallService {

    /**
     * Get the list of recalls matching the given criteria.
     *
     * @param workingInstitutionId Institution id for which the recalls must be retrieved, {@code null} for all.
     * @param pseudo               Pseudo stored with the criteria that were used to search the recalls.
     *
     * @return List of retrieved recalls, never {@code null}.
     */
    @Nonnull
    Collection<RecallEncrypted> getRecalls(
            @Nullable final String workingInstitutionId,
            @Nonnull final byte[] pseudo
    );

    /**
     * Get a list of recalls by ID.
     *
     * @param anIds   List of IDs of the required recalls.
     * @param aPseudo pseudo to log the search criteria
     *
     * @return List of found recalls.
     */
    @Nonnull
    Collection<RecallEncrypted> getRecallsByIds(
            @Nullable final Collection<String> anIds,
            @Nonnull final byte[] aPseudo
    );

    /**
     * Create the given recalls in the system.
     *
     * @param recalls List of recalls to be created.
     *
     * @return List of successfully saved recalls.
     */
    @Nonnull
    List<RecallEncrypted> createRecalls(
            @Nonnull final List<RecallEncrypted> recalls
    );

    /**
     * Update (partially) the given recalls in the system.
     *
     * @param recalls List of recalls to be updated.
     *
     * @return List of updated recalls.
     */
    @Nonnull
    List<RecallEncrypted> updateRecalls(
            @Nonnull final List<RecallEncrypted> recalls
    );

    /**
     * Delete the specified recalls from the system.
     *
     * @param recallIds List of recalls to be deleted.
     */
    void deleteRecalls(
            @Nonnull final Collection<String> recallIds
    );

    /**
     * Send recall email to a provided recall email.
     *
     * @param recallPatient {@link Patient} contained in the recall email.
     * @param recallEmail recall email.
     */
    @Keywords(values = "practice_desktop")
    void sendRecallNotificationEmail(
            @Nonnull final Patient recallPatient,
            @Nonnull final String recallEmail
    );
}
