/*
 * DeveloperException for a result that is too large, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class ResultToLargeException extends DeveloperException {
    private static final long serialVersionUID = 6456969394767137866L;

    public ResultToLargeException(String message) {
        super(message);
    }

    public ResultToLargeException(Throwable cause) {
        super(cause);
    }

    public ResultToLargeException(String message, Throwable cause) {
        super(message, cause);
    }
}
