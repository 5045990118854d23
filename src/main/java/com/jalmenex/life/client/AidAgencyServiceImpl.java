/*
 * Links patients to aid agencies through pseudonyms instead of patient ids. A patient id is turned
 * into a pseudonym by looking up the participant secret of type "AidAgency"; a null id means the
 * caller is the patient, and the bytes stored in the shell under "eINVOICE" are used instead. The
 * pseudonym keys a ParticipantAidAgency record that stores only the agency code, and reads resolve
 * that code to a full AidAgency through the catalog service. Print-option queries work only for
 * the institution of the current session.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.catalogs.api.AidAgencyCatalogService;
import com.jalmenex.life.catalogs.dto.AidAgency;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.participant.api.ParticipantAidAgencyService;
import com.jalmenex.life.participant.dto.ParticipantAidAgency;
import com.jalmenex.life.participant.exceptions.ParticipantSecretNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The Class AidAgencyServiceImpl.
 */
public class AidAgencyServiceImpl implements AidAgencyService {

    /** Secret type used to store aid agencies for patients. */
    public static final String PARTICIPANT_SECRET_TYPE = "AidAgency";

    /**
     * Supplies the session institution, the cached participant secret service and the patient's
     * own stored pseudonym bytes.
     */
    private final LifeSdkClient shell;

    /**
     * Resolves stored aid agency codes to full catalog entries and lists all entries.
     */
    private final AidAgencyCatalogService aidAgencyCatalogService;

    /**
     * Stores, finds and deletes the per-pseudonym aid agency records.
     */
    private final ParticipantAidAgencyService participantAidAgencyService;

    /**
     * Instantiates a new aid agency service impl.
     * 
     * @param shell
     *          the shell.
     * @param aidAgencyCatalogService
     *          the catalog service.
     * @param participantAidAgencyService
     *          the service to store aid agencies.
     */
    public AidAgencyServiceImpl(LifeSdkClient shell, AidAgencyCatalogService aidAgencyCatalogService, ParticipantAidAgencyService participantAidAgencyService) {
        this.shell = shell;
        this.aidAgencyCatalogService = aidAgencyCatalogService;
        this.participantAidAgencyService = participantAidAgencyService;
    }

    /** {@inheritDoc} */
    @Override
    @Nonnull
    public Collection<AidAgency> getAidAgencies() {
        return this.aidAgencyCatalogService.getAllEntries();
    }

    /** {@inheritDoc} */
    @Override
    public void saveParticipantAidAgency(@Nonnull AidAgency aidAgency, @Nullable String patientId) {
        Preconditions.requireNotNull(aidAgency, "Parameter aidAgency must be provided.");

        // A null or empty code is rejected before any pseudonym lookup, so no secret is read for
        // invalid input.
        if (aidAgency.getCode() != null && !aidAgency.getCode().isEmpty()) {
            // Throws ParticipantSecretNotFoundException when a given patientId has no secret, so
            // nothing is stored for that patient.
            final byte[] pseudonym = getPseudonym(patientId);
            ParticipantAidAgency participantAidAgency = createParticipantAidAgency(aidAgency.getCode(), pseudonym);
            participantAidAgencyService.storeParticipantAidAgency(participantAidAgency);
        } else {
            throw new BadArgumentException("Missing aid agency code");
        }
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public AidAgency findParticipantAidAgency(@Nullable String patientId) {
        // An unknown patient fails here with an exception rather than returning null; null is
        // returned only when no record or code exists.
        final byte[] pseudonym = getPseudonym(patientId);
        ParticipantAidAgency participantAidAgency = participantAidAgencyService.findParticipantAidAgency(pseudonym);
        AidAgency aidAgency = null;
        if (participantAidAgency != null && participantAidAgency.getAidAgency() != null && !participantAidAgency.getAidAgency().isEmpty()) {
            aidAgency = aidAgencyCatalogService.findByCode(participantAidAgency.getAidAgency());
        }

        return aidAgency;
    }

    /** {@inheritDoc} */
    @Override
    public boolean deleteParticipantAidAgency(@Nullable String patientId) {
        // As in the find method, a patient without a secret throws instead of returning false.
        final byte[] pseudonym = getPseudonym(patientId);
        ParticipantAidAgency participantAidAgency = participantAidAgencyService.findParticipantAidAgency(pseudonym);
        // False means the pseudonym has no record; otherwise the result comes from the delete call
        // itself.
        if (participantAidAgency == null) {
            return false;
        }
        return participantAidAgencyService.deleteParticipantAidAgency(participantAidAgency.getId());

    }

    /** {@inheritDoc} */
    @Override
    public Boolean isPrintRequired(@Nonnull String patientId, @Nonnull String institutionId) {
        Preconditions.requireNotNull(patientId, "patientId must be provided");
        Preconditions.requireNotNull(institutionId, "institutionId must be provided");

        // The caller must name the practice it is logged in as; any other institutionId, or a
        // session without one, is rejected below.
        String practiceInstitutionId = shell.getSession().getInstitutionId();

        // only allowed for the logged in practice
        if (practiceInstitutionId != null && institutionId.equals(practiceInstitutionId)) {
            // Unlike getPseudonym, a missing secret is not an error here and gives the tri-state
            // null result.
            byte[] pseudonym = shell.getCachedParticipantSecretService().findParticipantSecret(PARTICIPANT_SECRET_TYPE, patientId);
            if (pseudonym == null) {
                // there's no participant Aid Agency stored for the patient
                return null;
            }

            ParticipantAidAgency participantAidAgency = participantAidAgencyService.findParticipantAidAgency(pseudonym);
            if (participantAidAgency != null && participantAidAgency.getAidAgency() != null && !participantAidAgency.getAidAgency().isEmpty()) {
                // If the catalog has no entry for the stored code, getPrintOption rejects the null
                // entry through Preconditions.
                return getPrintOption(aidAgencyCatalogService.findByCode(participantAidAgency.getAidAgency()));
            }
            return null;
        } else {
            throw new BadArgumentException(
                "Missing institutionId argument. This method is only to use for logged in practices.");
        }
    }

    /**
     * Gets the pseudonym.
     * 
     * @param patientId
     *          the patient id.
     * @return the pseudonym.
     */
    @Nonnull
    private byte[] getPseudonym(@Nullable String patientId) {
        byte[] pseudonym;

        // A null patientId selects the caller's own pseudonym from the shell, while any other id
        // needs a stored participant secret.
        if (patientId == null) {
            // get pseudonymous eINVOICE
            pseudonym = shell.getStoredBytes("eINVOICE");
        } else {
            pseudonym = shell.getCachedParticipantSecretService().findParticipantSecret(PARTICIPANT_SECRET_TYPE, patientId);
            if (pseudonym == null) {
                throw new ParticipantSecretNotFoundException("Participant secret not found for patient " + patientId);
            }
        }

        return pseudonym;
    }

    /**
     * Gets a map key from the given pseudonym.
     * 
     * @param pseudonym
     *          the pseudonym.
     * @return pseudonym as String.
     */
    @Nonnull
    private String toKey(@Nonnull byte[] pseudonym) {
        // Byte arrays compare by identity in a HashMap, so pseudonyms are turned into strings;
        // equal byte contents then give equal keys.
        final String pseudonymKey = Base64Utils.toUtf8String(pseudonym);
        return pseudonymKey;
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, Boolean> getPrintOptionByPatientIds(@Nonnull List<String> patientIds, @Nonnull String institutionId) {
        Preconditions.requireNotNull(patientIds, "patientIds must be provided");
        Preconditions.requireNotNull(institutionId, "institutionId must be provided");

        String practiceInstitutionId = shell.getSession().getInstitutionId();

        // only allowed for the logged in practice
        if (practiceInstitutionId != null && institutionId.equals(practiceInstitutionId)) {

            // Holds only patients that resolve to a record with a code, so patients without an aid
            // agency are left out rather than mapped to null.
            Map<String, Boolean> result = new HashMap<String, Boolean>();

            // Maps each pseudonym key back to its patient id. If two ids share a pseudonym, the
            // later id overwrites the earlier one and only it appears in the result.
            Map<String, String> pseudonymPatientIds = new HashMap<String, String>();
            List<byte[]> pseudonyms = new ArrayList<byte[]>();

            // Example: for ids A and B, where only B has a secret, A is skipped, only B's
            // pseudonym is sent, and a matching record gives {B: print flag}.
            for (String patientId : patientIds) {
                final byte[] pseudonym = shell.getCachedParticipantSecretService().findParticipantSecret(PARTICIPANT_SECRET_TYPE, patientId);
                if (pseudonym == null || pseudonym.length == 0) {
                    continue;
                }
                pseudonymPatientIds.put(toKey(pseudonym), patientId);
                pseudonyms.add(pseudonym);
            }

            // An empty pseudonym list returns the empty map without a service call.
            if (pseudonyms.isEmpty()) {
                return result;
            } else {

                // One batch call fetches all records, and the patient id for each record is
                // recovered through its pseudonym key.
                Collection<ParticipantAidAgency> participantAidAgencies = participantAidAgencyService.getParticipantAidAgencies(pseudonyms, null);

                for (ParticipantAidAgency participantAidAgency : participantAidAgencies) {
                    if (participantAidAgency == null || participantAidAgency.getAidAgency() == null || participantAidAgency.getAidAgency().isEmpty()
                        || participantAidAgency.getPseudonym() == null || participantAidAgency.getPseudonym().length == 0) {
                        continue;
                    }

                    // Skips records whose pseudonym was not part of this request.
                    String patientId = pseudonymPatientIds.get(toKey(participantAidAgency.getPseudonym()));
                    if (patientId == null) {
                        continue;
                    }

                    AidAgency aidAgency = aidAgencyCatalogService.findByCode(participantAidAgency.getAidAgency());

                    result.put(patientId, getPrintOption(aidAgency));
                }

                return result;

            }

        } else {
            throw new BadArgumentException(
                "Missing institutionId argument. This method is only to use for logged in practices.");
        }

    }

    /**
     * Get the print option.
     * 
     * @param aidAgency
     *          the aid agency.
     * @return the print option.
     */
    private Boolean getPrintOption(AidAgency aidAgency) {
        // Rejects a null catalog entry, which happens when a stored code is no longer in the
        // catalog.
        Preconditions.requireNotNull(aidAgency, "aidAgency must be provided");

        return aidAgency.isPrintRequired();
    }

    /**
     * Creates {@link ParticipantAidAgency}.
     * 
     * @param aidAgencyCode
     *          the code of the {@link AidAgency} to store.
     * @param pseudonym
     *          the pseudonym for the patient.
     * @return the ParticipantAidAgency.
     */
    private ParticipantAidAgency createParticipantAidAgency(@Nonnull String aidAgencyCode, @Nonnull byte[] pseudonym) {
        // Both arguments must be non-empty; the save method already guarantees the code, so this
        // mainly guards the pseudonym.
        Preconditions.requireNonEmpty(aidAgencyCode, "Missing AidAgency code argument");
        Preconditions.requireNonEmpty(pseudonym, "Missing pseudonym argument");

        // reuse an existing entry for the pseudonym
        ParticipantAidAgency participantAidAgency = participantAidAgencyService.findParticipantAidAgency(pseudonym);
        // An existing record for the pseudonym is reused, so a save replaces the patient's code
        // instead of adding a second record.
        if (participantAidAgency == null) {
            participantAidAgency = new ParticipantAidAgency();
            participantAidAgency.setAidAgency(aidAgencyCode);
            participantAidAgency.setPseudonym(pseudonym);
        }
        participantAidAgency.setAidAgency(aidAgencyCode);
        return participantAidAgency;

    }

    /** {@inheritDoc} */
    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

}
