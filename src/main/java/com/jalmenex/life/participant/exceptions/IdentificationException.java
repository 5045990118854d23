package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.ServiceException;

/**
 * General Exception that will be thrown at any failures / incoherence related to the identification of the patient
 */
public class IdentificationException extends ServiceException {

	private static final long serialVersionUID = -4008593474466871036L;

	/**
     * Constructor
     *
     * @param message the message of this exception
     * @param cause   the cause of this exception
     */
    public IdentificationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor
     *
     * @param message the message of this exception
     */
    public IdentificationException(final String message) {
        super(message);
    }

}
