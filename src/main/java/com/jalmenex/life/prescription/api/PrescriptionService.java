/*
 * Declares the remote EJB contract, tagged with the "prescription" category and NonXA, for
 * prescriptions and orderable drugs. Callers pass a byte-array encryption key to the methods that
 * read, delete or replace encrypted data. Other methods request and update prescriptions, count or
 * list pending ones, look prescriptions up by id or by PrescriptionFilter, and read custom
 * delivery options by communication box.
 */
package com.jalmenex.life.prescription.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.communication.dto.Template;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;
import com.jalmenex.life.prescription.dto.OrderableDrugEncrypted;
import com.jalmenex.life.prescription.dto.OrderableDrugResponse;
import com.jalmenex.life.prescription.dto.PrescriptionEncrypted;
import com.jalmenex.life.prescription.dto.PrescriptionFilter;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsRequest;
import com.jalmenex.life.prescription.dto.RequestPrescriptionsResponse;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories("prescription")
@NonXA
public interface PrescriptionService {

	/**
	 * ids and listPage may be null; the encryption key may not.
	 */
	@Nonnull
	Collection<PrescriptionEncrypted> getPrescriptionRequests(    @Nullable Collection<String> ids, 
																	@Nonnull byte[] encryptionKey, 
																	@Nullable ListPage listPage );

	/**
	 * The communicationBox argument may be null, but a response is always declared.
	 */
	@Nonnull
	RequestPrescriptionsResponse requestPrescriptions( @Nonnull RequestPrescriptionsRequest requestPrescriptionsRequest , @Nullable String communicationBox );

	/**
	 * Unlike the other methods, this one may return null, with no Template produced.
	 */
	@Nullable Template updatePrescriptions( @Nonnull Collection<PrescriptionEncrypted> orders, @Nullable MessagingTemplateUseCase messagingTemplateUseCase , @Nullable String communicationBox);

	/**
	 * Returns all orderable drugs associated with <code>institutionConfigIds</code> encrypted by <code>encryptionkey</code>.
	 */
	@Nonnull
	OrderableDrugResponse findOrderableDrugs(@Nullable Collection<String> institutionConfigIds, @Nonnull byte[] encryptionkey, boolean receiveDetailInfo);

	/**
	 * Get custom delivery options.
	 */
	@Nonnull
	Collection<CustomDeliveryOption> getCustomDeliveryOptions( @Nonnull String communicationBox );

	/**
	 * Takes ids and a key, and both must be non-null; nothing is returned.
	 */
	void deletePrescriptions( @Nonnull Collection<String> prescriptionIds, @Nonnull byte[] encryptionKey );

	/**
	 * The practiceId may be null, and the result carries no nullness annotation.
	 */
	Collection<PrescriptionEncrypted> getPendingPrescriptions(@Nullable String practiceId);
	
	/**
	 * Accepts the same nullable practiceId as getPendingPrescriptions, but returns only a count.
	 */
	int countPendingPrescriptions( @Nullable String practiceId );
	
	/**
	 * The institution config id may be null; the key and the drug collection must not be.
	 */
	void replaceOrderableDrugs( @Nullable String inAuthInstitutionConfigId, @Nonnull byte[] encryptionKey, @Nonnull Collection<OrderableDrugEncrypted> orderableDrugs  );
	
	Collection<OrderableDrugEncrypted> findOrderableDrugsFromPatient( @Nullable String realm, @Nonnull byte[] encryptionKey );

	/**
	 * Its result is declared non-null for a non-null id.
	 */
	@Nonnull
	PrescriptionEncrypted getPrescriptionById( @Nonnull String prescriptionId );

	/**
	 * Pairs a PrescriptionFilter, whose fields are statuses, earliestUpdate and latestUpdate, with
	 * an optional ListPage.
	 */
	@Nonnull
	Collection<PrescriptionEncrypted> findPrescriptionByFilter( @Nonnull PrescriptionFilter filter, @Nullable ListPage listPage );

}
