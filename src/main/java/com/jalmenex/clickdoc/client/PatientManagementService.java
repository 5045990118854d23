package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.data.prostorage.Patient;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.appointment.query.SearchCriteria;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Defines prostorage managed-patient-related stuff.
 * <p/>
 */
public interface PatientManagementService extends NamedService {
	String SERVICE_NAME = "LegacyPatientManagementService";
	
	/**
	 * Associates a collection of patients to the logged-in physician's institution.
	 *
	 * @param patients
	 * 		The collection of patients to be created.
	 * @return The created patients.
	 */
	@Nonnull
	Collection<Patient> createPatients(@Nonnull Collection<Patient> patients);

	/**
	 * Updates the given patients.
	 *
	 * @param patients
	 * 		The collection of patients to be updated.
	 * @return The updated patients.
	 */
	@Nonnull
	Collection<Patient> updatePatients(@Nonnull Collection<Patient> patients);

	/**
	 * Deletes the given patients.
	 *
	 * @param ids
	 * 		A collection of patient register IDs.
	 */
	void deletePatients(@Nonnull Collection<String> ids);

	/**
	 * Deletes the patients matching the given eIds.
	 *
	 * @param eIds
	 * 		A collection of patient eIds.
	 */
	void deletePatientsByExId(@Nonnull Collection<String> eIds);

	/**
	 * Returns the managed-patient matching the given ID.
	 *
	 * @param patientId
	 * 		The id of the patient to be fetched.
     * @param deep
     *      Deeply inspect the patient.
	 * @return The patient if found. {@code null} otherwise.
	 */
	@Nullable
	Patient getPatientById(@Nonnull String patientId, @Nullable Boolean deep);

	/**
	 * Returns a page of patients matching the given criteria.
	 *
	 * @param filter
	 * 		The filter pattern (FirstName/LastName).
	 * @param birthDate
	 * 		The birth date pattern.
	 * @param pageable
	 * 		The page configuration.
	 * @return The array of the matching managed-patients.
	 */
	@Nonnull
	List<Patient> searchPatients(@Nonnull ListPage pageable, @Nullable String filter, @Nullable LocalDate birthDate,
			@Nullable String onlyWithGroup, @Nullable String onlyConnectedToVitax, @Nullable String[] withDetails);

	/**
	 * Returns a page of patients search and filter criteria.
	 *
	 * @param pageable
	 * 		The page configuration.
	 * @param searchCriteria
	 * 		The filter and search criteria
	 * @return The array of the matching managed-patients.
	 */
	@Nullable
	List<Patient> findByFilter(@Nonnull ListPage pageable, @Nonnull SearchCriteria searchCriteria, @Nullable String[] withDetails);

	/**
	 * Returns a detailed list of patients for the given patient IDs.
	 *
	 * @param ids
	 * 		A collection of Patient IDs.
     * @param deep
     * 		Deeply inspect the patients
	 * @return The list of the matching Patients detailed data.
	 */
	@Nullable
	List<Patient> findPatientsById(List<String> ids, @Nullable Boolean deep);

	/**
	 * Returns a detailed list of patients for the given patient IDs.
	 *
	 * @param ids
	 * 		A collection of Patient EXIDs.
	 * @return The list of the matching Patients detailed data.
	 */
	@Nullable
	Collection<Patient> findPatientsByExId(Collection<String> ids);

    /**
     * Returns a list of patients for the given search criteria.
     * For each list of user data, the one that was changed the latest it is returned.
     *
     * @param shortSyncTime time frame
     * @param lastSyncId as registerid
     * @return The patient list.
     */
	@Nonnull
    Collection<Patient> findChangedPatients(@Nullable DateTime shortSyncTime, @Nullable String lastSyncId);

	/**
	 * Merges two managedPatients to one.
	 *
	 * @param source
	 * 		The source patient to be merged.
	 * @param target
	 * 		The ID of the target patient to be merged into.
	 *
	 * @return The merged patient.
	 */
	@Nonnull
    Patient mergePatients(@Nonnull Patient source, @Nonnull String target);

	/**
	 * Returns a list of patients with an existing cgmId.
	 *
	 * @param pageable paging parameters
	 * @return patient list.
	 */
	@Nullable
	Collection<Patient> findPatientsWithACgmId(@Nonnull ListPage pageable);


    /**
     * Returns true patients could be identified by the given ids. Otherwise false.
     *
     * @param patientsId patients identifiers
     *
     * @return  Map<String, Boolean>
     */
	@Nullable
    Map<String, Boolean> patientsExist(@Nonnull Collection<String> patientsId);

}
