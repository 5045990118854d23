package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This Exception will be thrown when the participant secret does not exist.
 */
public class ParticipantSecretNotFoundException extends ElementNotFoundException {
	
	private static final long serialVersionUID = -629030722539715014L;

	/**
     * Constructor
     *
     * @param message the message of this exception
     */
    public ParticipantSecretNotFoundException(final String message) {
        super(message);
    }

}
