/*
 * Identification exception for missing verified person data; its constructor forwards the given
 * message.
 */
package com.jalmenex.is.identification.exceptions;

public class NoVerifiedPersonDataException extends IdentificationBaseException {

    private static final long serialVersionUID = -9205156377235347765L;

    public NoVerifiedPersonDataException(final String message) {
        super(message);
    }

}
