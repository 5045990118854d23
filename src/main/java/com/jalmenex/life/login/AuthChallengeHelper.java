package com.jalmenex.life.login;

import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.dto.AuthToken;

import javax.annotation.Nonnull;

/**
 * Helper methods to request auth challenges.
 */
public class AuthChallengeHelper {

  /**
   * Requests an extended auth challenge.
   *
   * @param userName The user name
   * @param tenantId The tenant id
   * @param authenticationService The AuthenticationService instance
   * @return Returns the auth challenge
   */
  public static AuthToken requestAuthChallenge(@Nonnull final String userName, @Nonnull final String tenantId, @Nonnull final AuthenticationService authenticationService) {
    return authenticationService.requestChallengeExtended(userName, tenantId, 1);
  }

}
