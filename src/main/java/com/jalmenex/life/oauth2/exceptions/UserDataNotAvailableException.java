/*
 * Signals that requested user data could not be found; each constructor passes its message and
 * cause straight to ElementNotFoundException, so callers can catch it as that parent type.
 */
package com.jalmenex.life.oauth2.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class UserDataNotAvailableException extends ElementNotFoundException {
  private static final long serialVersionUID = -5788809428780311528L;

  public UserDataNotAvailableException(String message) {
    super(message);
  }

  public UserDataNotAvailableException(Throwable cause) {
    super(cause);
  }

  public UserDataNotAvailableException(String message, Throwable cause) {
    super(message, cause);
  }
}
