/*
 * ElementNotFoundException subtype with a single constructor that passes the given message
 * straight up to the parent class.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AppointmentNotFoundException extends ElementNotFoundException{

    private static final long serialVersionUID = -3806727002796914115L;

    public AppointmentNotFoundException(String message) {
        super(message);
    }
}
