/*
 * Exception type that extends ElementNotFoundException, so handlers of that type also catch it;
 * its constructors pass a message, a cause, or both to the parent.
 */
package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AlreadyAcquiredMdoException extends ElementNotFoundException {
    public AlreadyAcquiredMdoException(String message) {
        super(message);
    }

    public AlreadyAcquiredMdoException(Throwable t) {
        super(t);
    }

    public AlreadyAcquiredMdoException(String message, Throwable t) {
        super(message, t);
    }
}
