package com.jalmenex.life.oauth2.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.oauth2.dto.internal.AuthTokenResult;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

/**
 * Remote interface of an service class to get a OAuth 2.0 access token.
 */
@Remote
@NonXA
@AccessRestriction(rest = false)
public interface AuthTokenService {

    /**
     * Creates an OAuth 2.0 access token for the client application for the given authorization code.
     *
     * @param code
     *            authorization code, must not be <code>null</code>
     * @return access token result
     */
    @Nonnull
    AuthTokenResult getToken(@Nonnull String code);

}
