/*
 * Remote EJB interface that stores, finds, deletes and lists participant aid agencies, with
 * lookups done by pseudonym bytes. The find may return null, deletion returns a boolean, and
 * listing takes several pseudonyms plus an optional ListPage.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.participant.dto.ParticipantAidAgency;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface ParticipantAidAgencyService {

	void storeParticipantAidAgency(@Nonnull ParticipantAidAgency participantAidAgency);

	@Nullable
	ParticipantAidAgency findParticipantAidAgency(@Nonnull byte[] pseudonym);

	boolean deleteParticipantAidAgency(@Nonnull String id);

	@Nonnull
	Collection<ParticipantAidAgency> getParticipantAidAgencies(@Nonnull Collection<byte[]> pseudonyms, @Nullable ListPage listPage);
}
