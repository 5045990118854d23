package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.prostorage.dto.PatientGroup;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Defines prostorage patient-group-related actions.
 * <p/>
 */
public interface PatientGroupService extends NamedService {
	String SERVICE_NAME = "LegacyPatientGroupService";
	
	/**
	 * Creates the given patient groups.
	 *
	 * @param groups
	 * 		A collection of patient groups.
	 * @return The created patient groups.
	 */
	@Nonnull
	Collection<PatientGroup> createPatientGroups(@Nonnull Collection<PatientGroup> groups);

	/**
	 * Updates the given patient groups.
	 *
	 * @param groups
	 * 		A collection of patient groups.
	 * @return The updated patient groups.
	 */
	@Nonnull
	Collection<PatientGroup> updatePatientGroups(@Nonnull Collection<PatientGroup> groups);

	@Nonnull
	Collection<PatientGroup> deletePatientGroups(@Nonnull Collection<String> ids);
	
	/**
	 * Returns the PatientGroup with the given ID.
	 *
	 * @param id
	 * 		The ID of the group to be fetched.
	 * @return The group if found, {@code null} otherwise.
	 */
	PatientGroup getPatientGroupById(@Nonnull String id);
	
	/**
	 * Returns a collection of patient-groups matching the given criteria.
     *
	 * @param patientExIds
	 * 		The register ID of the patient.
	 * @return The list of the patient groups if found, {@code null} otherwise.
	 */
	Collection<PatientGroup> findPatientGroupsByExIds(@Nonnull Collection<String> patientExIds);

	/**
	 * Returns all of the patient groups.
	 *
	 * @return list of the patient groups
	 */
	Collection<PatientGroup> getAllPatientGroups();
}
