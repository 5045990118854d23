package com.jalmenex.life.security.api;

import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Patient Service for Practices.
 */
@NonXA
@Remote
@Categories(values = "practice")
public interface PracticePatientService {
	/**
	 * requests write access
	 *
	 * @param clientId
	 * @param agreementToken
	 */
	void requestWriteAccess(@Nonnull String clientId, @Nonnull String agreementToken);

	/**
	 * resends an accountConfirmation Email
	 *
	 * @param key
	 * @param organizationId
	 */
	void resendConfirmationEmail(@Nonnull String key, @Nullable String organizationId);

	/**
	 * get all patients of the given Ids
	 *
	 * @param patients
	 * @return a collection of the data
	 */
	@Nonnull
	Collection<Patient> getPatientsByIdList(List<String> patients);
}
