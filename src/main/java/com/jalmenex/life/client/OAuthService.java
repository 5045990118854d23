package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.oauth2.dto.AuthCodeResult;
import com.jalmenex.life.oauth2.dto.OpenIdUserInfo;
import com.jalmenex.life.oauth2.dto.Scope;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service to read and change properties around {@code authorization codes} used by {@code OAuth} and
 * {@code OpenID Connect}.
 */
public interface OAuthService extends NamedService {

  /**
   * The well-known name of the {@code OAuth Service}.
   */
  String SERVICE_NAME = "LegacyOAuthService";

  /**
   * Returns the client's currently granted scopes.
   *
   * @param clientId the client's id
   * @return set of scopes.
   */
  Set<Scope> getGrantedScopes(@Nonnull final String clientId);

  /**
   * Changes the scopes granted to the client.
   *
   * @param clientId       the client's id
   * @param scopesToRevoke set of scopes that should be revoked
   * @param scopesToGrant  set of scopes that should be granted
   */
  void setGrantedScopes(@Nonnull final String clientId,
                        @Nullable final Set<Scope> scopesToRevoke,
                        @Nonnull final Set<Scope> scopesToGrant);

  /**
   * Obtains an {@link AuthCodeResult} for the client and the requested scopes.
   *
   * @param clientId     the client's ID
   * @param scopes       the requested {@code Authorization Scopes}
   * @param data         additional data for the user that is mapped to the created code
   * @param requestState The state that was part of the request
   * @return an {@link AuthCodeResult}
   */
  AuthCodeResult getOpenIdAuthorizationCode(@Nonnull final String clientId,
                                            @Nonnull final Set<Scope> scopes,
                                            @Nullable final OpenIdUserInfo data,
                                            @Nullable final String requestState);

  /**
   * Obtains an {@link AuthCodeResult} for the client and the requested scopes.
   *
   * @param clientId     the client's ID
   * @param scopes       the requested {@code Authorization Scopes}
   * @param data         additional data for the user that is mapped to the created code
   * @param requestState The state that was part of the request
   * @param requestNonce The nonce that was part of the request
   * @return an {@link AuthCodeResult}
   */
  AuthCodeResult getOpenIdAuthorizationCode(@Nonnull final String clientId,
                                            @Nonnull final Set<Scope> scopes,
                                            @Nullable final OpenIdUserInfo data,
                                            @Nullable final String requestState,
                                            @Nullable final String requestNonce);

}
