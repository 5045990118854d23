package com.jalmenex.life.pki.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * The Class ClaimTypeNotFoundException.
 */
public class ClaimTypeNotFoundException extends ElementNotFoundException {

    /**
     * Serialization version id.
     */
    private static final long serialVersionUID = 6285171265760944621L;

    /**
     * Instantiates a new claim type not found exception.
     *
     * @param message the message
     */
    public ClaimTypeNotFoundException(String message) {
        super(message);
    }

}
