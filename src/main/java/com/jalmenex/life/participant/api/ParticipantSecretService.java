/*
 * Remote EJB interface for participant secrets, addressed by a type string, a recipient and owner
 * bytes. Secrets are stored singly or in bulk, listed as pending per type or per recipient and
 * type, and removed one at a time. findByRecipientAndOwner may return null.
 * findByRecipientAndStartDate is declared non-null and returns a ParticipantSecretData limited by
 * pageSize.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.participant.dto.ParticipantSecret;
import com.jalmenex.life.participant.dto.ParticipantSecretData;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

@Remote
public interface ParticipantSecretService {

	void storeParticipantSecret(@Nonnull ParticipantSecret secret);

	void storeParticipantSecrets(@Nonnull Collection<ParticipantSecret> secrets);

	@Nonnull
	List<ParticipantSecret> getPendingParticipantSecrets(@Nonnull String type);

	@Nullable
	ParticipantSecret findByRecipientAndOwner(@Nonnull String type, @Nonnull String recipient, @Nonnull byte[] owner);

	@Nonnull
	ParticipantSecretData findByRecipientAndStartDate(@Nonnull String type, @Nonnull String recipient,
			@Nonnull DateTime startDate, int pageSize);

	@Nonnull
	List<ParticipantSecret> getParticipantSecretsByRecipientAndType(@Nonnull String recipient, @Nonnull String type);

	void removeParticipantSecret(@Nonnull ParticipantSecret secret);
}
