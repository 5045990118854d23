package com.jalmenex.clickdoc.client;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.prescriptions.MedicationEntry;
import com.jalmenex.life.prescriptions.PrescriptionRequest;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * General service for prescription actions
 * <p>
 */
public interface PrescriptionService extends NamedService {
	String SERVICE_NAME = "LegacyPrescriptionService";
	
	/**
	 * Requests a prescription.
	 *
	 * @param registerId
	 * 		The register ID of the patient to be linked to the prescription request.
	 * @param requests
	 * 		The list of prescription requests.
     * @param deliveryOption
     *       Target delivery option.
	 * @param additionalInformation
	 * 		Additional information provided by the logged-in patient.
	 * @return The created prescription requests.
	 */
	@Nonnull
	List<PrescriptionRequest> requestPrescriptions(@Nonnull String registerId, @Nonnull List<PrescriptionRequest> requests,
                                                   @Nullable CustomDeliveryOption deliveryOption, @Nullable String additionalInformation);

	/**
	 * Returns a list of the logged-in patient's prescription requests matching the given criteria.
	 *
	 * @param members
	 * 		A collection of family members.
	 * @param filter
	 * 		A pageable for pagination of the result.
	 * @return The array of the matching prescription requests.
	 */
	@Nonnull
	Collection<PrescriptionRequest> getMyPrescriptionRequests(@Nullable Collection<String> members, @Nullable ListPage filter);

	/**
	 * Cancel the prescription requests related to the given attachment IDs.
	 *
	 * @param attachmentIds
	 * 		The collection of attachment IDs to be canceled.
     * 		Patient must be the one that has created them.
	 */
	void cancelPrescriptionRequests(@Nonnull Collection<String> attachmentIds);

	/**
	 * Returns a list of orderable drugs.
	 *
	 * @param members
	 * 		A list of family members.
	 * @param onlyOwnInstitutions
	 * 		Restrict the result to own institutions or not.
	 * @return The list of matching orderable drug.
	 */
	@Nonnull
	List<MedicationEntry> findOrderableDrugs(final List<String> members, final boolean onlyOwnInstitutions);

	/**
	 * Deletes the prescription requests associated to the given register IDs from the attachment inbox.
	 *
	 * @param attachmentIds
	 * 		The collection of attachment IDs to be deleted.
	 */
	void deleteAnsweredPrescriptionRequests(@Nonnull Collection<String> attachmentIds);

    /**
     * Returns the pending prescriptions.
     * @return Collection of pending prescription.
     */
    Collection<PrescriptionRequest> getPendingPrescriptions();

    /**
	 * Counts the pending prescriptions.
	 * @return the number of pending prescriptions.
	 */
	int countPendingPrescriptions();

	/**
	 * Updates orderable drugs.
	 *
	 * @param institutionId
	 * 		Target institution.
     * @param entries
     * 		Entries to synchronize
	 */
	void synchronizeOrderableDrugs(@Nonnull String institutionId, @Nullable Collection<MedicationEntry> entries);

	/**
	 * Gets orderable {@link MedicationEntry}s for a patient.
	 *
     * @param externalId
     * 		Patient exId
	 * @return a list of orderable drugs
	 */
	Collection<MedicationEntry> findOrdableDrugsFromPatient(@Nonnull String externalId);

	/**
	 * Process a prescription request
	 * @param prescriptionRequests
	 * 		prescription request
	 * @param forceOrdering
     * 		Force ordering ?
	 */
	void processPrescriptionRequests(Collection<PrescriptionRequest> prescriptionRequests, boolean forceOrdering);
}
