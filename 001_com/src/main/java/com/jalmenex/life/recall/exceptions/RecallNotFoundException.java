/*
 * Exception for a recall that cannot be found. It adds no state of its own to
 * ElementNotFoundException, and its three constructors pass a message, a cause or both straight to
 * the superclass.
 */
package com.jalmenex.life.recall.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown when a recall is not found.
 */
public class RecallNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 6018563873840922742L;

    public RecallNotFoundException(
            final String message
    ) {
        super(message);
    }

    public RecallNotFoundException(
            final Throwable cause
    ) {
        super(cause);
    }

    public RecallNotFoundException(
            final String message,
            final Throwable cause
    ) {
        super(message, cause);
    }
}
