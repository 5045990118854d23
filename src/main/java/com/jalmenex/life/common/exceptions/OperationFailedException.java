/*
 * ServiceException subtype for a failed operation, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class OperationFailedException extends ServiceException {
    private static final long serialVersionUID = -877103426535800063L;

    public OperationFailedException(String message) {
        super(message);
    }

    public OperationFailedException(Throwable cause) {
        super(cause);
    }

    public OperationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
