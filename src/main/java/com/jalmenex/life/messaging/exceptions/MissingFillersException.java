/*
 * A BadArgumentException raised for missing template fillers, carrying only a message.
 */
package com.jalmenex.life.messaging.exceptions;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public class MissingFillersException extends BadArgumentException {
    private static final long serialVersionUID = -1104070190772589116L;

    public MissingFillersException(String message) {
        super(message);
    }

}
