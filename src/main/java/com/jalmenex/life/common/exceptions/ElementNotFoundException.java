/*
 * DeveloperException for an element that cannot be found, built from a message, a cause, or both.
 */
package com.jalmenex.life.common.exceptions;

public class ElementNotFoundException extends DeveloperException {
    private static final long serialVersionUID = -9097382707061194452L;

    public ElementNotFoundException(String message) {
        super(message);
    }

    public ElementNotFoundException(Throwable cause) {
        super(cause);
    }

    public ElementNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
