/*
 * Remote EJB interface for an institution's configuration and for per-patient pseudonyms and
 * identified flags. Both config methods are annotated to return a non-null InstitutionConfig,
 * while findPatientPseudonym may return null. storePseudonym links the pseudonym bytes to both a
 * patient and an institution.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.participant.dto.InstitutionConfig;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface InstitutionAdminService {

	@Nonnull
	InstitutionConfig getInstitutionConfig(@Nonnull String institutionId);

	@Nonnull
	InstitutionConfig updateInstitutionConfig(@Nonnull String institutionId, @Nonnull InstitutionConfig institutionConfig);

	@Nullable
	byte[] findPatientPseudonym(@Nonnull String patientId);

	void storePseudonym(@Nonnull String patientId, @Nonnull String institutionId, @Nonnull byte[] pseudonym);

	boolean isPatientIdentified(@Nonnull String patientId);

	void setPatientIdentified(@Nonnull String patientId, boolean identified);
}
