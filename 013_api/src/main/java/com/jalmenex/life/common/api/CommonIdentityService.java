package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.SessionIdentity;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Identity service for resolving session IDs.
 */
@Remote
@AccessRestriction(rest = false)
public interface CommonIdentityService {

    /**
     * Get session identity by session UID.
     *
     * @param sessionId session UID.
     * @return session identity or {@code null}.
     */
    @Nullable SessionIdentity getIdentity(@Nonnull String sessionId);

    /**
     * Force return of identity to session cache.
     *
     * @param sessionIdentity Identity which will be returned to the cache.
     */
    void flushIdentity(@Nonnull String sessionIdentity);

    /**
     * Force return of identity to session cache.
     *
     * @param sessionIdentities Map of identifiers to resolved identities
     */
    long flushIdentities(@Nonnull Map<String, String> sessionIdentities);

}
