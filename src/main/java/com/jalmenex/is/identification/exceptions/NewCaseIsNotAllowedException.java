/*
 * Identification exception for refusing a new case, built from a single message.
 */
package com.jalmenex.is.identification.exceptions;

public class NewCaseIsNotAllowedException extends IdentificationBaseException {

    public NewCaseIsNotAllowedException(String message) {
        super(message);
    }
}
