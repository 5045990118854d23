/*
 * An ElementNotFoundException for a notification template that cannot be found, carrying only a
 * message and no cause.
 */
package com.jalmenex.life.messaging.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class NotificationTemplateNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = -5747219166783313142L;

    public NotificationTemplateNotFoundException(String message) {
        super(message);
    }
}
