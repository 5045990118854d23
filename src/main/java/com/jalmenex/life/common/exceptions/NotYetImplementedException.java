/*
 * ServiceException subtype for a feature not yet implemented, built from a message.
 */
package com.jalmenex.life.common.exceptions;

public class NotYetImplementedException extends ServiceException {
    private static final long serialVersionUID = 1270742500056636573L;

    public NotYetImplementedException(String message) {
        super(message);
    }
}
