package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.pki.api.ParticipantService;

import javax.annotation.Nonnull;

/**
 * A participant service that caches results in-memory.
 * 
 */
public interface CachedParticipantService extends NamedService, ParticipantService {

    /**
     * The service name.
     */
    public static final String SERVICE_NAME = "LegacyCachedParticipantService";

    /**
     * Removes the participant from the cache.
     * 
     * 
     * @param id
     *          the id.
     */
    public void removeParticipantFromCache(@Nonnull String id);

}
