/*
 * Serializable record linking a participant to a newsletter, passed to NewsletterService both to
 * register and to unregister. The newsletter is named through messagingTemplateId, which holds a
 * Newsletter id. createdOn and unregisteredOn are zoned Joda DateTime values, and nothing here
 * keeps unregisteredOn after createdOn.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Registration of a participant for a newsletter.
 */
public class NewsletterRegistration implements Serializable {

    private static final long serialVersionUID = -1950269247486546538L;

    private String participantId;
    private String messagingTemplateId;
    private DateTime createdOn;
    private DateTime unregisteredOn;
    /**
     * The array is kept by reference, not copied, so changing it after setSignature changes the
     * registration; this class neither creates nor verifies the signature.
     */
    private byte[] signature;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getMessagingTemplateId() {
        return messagingTemplateId;
    }

    public void setMessagingTemplateId(String messagingTemplateId) {
        this.messagingTemplateId = messagingTemplateId;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getUnregisteredOn() {
        return unregisteredOn;
    }

    public void setUnregisteredOn(DateTime unregisteredOn) {
        this.unregisteredOn = unregisteredOn;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }
}
