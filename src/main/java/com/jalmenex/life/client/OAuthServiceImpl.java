/*
 * Puts argument checks in front of an AuthCodeService and forwards each call to it. Null clientIds
 * and null scope sets are rejected before any delegate call. A null revoke set becomes an empty
 * set. The four-argument authorization code request funnels into the five-argument form, so both
 * share one set of checks and one delegate call.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.oauth2.api.AuthCodeService;
import com.jalmenex.life.oauth2.dto.AuthCodeResult;
import com.jalmenex.life.oauth2.dto.OpenIdUserInfo;
import com.jalmenex.life.oauth2.dto.Scope;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Implementation class of the {@code OAuth Service}. This class only contains sanity checks for all service
 * methods, the actual implementation will be delegated to {@link AuthCodeService}.
 */
public class OAuthServiceImpl implements OAuthService {

  private final AuthCodeService authCodeService;

  /**
   * Package private constructor.
   *
   * @param authCodeService the wrapped actual implementation service.
   */
  OAuthServiceImpl(final AuthCodeService authCodeService) {
    // The delegate is not null-checked here, so a null one only fails on the first service call.
    this.authCodeService = authCodeService;
  }

  @Override
  public Set<Scope> getGrantedScopes(@Nonnull final String clientId) {
    Preconditions.requireNotNull(clientId, "The clientId should not be null");
    return this.authCodeService.getGrantedScopes(clientId);
  }

  @Override
  public void setGrantedScopes(@Nonnull final String clientId,
                               @Nullable final Set<Scope> scopesToRevoke,
                               @Nonnull final Set<Scope> scopesToGrant) {
    Preconditions.requireNotNull(clientId, "The clientId should not be null");
    Preconditions.requireNotNull(scopesToGrant, "The grantedScopes should not be null");

    // Normalizing a null revoke set to an empty set means the delegate never receives null for it.
    this.authCodeService.setGrantedScopes(clientId, scopesToRevoke == null ? Collections.<Scope>emptySet() : scopesToRevoke, scopesToGrant);
  }

  @Override
  public AuthCodeResult getOpenIdAuthorizationCode(@Nonnull final String clientId,
                                                   @Nonnull final Set<Scope> scopes,
                                                   @Nullable final OpenIdUserInfo userInfo,
                                                   @Nullable final String requestState) {

    // Passing a null nonce keeps a single code path and a single set of checks for both overloads.
    return getOpenIdAuthorizationCode(clientId, scopes, userInfo, requestState, null);
  }

  @Override
  public AuthCodeResult getOpenIdAuthorizationCode(@Nonnull final String clientId,
                                                   @Nonnull final Set<Scope> scopes,
                                                   @Nullable final OpenIdUserInfo userInfo,
                                                   @Nullable final String requestState,
                                                   @Nullable final String requestNonce) {

    Preconditions.requireNotNull(clientId, "The clientId should not be null");
    Preconditions.requireNotNull(scopes, "The grantedScopes should not be null");

    // The delegate gets requestNonce before requestState, the reverse of this method's own
    // parameter order, so keep that order when editing the call.
    return this.authCodeService.getOpenIdAuthorizationCode(clientId, scopes, userInfo, requestNonce, requestState);
  }

  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }
}
