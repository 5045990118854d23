/*
 * ElementNotFoundException subtype carrying only the message passed to its constructor, which
 * forwards it to super.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class TimeSlotGroupNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = 3076913799753460329L;

    public TimeSlotGroupNotFoundException(String message) {
        super(message);
    }
}
