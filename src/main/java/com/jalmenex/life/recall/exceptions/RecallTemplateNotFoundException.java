/*
 * Signals a missing recall template; since it is an ElementNotFoundException, code catching that
 * type also catches this, and each constructor forwards its arguments unchanged.
 */
package com.jalmenex.life.recall.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class RecallTemplateNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 4808703805135200881L;

    public RecallTemplateNotFoundException(String msg) {
        super(msg);
    }

    public RecallTemplateNotFoundException(Throwable e) {
        super(e);
    }

    public RecallTemplateNotFoundException(String msg, Throwable e) {
        super(msg, e);
    }

}
