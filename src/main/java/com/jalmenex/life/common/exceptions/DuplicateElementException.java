/*
 * BadStateException for an element that is already present, built from a message.
 */
package com.jalmenex.life.common.exceptions;

public class DuplicateElementException extends BadStateException {
    private static final long serialVersionUID = 9184557388055613444L;

    public DuplicateElementException(String message) {
        super(message);
    }
}
