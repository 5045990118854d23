/*
 * Exception for a recall template that cannot be found. It keeps no extra state, and each of its
 * constructors hands the message, the cause or both unchanged to ElementNotFoundException.
 */
package com.jalmenex.life.recall.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown when a recall template is not found.
 */
public class RecallTemplateNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 4808703805135200881L;

    public RecallTemplateNotFoundException(
            final String message
    ) {
        super(message);
    }

    public RecallTemplateNotFoundException(
            final Throwable cause
    ) {
        super(cause);
    }

    public RecallTemplateNotFoundException(
            final String message,
            final Throwable cause
    ) {
        super(message, cause);
    }
}
