package com.jalmenex.life.common.exceptions;

public class NotImplementedException extends ServiceException {
    private static final long serialVersionUID = 1004929679934598781L;

    /**
     * Creates a new {@code NotImplementedException} with the provided message.
     *
     * @param message the detail message
     */
    public NotImplementedException(String message) {
        super(message);
    }
}
