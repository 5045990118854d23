/*
 * ElementNotFoundException subtype; the single constructor hands its message straight to the
 * parent, and it has no other behaviour.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PhysicianNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = 939846781839719332L;

    public PhysicianNotFoundException(String message) {
        super(message);
    }
}
