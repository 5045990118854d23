/*
 * Rolled-back runtime exception for an overloaded system, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class SystemOverloadException extends RollbackRuntimeException {
    private static final long serialVersionUID = 8254186014570316322L;

    public SystemOverloadException(String message) {
        super(message);
    }

    public SystemOverloadException(Throwable cause) {
        super(cause);
    }

    public SystemOverloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
