/*
 * Both constructors pass the message and the optional cause unchanged to RollbackRuntimeException;
 * this class adds no state of its own.
 */
package com.jalmenex.life.common.exceptions;

public class ValidationException extends RollbackRuntimeException {
    private static final long serialVersionUID = -2391845069125307706L;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
