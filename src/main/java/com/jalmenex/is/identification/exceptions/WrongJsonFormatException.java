/*
 * Identification exception for JSON in an unexpected format, built from a forwarded message.
 */
package com.jalmenex.is.identification.exceptions;

public class WrongJsonFormatException extends IdentificationBaseException {

    private static final long serialVersionUID = -9205152377235347765L;

    public WrongJsonFormatException(final String message) {
        super(message);
    }

}
