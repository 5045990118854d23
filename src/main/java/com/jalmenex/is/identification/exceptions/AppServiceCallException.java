/*
 * Signals a failed app service call and passes its message to the identification base exception.
 */
package com.jalmenex.is.identification.exceptions;

public class AppServiceCallException extends IdentificationBaseException {

    public AppServiceCallException(String message) {
        super(message);
    }
}
