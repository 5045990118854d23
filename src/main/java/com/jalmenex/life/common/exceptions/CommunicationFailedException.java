/*
 * ServiceException subtype for failed communication, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class CommunicationFailedException extends ServiceException {
    private static final long serialVersionUID = -877103426535800063L;

    public CommunicationFailedException(String message) {
        super(message);
    }

    public CommunicationFailedException(Throwable cause) {
        super(cause);
    }

    public CommunicationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
