package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This Exception will be thrown when the patient profile does not exist. At certain operations, Patient profile does
 * exist. However, some of Institution operations, such as chats or offline Virtual Practice cases, do require a profile.
 */
public class ParticipantProfileNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -959382844027880184L;

	/**
     * Constructor
     *
     * @param message the message of this exception
     */
    public ParticipantProfileNotFoundException(final String message) {
        super(message);
    }

}
