package com.jalmenex.life.pki.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Exception to notify clients that a participant could not be found by the requested id.
 */
public class ParticipantNotFoundException extends ElementNotFoundException {

    /**
     * Serialization version id.
     */
    private static final long serialVersionUID = 1852812304868489720L;

    /**
     * Instantiates a new participant not found exception.
     *
     * @param message the message
     */
    public ParticipantNotFoundException(String message) {
        super(message);
    }

}
