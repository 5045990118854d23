package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.ParticipantTodo;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface PatientService extends NamedService {
    String SERVICE_NAME = "LegacyPatientService";

    /**
     * Liefert den classification key eines Teilnehmers für den angemeldeten Teilnehmer.
     *
     * @param ownerId Teilnehmerid für den der classification key berechnet werden soll
     * @return classification key des {@code ownerId}s für den angemeldeten Teilnehmer
     */
    byte[] calculateClassificationKey(String ownerId) throws GeneralSecurityException;

    /**
     * Rights a caller can request in a grant; grantAccess in PatientServiceImpl turns set
     * membership of these constants into pseudonym secrets and medical-data access flags.
     */
    enum AccessRight2 {
        PSEUDONYMS,
        MDO_CLASSIFICATION,
        MDO_INSERT,
        MDO_READ;


        /**
         * Returns a fresh array, so a caller may change its elements without affecting other
         * callers.
         */
        public static AccessRight2[] copyValues() {
            return values().clone();
        }

        /**
         * Enum.valueOf matches the exact constant name and throws IllegalArgumentException for an
         * unknown name and NullPointerException for null.
         */
        public static AccessRight2 fromName(String name) {
            return valueOf(AccessRight2.class, name);
        }
    }


    void processTodos();


    ParticipantTodo createPseudonymAccessTodo(@Nonnull String reci, @Nonnull String pati);


    void createPseudonymAccess(String participantId);


    void grantAccess(
            @Nonnull Collection<String> institutionIds,
            @Nonnull Set<AccessRight2> accessRights,
            DateTime validFrom,
            DateTime validUntil,
            boolean onlyCreateAbstractContacts,
            boolean accessRightsGroups
    );

    @Nullable
    byte[] findPatientPseudonym(@Nonnull String ownerParticipantId);


    Collection<ParticipantTodo> createRestoreRightsTodos(
            Collection<String> recipients,
            String deletedParticipant,
            DateTime deletionTimestamp);
}
