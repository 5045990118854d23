package com.jalmenex.life.common.exceptions;

/**
 * Exception to be thrown, when two systems contain different state
 */
public class InconsistentDataException extends Exception {
    private static final long serialVersionUID = -8551469111160691906L;

    public InconsistentDataException(String message) {
        super(message);
    }
}
