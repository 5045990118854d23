/*
 * Subclass of ElementNotFoundException whose one constructor only forwards its message argument to
 * the superclass constructor.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AppointmentTypeNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 6891302998952939582L;

    public AppointmentTypeNotFoundException(String message) {
        super(message);
    }

}
