/*
 * Remote EJB contract for session identities: look one up or flush it by auth token, flush those
 * matching an attribute map and return a count, and obtain an anonymous or derived JWT.
 */
package com.jalmenex.life.common.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.SessionIdentity;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@AccessRestriction(rest = false)
public interface CommonIdentityService {

    @Nullable
    SessionIdentity getIdentity(@Nonnull String authToken);

    void flushIdentity(@Nonnull String authToken);

    long flushIdentities(@Nonnull Map<String, String> attributes);

    String getAnonymousJWT();

    String createJWT(@Nonnull String originalToken, int minutes);
}
