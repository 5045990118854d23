/*
 * Signals a missing recall as an ElementNotFoundException subtype; the three constructors pass
 * message, cause or both straight to the parent.
 */
package com.jalmenex.life.recall.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class RecallNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 6018563873840922742L;

    public RecallNotFoundException(String msg) {
        super(msg);
    }

    public RecallNotFoundException(Throwable e) {
        super(e);
    }

    public RecallNotFoundException(String msg, Throwable e) {
        super(msg, e);
    }
}
