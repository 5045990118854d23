/*
 * Pairs a message id and an app id with a Template as the result of a notification send. Neither
 * constructor validates its arguments, so any field may be null.
 */
package com.jalmenex.life.dialog.dto;

import com.jalmenex.life.communication.dto.Template;

public class SendNotificationMessageResponse {

    private String messageId;

    private Template messageTemplate;

    private String appId;

    /**
     * Leaves every field null, so values must come from the setters afterwards.
     */
    public SendNotificationMessageResponse() {

    }

    public SendNotificationMessageResponse(final String messageId, final Template messageTemplate,
            final String appId) {
        this.messageId = messageId;
        this.messageTemplate = messageTemplate;
        this.appId = appId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    public Template getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(final Template messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }
}
