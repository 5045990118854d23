/*
 * An ElementNotFoundException for an unknown notification type; it takes only a message, so no
 * cause can be attached.
 */
package com.jalmenex.life.messaging.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class NotificationTypeNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = -8361413305089153211L;

    public NotificationTypeNotFoundException(String message) {
        super(message);
    }
}
