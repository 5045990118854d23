package com.jalmenex.life.pki.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.PublicCredential;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * The Interface ParticipantService.
 */
@Remote
public interface ParticipantService {

    /**
     * Gets the participant.
     *
     * @param id the participant id
     * @return the participant
     */
    @Nonnull
    @NonXA
    Participant getParticipant(String id);

    /**
     * Creates the participant.
     *
     * @param participant the participant
     * @return the id of the created participant
     */
    @Nonnull
    String create(Participant participant);

    /**
     * Gets the participants.
     *
     * @param ids the participant ids
     * @return the participants
     */
    @NonXA
    Collection<Participant> getParticipants(Collection<String> ids);

    /**
     * Finds the existing participants.
     *
     * @param ids the participant ids
     * @return the participants found
     */
    @NonXA
    Collection<Participant> findParticipants(Collection<String> ids);

    /**
     * Gets the public credential of a participant.
     *
     * @param id the participant id
     * @return the public credential
     */
    @NonXA
    PublicCredential getCredential(String id);
}
