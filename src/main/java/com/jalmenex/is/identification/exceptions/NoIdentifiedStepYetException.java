/*
 * Identification exception for a case with no identified step yet, created from a forwarded
 * message.
 */
package com.jalmenex.is.identification.exceptions;

public class NoIdentifiedStepYetException extends IdentificationBaseException {

    private static final long serialVersionUID = -9205141677235347765L;

    public NoIdentifiedStepYetException(final String message) {
        super(message);
    }
}
