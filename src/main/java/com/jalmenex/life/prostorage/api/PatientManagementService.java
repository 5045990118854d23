/*
 * Remote EJB contract for encrypted patient records: batch create, update and delete, lookups by
 * id, external id or change time, an existence check, per-patient encrypted indices, and an index
 * blob read without arguments. As a remote interface, arguments and results cross each call by
 * value, so callers use the returned collections rather than expecting their inputs to change.
 */
package com.jalmenex.life.prostorage.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.prostorage.dto.PatientEncrypted;
import com.jalmenex.life.prostorage.dto.PatientIndexBlobEncrypted;
import com.jalmenex.life.prostorage.dto.PatientIndexEncrypted;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * ProStorage Patient Service
 * 
 */
@Remote
@NonXA
public interface PatientManagementService {

	@Nonnull
	String getVersion();
	
	@Nonnull
	Collection<PatientEncrypted> createPatients(@Nonnull Collection<PatientEncrypted> patients);
	
	@Nonnull
	Collection<PatientEncrypted> updatePatients(@Nonnull Collection<PatientEncrypted> patients);
	
	/**
	 * Deleting by pid returns nothing, whereas deleting by external id returns a non-null list of
	 * strings.
	 */
	void deletePatients(@Nonnull Collection<String> pids);
	
	@Nonnull
	List<String> deletePatientsByExId(@Nonnull Collection<String> externalIds);
	
	/**
	 * containsIndex is a nullable Boolean, so an implementation receives one of three states:
	 * true, false or null.
	 */
	@Nonnull
	PatientEncrypted getPatientById(@Nonnull String pid,  @Nullable Boolean containsIndex);
	
	@Nullable
	List<PatientIndexEncrypted> findAllPatientIndices(String patientId, @Nullable DateTime modifiedSince);
	
	@Nonnull
	List<PatientEncrypted> findPatientsById(@Nonnull List<String> pids,  @Nullable Boolean containsIndex);
	
	@Nonnull
    Collection<PatientEncrypted> findPatientsByExId(@Nonnull Collection<String> externalId);
	
	@Nonnull
    Collection<PatientEncrypted> findChangedPatients(@Nullable DateTime modifiedOn, @Nullable String afterId);
	
	/**
	 * Both the pid collection and the resulting map may be null, so callers check the result
	 * before looking up a pid.
	 */
	@Nullable
	Map<String, Boolean> patientsExist(@Nullable Collection<String> pids);
	
	@Nullable
	PatientIndexBlobEncrypted findPatientIndexBlob();

	/**
	 * Returns only the modification time, which can be compared with a known value without
	 * transferring the whole blob.
	 */
	@Nullable
	DateTime findPatientIndexBlobModifiedOn();
	
	@Nonnull
	PatientIndexBlobEncrypted updatePatientIndexBlob(@Nonnull  PatientIndexBlobEncrypted indexBlob);
}
