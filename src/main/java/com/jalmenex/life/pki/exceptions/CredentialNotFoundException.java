package com.jalmenex.life.pki.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Exception to notify clients that a credential could not be found by the requested id.
 */
public class CredentialNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 2849905329664850305L;

    public CredentialNotFoundException(String message) {
        super(message);
    }
}
