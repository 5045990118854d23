package com.jalmenex.life.common.dto;

import java.io.Serializable;

/**
 * Base of the payloads of push notifications.
 */
public abstract class AbstractPushNotificationPayload implements Serializable {

    private static final long serialVersionUID = 442417891667292095L;
}
