package com.jalmenex.life.pki.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * The Class CredentialTypeNotFoundException.
 */
public class CredentialTypeNotFoundException extends ElementNotFoundException {

    /**
     * Serialization id.
     */
    private static final long serialVersionUID = 1375186972498834790L;

    /**
     * Instantiates a new credential type not found exception.
     *
     * @param message the message
     */
    public CredentialTypeNotFoundException(String message) {
        super(message);
    }

}
