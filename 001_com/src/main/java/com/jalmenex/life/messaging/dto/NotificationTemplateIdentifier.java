package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Identifies a notification template by its id and channel.
 */
public class NotificationTemplateIdentifier implements Serializable {

    private static final long serialVersionUID = 8906790065004753144L;
}
