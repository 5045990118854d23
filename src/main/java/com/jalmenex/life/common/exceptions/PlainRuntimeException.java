/*
 * Unchecked exception with no EJB annotation of its own, built from a message with or without a
 * cause.
 */
package com.jalmenex.life.common.exceptions;

public class PlainRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -8818625027557258896L;

    public PlainRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlainRuntimeException(String message) {
        super(message);
    }
}
