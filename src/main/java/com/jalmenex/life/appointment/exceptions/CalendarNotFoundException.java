/*
 * Adds no fields or logic to ElementNotFoundException; the message given to the constructor is
 * passed directly to the parent.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class CalendarNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -6312508080433065090L;

    public CalendarNotFoundException(String message) {
        super(message);
    }

}
