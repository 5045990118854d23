/*
 * Remote EJB contract for creating, reading, updating and deleting participant profiles, which
 * travel only in their encrypted form.
 */
package com.jalmenex.life.participantprofile.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.participantprofile.dto.ParticipantProfileEncrypted;
import com.jalmenex.life.participantprofile.dto.ParticipantProfileType;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * As a remote EJB interface, calls may cross JVMs, so arguments and results are passed by value.
 */
@Remote
@NonXA
public interface ParticipantProfileService
{
	@Nonnull
	String getVersion();

	@Nonnull
	String create(@Nonnull ParticipantProfileEncrypted profile);

	void delete(@Nonnull String id);

	@Nonnull
	Collection<ParticipantProfileEncrypted> getByType(@Nonnull ParticipantProfileType type, @Nullable Collection<String> ids);

	/**
	 * May return null, so callers must check the result before using it.
	 */
	@Nullable
	ParticipantProfileEncrypted findById(@Nonnull String id);

	void update(@Nonnull ParticipantProfileEncrypted profile);
}
