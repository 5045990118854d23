/*
 * Signals that requested user data is unavailable; as an ElementNotFoundException it passes its
 * message and cause straight to its parent.
 */
package com.jalmenex.life.oauth2.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class UserDataNotAvailableException extends ElementNotFoundException {

    private static final long serialVersionUID = -5788809428780311528L;

    public UserDataNotAvailableException(String message) {
        super(message);
    }

    public UserDataNotAvailableException(Throwable e) {
        super(e);
    }

    public UserDataNotAvailableException(String message, Throwable e) {
        super(message, e);
    }

}
