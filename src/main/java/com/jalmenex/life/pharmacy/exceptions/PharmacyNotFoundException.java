package com.jalmenex.life.pharmacy.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Exception to notify clients that a pharmacy could not be found by the requested id.
 */
public class PharmacyNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 2033238291083724977L;

    public PharmacyNotFoundException(String message) {
        super(message);
    }

}
