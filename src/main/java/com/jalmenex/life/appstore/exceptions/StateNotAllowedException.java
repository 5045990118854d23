/*
 * AccessDeniedException subtype for a state that isn't allowed; the message passes straight to the
 * parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.AccessDeniedException;

public class StateNotAllowedException extends AccessDeniedException {

    private static final long serialVersionUID = -5178732928157899950L;

    public StateNotAllowedException(String message) {
        super(message);
    }

}
