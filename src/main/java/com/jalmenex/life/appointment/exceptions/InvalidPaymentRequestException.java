/*
 * Extends ElementNotFoundException without extra state; its one constructor takes a message and
 * forwards it to the superclass.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InvalidPaymentRequestException extends ElementNotFoundException {

    private static final long serialVersionUID = -8088558626132595805L;

    public InvalidPaymentRequestException(String message) {
        super(message);
    }
}
