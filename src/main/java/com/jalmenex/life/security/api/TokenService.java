package com.jalmenex.life.security.api;

import com.jalmenex.life.security.dto.SsoTokenType;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This service provides tokens for single sign on.
 */
@Remote
public interface TokenService {

    /**
     * Creates an auth token for the current user.
     *
     * @param lifetime  lifetime of the token in milliseconds
     * @param type      type of the token
     * @param algorithm algorithm to sign the token with
     * @param audience  audience of the token
     * @return the token
     */
    @Nonnull
    String createAuthToken(@Nullable Long lifetime, @Nullable SsoTokenType type, @Nullable String algorithm,
                           @Nullable String audience);
}
