/*
 * Declares an unchecked-or-checked-as-ServiceException not-found error that hands its message
 * straight to the identification base class.
 */
package com.jalmenex.is.identification.exceptions;

public class IdentificationEntityNotFoundException extends IdentificationException {
    private static final long serialVersionUID = -6518122287524618603L;

    public IdentificationEntityNotFoundException(String msg) {
        super(msg);
    }
}
