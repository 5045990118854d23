package com.jalmenex.life.oauth2.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.oauth2.dto.AuthCodeResult;
import com.jalmenex.life.oauth2.dto.CodeChallengeMethod;
import com.jalmenex.life.oauth2.dto.OpenIdUserInfo;
import com.jalmenex.life.oauth2.dto.Scope;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Remote interface of an service class to get a OAuth 2.0 authorization code.
 */
@Remote
@NonXA
public interface AuthCodeService {

    /**
     * Obtains granted scopes for the application identified by given client ID and the current patient.
     * <p>
     * A non-empty result means that an OAuth 2.0 authorization code was already granted by the current patient against
     * the client application (for required and / or optional scopes).
     * </p>
     *
     * @param client
     *            client ID, must not be <code>null</code>
     * @return granted scopes
     */
    @Nonnull
    Set<Scope> getGrantedScopes(@Nonnull String client);

    /**
     * Updates scopes of an OAuth 2.0 authorization code with given optional scopes. If no authorization code exists,
     * nothing happens.
     *
     * @param client
     *            client ID, must not be <code>null</code>
     * @param requiredScopes
     *            required scopes, must not be <code>null</code>
     * @param optionalScopes
     *            optional scopes, <code>null</code> means no optional scopes
     */
    void setGrantedScopes(@Nonnull String client, @Nonnull Set<Scope> requiredScopes,
            @Nullable Set<Scope> optionalScopes);

    /**
     * Creates an OAuth 2.0 authorization code for the client application identified by given client ID and returns
     * it together with the client application ID. If the same authorization code has existed before, this method will
     * return it again without creating a new authorization code.
     *
     * @param client
     *            client ID, must not be <code>null</code>
     * @param userData
     *            patient data, <code>null</code> means the authenticated patient
     * @return authorization code result
     */
    @Nonnull
    AuthCodeResult getAuthorizationCode(@Nonnull String client, @Nullable OpenIdUserInfo userData);

    /**
     * Creates an OpenID authorization code for the client application identified by given client ID and returns
     * it together with the client application ID. If the same authorization code has existed before, this method will
     * return it again without creating a new authorization code.
     *
     * @param client
     *            client ID, must not be <code>null</code>
     * @param scopes
     *            optional scopes, might be empty, must not be <code>null</code>
     * @param user
     *            user data of a patient, <code>null</code> means the authenticated patient
     * @param nonce
     *            nonce value, used to associate an authorization code with an ID token
     * @param state
     *            state parameter to be returned unchanged with the OAuth response
     * @return authorization code result
     */
    @Nonnull
    AuthCodeResult getOpenIdAuthorizationCode(@Nonnull String client, @Nonnull Set<Scope> scopes,
            @Nullable OpenIdUserInfo user, @Nullable String nonce, @Nullable String state);

    /**
     * Creates an ALVI OAuth 2.0 authorization code for the client application identified by given client ID and
     * returns it together with the client application ID. If the same authorization code has existed before,
     * this method will return it again without creating a new authorization code.
     *
     * @param client
     *            client ID, must not be <code>null</code>
     * @param requiredScopes
     *            required scopes, must not be <code>null</code>
     * @param appId
     *            software ID of CGM LIFE Portal web application, must not be <code>null</code>
     * @param codeChallengeMethod
     *            code challenge method for PKCE, might be <code>null</code>
     * @param codeChallenge
     *            code challenge for PKCE, might be <code>null</code>
     * @return authorization code result
     */
    @AccessRestriction(rest = false)
    @Nonnull
    AuthCodeResult getAlviAuthorizationCode(@Nonnull String client, @Nonnull Set<Scope> requiredScopes,
            @Nonnull String appId, @Nullable CodeChallengeMethod codeChallengeMethod, @Nullable String codeChallenge);

}
