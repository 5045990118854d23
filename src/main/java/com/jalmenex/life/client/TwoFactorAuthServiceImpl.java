/*
 * Delegates two-factor settings operations to the remote security API after null checks on
 * required ids and codes. Activation can first re-authenticate the session user with a password to
 * obtain a token. After a successful activation, it removes the "requiresTwoFactorAuth" role from
 * the session and then resynchronises the profile. Any exception during activation leaves the
 * session roles and profile untouched.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TwoFactorAuthServiceImpl
    implements TwoFactorAuthService {

  protected final com.jalmenex.life.security.api.TwoFactorAuthService twoFactorAuthService;
  protected final LifeSdkClient shell;

  public TwoFactorAuthServiceImpl(com.jalmenex.life.security.api.TwoFactorAuthService twoFactorAuthService,
                                  LifeSdkClient shell) {
    this.twoFactorAuthService = twoFactorAuthService;
    this.shell = shell;
  }

  @Override
  public TwoFactorAuthSetting initializeSecondFactorSetting(@Nonnull TwoFactorAuthSetting twoFactorAuthSetting) {
    Preconditions.requireNotNull(twoFactorAuthSetting, "TwoFactorAuthSetting must be provided.");
    return twoFactorAuthService.initializeSecondFactorSetting(twoFactorAuthSetting);
  }

  @Nonnull
  @Override
  public Collection<TwoFactorAuthSetting> findSettings() {
    return twoFactorAuthService.findSettings();
  }

  @Nonnull
  @Override
  public Collection<TwoFactorAuthSetting> findSettingsByCgmId(String cgmId) {
    return twoFactorAuthService.findSettingsByCgmId(cgmId);
  }

  @Override
  public TwoFactorAuthSetting verifySecondFactorSetting(@Nonnull String twoFactorAuthSettingId,
                                                        @Nonnull String code,
                                                        @Nullable String authenticatorTypeCode) {
    Preconditions.requireNotNull(twoFactorAuthSettingId, "The twoFactorAuthSettingId must be provided.");
    Preconditions.requireNotNull(code, "The code must be provided.");
    return twoFactorAuthService.verifySecondFactorSetting(twoFactorAuthSettingId,
          code, authenticatorTypeCode);
  }

  @Override
  public void activateSecondFactorSetting(@Nonnull String twoFactorAuthSettingId,
                                          @Nullable String password) throws AuthenticationException {
    Preconditions.requireNotNull(twoFactorAuthSettingId, "The twoFactorAuthSettingId must be provided.");
    AuthToken tpAuthToken = null;
    // Without a password no login is performed and a null token is passed on.
    if (password != null) {
      LoginState session = this.shell.getSession();
      // The claim is rebuilt from the session's login claim and claim type, so the password must
      // belong to the logged-in account.
      CredentialClaim claim = CredentialClaim.create(session.getClaim(), password,
              session.getClaimType());
      tpAuthToken = this.shell.createLoginService().createAuthKey(claim).getToken();
    }
    twoFactorAuthService.activateSecondFactorSetting(twoFactorAuthSettingId, tpAuthToken, null);
    if (this.shell.getSession().getRoles() != null) {
      // Roles are copied into a new set before removal, and the set is stored back on the session;
      // null roles are left as they are.
      Set< String > newRoles = new HashSet< String >(this.shell.getSession().getRoles());
      newRoles.remove("requiresTwoFactorAuth");
      this.shell.getSession().setRoles(newRoles);
    }
    // Runs only after activation succeeds; ProfileSync logs its own load and update failures
    // instead of throwing.
    ProfileSync.syncProfile(this.shell);
  }

  @Override
  public void deleteSecondFactorSetting(@Nonnull String twoFactorAuthSettingId) {
    Preconditions.requireNotNull(twoFactorAuthSettingId, "The twoFactorAuthSettingId must be provided.");
    twoFactorAuthService.deleteSecondFactorSetting(twoFactorAuthSettingId);
  }

  @Override
  public String getServiceName(){
    return SERVICE_NAME;
  }
}
