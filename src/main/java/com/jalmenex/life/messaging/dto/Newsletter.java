/*
 * Serializable description of a newsletter a participant can register for, identified by id and
 * grouped by newsletterType and locale. It is the type of object that
 * NewsletterService.getAllNewslettersWithType returns.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Newsletter a participant can register for.
 */
public class Newsletter implements Serializable {

    private static final long serialVersionUID = -8701735052449156536L;

    /** The id a registration names as its messagingTemplateId. */
    private String id;
    /**
     * Type string the newsletters are looked up by; its values are not restricted here.
     */
    private String newsletterType;
    private String locale;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsletterType() {
        return newsletterType;
    }

    public void setNewsletterType(String newsletterType) {
        this.newsletterType = newsletterType;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
