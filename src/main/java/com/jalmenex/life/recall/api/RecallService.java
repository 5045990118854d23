package com.jalmenex.life.recall.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.security.annotations.RequiresAll;
import com.jalmenex.life.recall.dto.RecallEncrypted;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Root interface for the remote Recall service
 */
@NonXA
@Remote
public interface RecallService {

    /**
     * Retrieves from the back-end all recalls for a given patient
     *
     * @param patientId The patient ID to retrieve recalls for; if null, retrieves all recalls for all patients
     * @param crypt     The data crypt information
     * @return The patient recall collection
     */
    @Nonnull
    Collection<RecallEncrypted> getRecalls(@Nullable String patientId, @Nonnull byte[] crypt);

    /**
     * Retrieves from the back-end all recalls with the given IDs
     *
     * @param ids   A list of all recalls to retrieve; if null, all matching recalls are retrieved
     * @param crypt The data crypt information
     * @return The patient recall collection
     */
    @Nonnull
    Collection<RecallEncrypted> getRecallsByIds(@Nullable Collection<String> ids, @Nonnull byte[] crypt);

    /**
     * Creates all recalls in the given list
     *
     * @param recalls A list of all recalls to create
     * @return The list of created recalls, with server-generated data
     */
    @Nonnull
    List<RecallEncrypted> createRecalls(@Nonnull List<RecallEncrypted> recalls);

    /**
     * Updates all recalls in the given list
     *
     * @param recalls A list of all recalls to update
     * @return The list of updated recalls, with server-generated data
     */
    @Nonnull
    List<RecallEncrypted> updateRecalls(@Nonnull List<RecallEncrypted> recalls);

    /**
     * Deletes all recalls with the given IDs
     *
     * @param ids A list of all recall IDs to delete
     */
    void deleteRecalls(@Nonnull Collection<String> ids);

    /**
     * Sends the patient recall notification by the patient's email address
     *
     * @param patient   The patient
     * @param sender    The sender's email address
     */
    @RequiresAll("practice_desktop")
    void sendRecallNotificationEmail(@Nonnull Patient patient, @Nonnull String sender);
}
