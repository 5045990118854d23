package com.jalmenex.life.analysis.api;

import com.jalmenex.life.analysis.dto.MedicalData;
import com.jalmenex.life.analysis.dto.Participant;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Service to import/migrate data from external sources.
 */

@Remote
public interface DataAnalysisService {

    /**
     * Creates the given set of participants.
     * 
     * @param participants participants to be created
     * @return {@link Map} the participantIms with a boolean flag indicating whether the participant was new (true) or already existing (false)
     */
    @Nonnull
    Map<String, Boolean> createParticipants(@Nonnull Collection<Participant> participants);

    /**
     * Creates the given set of {@link MedicalData} entries.
     * 
     * @param medicalDataEntries entries to be created
     * @return Collection of {@link MedicalData} which were created.
     */
    @Nonnull
    Collection<MedicalData> createMedicalDatas(@Nonnull Collection<MedicalData> medicalDataEntries);

    /**
     * Deletes the given set of {@link MedicalData} entries.
     * 
     * @param medicalDataEntries entries to be deleted
     */
    void deleteMedicalDatas(@Nonnull Collection<MedicalData> medicalDataEntries);

    /**
     * Returns current version of Application
     * @return current version of Application; never null; "0" if there is no
     *         release.
     */
    @Nonnull
    String getVersion();

    /**
     * Searches for tenants which have entries for participants of the given customer.
     * 
     * @param customerIm id of customer
     * @return true if tenant entries were found, false otherwise.
     */
    boolean hasTenantsDefined(@Nonnull String customerIm);

    /**
     * Searches for entries with the given type for participant with given id.
     * 
     * @param participantId id of the participant
     * @param type type of entry
     * @return true if entries were found, false otherwise.
     */
    boolean hasEntryOfType(@Nonnull String participantId, @Nonnull String type);
}
