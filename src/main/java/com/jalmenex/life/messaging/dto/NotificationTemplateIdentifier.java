/*
 * Pairs a template id with a NotificationChannel, forming the key that
 * TemplateService.getFillerMapByTemplateIds takes as a list. Neither field is checked. equals and
 * hashCode are not overridden, so two equal pairs are still distinct objects.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Identifies a notification template by its id and channel.
 */
public class NotificationTemplateIdentifier implements Serializable {

    private static final long serialVersionUID = 8906790065004753144L;

    private String templateId;
    private NotificationChannel channel;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public NotificationChannel getChannel() {
        return channel;
    }

    public void setChannel(NotificationChannel channel) {
        this.channel = channel;
    }
}
