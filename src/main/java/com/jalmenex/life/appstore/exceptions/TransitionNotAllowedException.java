/*
 * BadStateException subtype for a transition that isn't allowed; the message is forwarded
 * unchanged to the parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.BadStateException;

public class TransitionNotAllowedException extends BadStateException {

    private static final long serialVersionUID = -481470012470174783L;

    public TransitionNotAllowedException(String message) {
        super(message);
    }

}
