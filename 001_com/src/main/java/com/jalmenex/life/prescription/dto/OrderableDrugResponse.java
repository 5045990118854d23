/*
 * Serializable result that pairs encrypted orderable drugs with a collection of InstitutionConfig,
 * as returned by PrescriptionService.findOrderableDrugs. Both collections can be set in one go
 * through the two-argument constructor or the setters, or built up one item at a time through the
 * add methods.
 */
package com.jalmenex.life.prescription.dto;

import com.jalmenex.life.participant.dto.InstitutionConfig;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

import javax.annotation.Nonnull;

public class OrderableDrugResponse implements Serializable {

	private static final long serialVersionUID = -83863976206489937L;
	private Collection<OrderableDrugEncrypted> orderableDrugEncrypteds;
	private Collection<InstitutionConfig> institutionConfigs;

	/**
	 * Leaves both collections null until a setter or add method fills them.
	 */
	public OrderableDrugResponse() {
	}

	/**
	 * Stores the given collection references as they are, without copying them.
	 */
	public OrderableDrugResponse(@Nonnull Collection<OrderableDrugEncrypted> orderableDrugEncrypteds, @Nonnull Collection<InstitutionConfig> institutionConfigs){
		this.orderableDrugEncrypteds = orderableDrugEncrypteds;
		this.institutionConfigs = institutionConfigs;
	}

	public Collection<OrderableDrugEncrypted> getOrderableDrugEncrypteds() {
		return orderableDrugEncrypteds;
	}

	public void setOrderableDrugEncrypteds(Collection<OrderableDrugEncrypted> orderableDrugEncrypteds) {
		this.orderableDrugEncrypteds = orderableDrugEncrypteds;
	}

	public Collection<InstitutionConfig> getInstitutionConfigs() {
		return institutionConfigs;
	}

	public void setInstitutionConfigs(Collection<InstitutionConfig> institutionConfigs) {
		this.institutionConfigs = institutionConfigs;
	}

	/**
	 * Creates a HashSet only while the field is still null; otherwise it adds to whatever
	 * collection the constructor or setter supplied.
	 */
	public void addOrderableDrugEncrypted(OrderableDrugEncrypted orderableDrugEncrypted) {
		if (this.orderableDrugEncrypteds == null) {
			this.orderableDrugEncrypteds = new HashSet<>();
		}

		this.orderableDrugEncrypteds.add(orderableDrugEncrypted);
	}

	/**
	 * Follows the same lazy-creation rule as addOrderableDrugEncrypted.
	 */
	public void addInstitutionConfigs(InstitutionConfig institutionConfig) {
		if (this.institutionConfigs == null) {
			this.institutionConfigs = new HashSet<>();
		}

		this.institutionConfigs.add(institutionConfig);
	}
}
