package com.jalmenex.life.client;

import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A service for the aid agencies of patients.
 */
public interface AidAgencyService extends NamedService {

    /**
     * The service name.
     */
    public static final String SERVICE_NAME = "LegacyAidAgencyService";

    /**
     * Get all aid agencies.
     * 
     * @return Collection of all aid agencies.
     */
    @Nonnull
    public Collection<AidAgency> getAidAgencies();

    /**
     * Store the given aid agency for the patient identified by {@code patientId}. If patientId == null the caller is
     * expected to be the the patient.
     * 
     * @param aidAgency
     *          the {@link AidAgency} to store.
     * 
     * @param patientId
     *          CGM ID or null if the caller is the patient.
     */
    public void saveParticipantAidAgency(@Nonnull AidAgency aidAgency, @Nullable String patientId);

    /**
     * Get the given aid agency for the patient identified by {@code patientId}. If patientId == null the caller is
     * expected to be the the patient.
     * 
     * @param patientId
     *          CGM ID or null if the caller is the patient.
     * 
     * @return {@link AidAgency}, if participant aid agency is available for the patientId otherwise null.
     */
    @Nullable
    public AidAgency findParticipantAidAgency(@Nullable String patientId);

    /**
     * Delete aid agency for the patient identified by {@code patientId}. If patientId == null the caller is expected to
     * be the the patient.
     *
     * @param patientId
     *          CGM ID or null if the caller is the patient.
     * @return true if an aid agency for the patientId was found and deleted, false otherwise.
     */
    public boolean deleteParticipantAidAgency(@Nullable String patientId);

    /**
     * Indicates whether the health insurance provider requires a print of an invoice or not.
     * 
     * @param patientId
     *          CGM ID of an existing Patient.
     * @param institutionId
     *          HPI of the logged in user's practice.
     * 
     * @return null if no participant Aid Agency exists for the patient, false or true (as stored in the catalog) if a
     *         participant Aid Agency exists.
     */
    public Boolean isPrintRequired(@Nonnull String patientId, @Nonnull String institutionId);

    /**
     * Indicates whether the health insurance provider requires a print of an invoice or not. Suitable for calls with a
     * huge list of patientIds.
     *
     * @param patientIds
     *          CGM IDs of existing Patients.
     * @param institutionId
     *          HPI of the logged in user's practice.
     *
     * @return Map containing patientId as key and the print option as value: Key (CGM ID of patient), Value (false or
     *         true as stored in the catalog).
     *
     *         The patient ID will only be included in the result map if an aid agency is stored for it.
     */
    public Map<String, Boolean> getPrintOptionByPatientIds(@Nonnull List<String> patientIds, @Nonnull String institutionId);

}
