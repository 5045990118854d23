/*
 * Signals a duplicate notification as a kind of BadArgumentException, carrying only a message.
 */
package com.jalmenex.life.messaging.exceptions;

import com.jalmenex.life.common.exceptions.BadArgumentException;

public class DuplicateNotificationException extends BadArgumentException {
    private static final long serialVersionUID = 7307051500929487609L;

    public DuplicateNotificationException(String message) {
        super(message);
    }
}
