/*
 * DeveloperException for an invalid state; its message-and-cause constructors use
 * BaseException.formatMessage through RollbackRuntimeException.
 */
package com.jalmenex.life.common.exceptions;

public class BadStateException extends DeveloperException {
    private static final long serialVersionUID = 4822988890053064882L;

    public BadStateException(String message) {
        super(message);
    }

    public BadStateException(Throwable cause) {
        super(cause);
    }

    public BadStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
