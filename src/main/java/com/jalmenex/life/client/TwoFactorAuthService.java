package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service to handling two factor authentication
 */
public interface TwoFactorAuthService extends NamedService {

  public static final String SERVICE_NAME = "LegacyTwoFactorAuthService";

  /**
   * Initializes a second factor setting
   * @param twoFactorAuthSetting two factor auth data object
   * @return Two Factor Auth entity
   */
  TwoFactorAuthSetting initializeSecondFactorSetting(@Nonnull TwoFactorAuthSetting twoFactorAuthSetting);

  /**
   * finds two factor configurations for current user
   * @return two factor configurations for current user
   */
  @Nullable
  Collection<TwoFactorAuthSetting> findSettings();

  /**
   * finds two factor configurations for the given user
   * @return two factor configurations for the given user
   */
  @Nullable
  Collection<TwoFactorAuthSetting> findSettingsByCgmId(String cgmId);

  /**
   * Verifies the second factor setting
   * @param twoFactorId id of the second factor setting
   * @param idOfAuthenticatorToVerify verification code
   * @param autheticatorTypeCode code for the authenticator type
   * @return the verified setting
   */
  TwoFactorAuthSetting verifySecondFactorSetting(@Nonnull String twoFactorId,
                                            @Nonnull String idOfAuthenticatorToVerify,
                                            @Nullable String autheticatorTypeCode);

  /**
   * Activates the second factor setting.
   * @param twoFactorAuthSettingId Setting id
   * @param password Password
   */
  void activateSecondFactorSetting(@Nonnull String twoFactorAuthSettingId,
                                   @Nullable String password) throws AuthenticationException;

  /**
   * Deletes an existing second factor setting.
   * @param twoFactorAuthSettingId second factor setting id
   */
  void deleteSecondFactorSetting(@Nonnull String twoFactorAuthSettingId);

}
