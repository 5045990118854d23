/*
 * ElementNotFoundException subtype with one constructor, which passes its message argument through
 * to the parent unchanged.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class LocationNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -8962067169802950189L;

    public LocationNotFoundException(String message) {
        super(message);
    }
}
