/*
 * Identification exception used when no PKV information is found; its constructor forwards the
 * message.
 */
package com.jalmenex.is.identification.exceptions;

public class NoPkvInformationFoundException extends IdentificationBaseException {

    private static final long serialVersionUID = -9205141632433257765L;

    public NoPkvInformationFoundException(final String message) {
        super(message);
    }
}
