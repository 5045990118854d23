/*
 * Subclass of ElementNotFoundException that only forwards a message to the parent constructor and
 * adds nothing else.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PaymentDetailsNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 4270745305227925907L;

    public PaymentDetailsNotFoundException(String message) {
        super(message);
    }
}
