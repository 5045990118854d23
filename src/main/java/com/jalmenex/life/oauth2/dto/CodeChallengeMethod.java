package com.jalmenex.life.oauth2.dto;

/**
 * OAuth 2.0 defined PKCE code challenge methods.
 */
public enum CodeChallengeMethod {
  S256, plain;

  /**
   * Try to create a CodeChallengeMethod instance from a string with the given value.
   * 
   * Do not throw an exception if the string value does not have a valid CodeChallengeMethod value or is null. Return
   * null in that cases instead.
   * 
   * @param value the string representation of the enum value to be used
   * @return the corresponding enum value, or null if the value is not valid or null
   */
  public static CodeChallengeMethod valueOfUnsafe(String value) {
    CodeChallengeMethod challengeMethod;

    try {
      challengeMethod = valueOf(value);
    } catch (IllegalArgumentException|NullPointerException e) {
      challengeMethod = null;
    }

    return challengeMethod;
  }
}
