/*
 * Extends ElementNotFoundException with one message-only constructor that calls the parent
 * constructor with that message.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class TimeLockSequenceNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 4448827823059924310L;

    public TimeLockSequenceNotFoundException(String message) {
        super(message);
    }
}
