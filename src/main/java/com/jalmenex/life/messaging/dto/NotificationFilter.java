/*
 * Serializable class with no fields besides serialVersionUID, so it carries no filter data.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Filter for notifications.
 */
public class NotificationFilter implements Serializable {

    private static final long serialVersionUID = 5488849627850397696L;
}
