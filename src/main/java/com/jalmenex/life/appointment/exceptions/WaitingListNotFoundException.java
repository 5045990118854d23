/*
 * Adds nothing to ElementNotFoundException beyond a constructor that forwards its message argument
 * to the parent class.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class WaitingListNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 6867562551892160905L;

    public WaitingListNotFoundException(String message) {
        super(message);
    }
}
