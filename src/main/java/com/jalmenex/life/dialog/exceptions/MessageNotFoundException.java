/*
 * Signals that a message could not be found, passing its text to ElementNotFoundException.
 */
package com.jalmenex.life.dialog.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class MessageNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 3172016749914398193L;

    public MessageNotFoundException(String message) {
        super(message);
    }
}
