package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * The Todo for the Custodian provided was not found.
 */
public class TodoNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -7680718431886118704L;

	/**
     * Constructor
     *
     * @param message the message of this exception
     */
    public TodoNotFoundException(final String message) {
        super(message);
    }

}
