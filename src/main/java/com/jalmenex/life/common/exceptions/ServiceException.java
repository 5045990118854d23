package com.jalmenex.life.common.exceptions;

/**
 * Exception that occurred during service execution; a {@link com.jalmenex.life.restclient.ServiceException}
 * of the common exceptions.
 */
public class ServiceException extends com.jalmenex.life.restclient.ServiceException {
    private static final long serialVersionUID = 5384162710529331264L;

    public ServiceException(String message) {
        super(UNKNOWN, message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
