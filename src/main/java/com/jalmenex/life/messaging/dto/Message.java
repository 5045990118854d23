/*
 * Mutable, serializable carrier for one templated message, shaped like MailingObject but with a
 * plain mobileRecipient string next to the EmailAddress recipient. This class does not choose
 * between the two recipients. All fields start null and are set only through setters, and no field
 * is checked. The templateFillers map is held by reference, so changes made to it after setting
 * alter this message.
 */
package com.jalmenex.life.messaging.dto;

import com.jalmenex.life.communication.dto.EmailAddress;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * Message to be sent from a messaging template, with the fillers of its placeholders.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = -6042112097128378537L;

    private String token;
    /**
     * Keyed by placeholder name; each value is a FillerEntry subtype such as FillerString,
     * FillerMap or FillerDateTime, so one message can mix text, maps and times.
     */
    private Map<String, FillerEntry> templateFillers;
    private EmailAddress recipient;
    private String mobileRecipient;
    private String recipientCgmId;
    private String appId;
    private String institutionId;
    private String locale;
    /**
     * dateTime and endDateTime are zone-less Joda LocalDateTime values; nothing here requires
     * endDateTime to be set at all or to come after dateTime.
     */
    private LocalDateTime dateTime;
    private LocalDateTime endDateTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, FillerEntry> getTemplateFillers() {
        return templateFillers;
    }

    public void setTemplateFillers(Map<String, FillerEntry> templateFillers) {
        this.templateFillers = templateFillers;
    }

    public EmailAddress getRecipient() {
        return recipient;
    }

    public void setRecipient(EmailAddress recipient) {
        this.recipient = recipient;
    }

    public String getMobileRecipient() {
        return mobileRecipient;
    }

    public void setMobileRecipient(String mobileRecipient) {
        this.mobileRecipient = mobileRecipient;
    }

    public String getRecipientCgmId() {
        return recipientCgmId;
    }

    public void setRecipientCgmId(String recipientCgmId) {
        this.recipientCgmId = recipientCgmId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public LocalDateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(LocalDateTime endDateTime) {
        this.endDateTime = endDateTime;
    }
}
