/*
 * Identification exception for API errors, built from one message passed to the base class.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentificationApiException extends IdentificationBaseException {

    public IdentificationApiException(String message) {
        super(message);
    }
}
