/*
 * Declares remote EJB operations that import, index or reindex medical aid and supply store data,
 * each returning a String.
 */
package com.jalmenex.life.medicalsupply.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.medicalsupply.dto.InsuranceIdentifier;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@NonXA
public interface MedicalSupplyDirectoryService {

	/**
	 * Both import methods that take an insurance identifier and an id require non-null values for
	 * both.
	 */
	String importMedicalAidManagementData( @Nonnull final InsuranceIdentifier insuranceID, @Nonnull final String id);
	String importMedicalAidData();
	String reindexMedicalAidData();

	String importMedicalSupplyStoreData( @Nonnull final InsuranceIdentifier insuranceID, @Nonnull final String id);
	String indexMedicalSupplyStores();

}
