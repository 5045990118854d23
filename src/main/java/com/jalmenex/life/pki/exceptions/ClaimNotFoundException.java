package com.jalmenex.life.pki.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * The Class ClaimNotFoundException.
 */
public class ClaimNotFoundException extends ElementNotFoundException {

    /**
     * Serialization version number.
     */
    private static final long serialVersionUID = -8539341720279067140L;

    /**
     * Instantiates a new claim not found exception.
     *
     * @param message the message
     */
    public ClaimNotFoundException(String message) {
        super(message);
    }

}
