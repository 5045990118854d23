package com.jalmenex.life.prescription.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;
import com.jalmenex.life.prescription.dto.OrderableDrugEncrypted;
import com.jalmenex.life.prescription.dto.OrderableDrugResponse;
import com.jalmenex.life.prescription.dto.PrescriptionEncrypted;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsRequest;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsResponse;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This service enables a patient to request prescriptions, and gives him an overview of orders.
 * 
 */
@Remote
@RequiresAny("prescription")
@NonXA
public interface PrescriptionService {

    /**
     * Retrieves all prescription requests for the given patients in the order of their last status change (starting with
     * the most recent one at the top). This call always cleans patient cache before retrieving data from our backend.
     * 
     * @param patientIds Filter by patients. If set, should be not empty.
     * @param key Key for encryption.
     * @param page The page describing paging if needed, or null if you want all matches. If paged but no descriptor
     *            (sort argument) was found given, the order is based on last status change (descending).
     * @return Never null. Could be empty.
     */
    @Nonnull
    public Collection<PrescriptionEncrypted> getPrescriptionRequests(@Nullable Collection<String> patientIds,
            @Nonnull byte[] key, @Nullable ListPage page);

    /**
     * Places a prescription order.
     * 
     * @param request Must not be null.
     * @param patientId The patient's userId on whom to operate. If null, it is retrieved from the logged-in user.
     * @return Never null. Contains the created prescription.
     */
    @Nonnull
    public RequestPrescriptionsResponse requestPrescriptions(@Nonnull RequestPrescriptionsRequest request,
            @Nullable String patientId);

    /**
     * Tells the system that the patient has read the prescriptions, effectively persisting the "patient has read the
     * prescription" status in the database and eliminating the prescriptions from future unauthenticated requests.
     * 
     * @param prescriptions the list of prescriptions to mark as read
     * @param useCase Optional. If not null, a message for that use case is returned if available. Can be null.
     * @param patientId The patient's userId on whom to operate. If null, it is retrieved from the logged-in user.
     * @return A template containing an arbitrary message to display to the user, such as "prescription refilled!"
     */
    @Nullable
    public Template updatePrescriptions(@Nonnull Collection<PrescriptionEncrypted> prescriptions,
            @Nullable MessagingTemplateUseCase useCase, @Nullable String patientId);

    /**
     * Finds and sorts most frequently used orderable drugs for the given patient.
     * 
     * @param patientIds - Must be null.
     * @param key the key used to decrypt the orderable drugs.
     * @param findAll If true, then all orderable drugs are found, otherwise a page containing
     *            {@link OrderableDrug#MOST_FREQUENTLY_USED_COUNT} drugs is returned
     * @return Never null.
     */
    @Nonnull
    public OrderableDrugResponse findOrderableDrugs(@Nullable Collection<String> patientIds, @Nonnull byte[] key,
            boolean findAll);

    /**
     * Retrieves the patient's configuration for custom delivery options. The result will be empty of there is no such
     * configuration. This does not read data from external interfaces, and thus does not have caching issues.
     * 
     * @param patientId Identifier for patient. Must not be null.
     * @return Never null.
     */
    @Nonnull
    public Collection<CustomDeliveryOption> getCustomDeliveryOptions(@Nonnull String patientId);

    /**
     * Deletes all prescriptions of a given list for a patient. Throws an ConstraintViolationException if you try to
     * delete prescription, which has already status reported.
     * 
     * @param prescriptionIds Mandatory. Can reference prescriptions of different patients (if the logged-in user has
     *            access to all of them). Elements must not be null.
     * @param key the key used to identify the prescriptions.
     */
    public void deletePrescriptions(@Nonnull Collection<String> prescriptionIds, @Nonnull byte[] key);

    /**
     * Gets all pending prescriptions for the given patient.
     * 
     * @param patientId Identifier for patient. Can be null.
     * @return Never null
     */
    public Collection<PrescriptionEncrypted> getPendingPrescriptions(@Nullable String patientId);

    /**
     * Counts the pending prescriptions for a given patient.
     * 
     * @param patientId Identifier for patient.
     * @return The number of pending prescription for a given patient.
     */
    public int countPendingPrescriptions(@Nullable String patientId);

    /**
     * Replaces all orderable drugs for a patient with the given set of drugs. The {@link OrderableDrug #orderingCount}
     * is ignored for this operation. They are the most most frequently used ones for the App display. The given set must
     * not contain {@link OrderableDrug} shorter than {@link OrderableDrug#MOST_FREQUENTLY_USED_COUNT}
     * 
     * @param patientId Identifier for patient. Can be null.
     * @param key Mandatory. Non-null key to encrypt the orderable drugs with.
     * @param orderableDrugs Mandatory. Non-null, already encrypted set of orderable drug objects.
     */
    public void replaceOrderableDrugs(@Nullable String patientId, @Nonnull byte[] key,
            @Nonnull Collection<OrderableDrugEncrypted> orderableDrugs);

    /**
     * Retrieves the full set of orderable drugs of a patient sorted alphabetically.
     * 
     * @param patientId Identifier for patient. Can be null.
     * @param key the key used to decrypt the orderable drugs.
     * @return collection of orderable drugs of this patient in alphabetical order.
     */
    public Collection<OrderableDrugEncrypted> findOrderableDrugsFromPatient(@Nullable String patientId,
            @Nonnull byte[] key);

    /**
     * Returns the prescription with the given id.
     * 
     * @param prescriptionId Must not be null.
     * @return The entity with the given {@code prescriptionId}. Never null.
     */
    @Nonnull
    public PrescriptionEncrypted getPrescriptionById(@Nonnull String prescriptionId);
}
