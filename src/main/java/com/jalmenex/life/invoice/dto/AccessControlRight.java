/*
 * Describes one grant by which an owner lets a recipient act on their invoice data, with a type, a
 * validity window and a consent scan string. It is a plain serializable bean whose setters do no
 * checks, so nothing here ensures that validFrom precedes validUntil or that owner and recipient
 * differ.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Right of a participant to access the invoice data of another participant.
 */
public class AccessControlRight implements Serializable {

    private static final long serialVersionUID = 5288627870069612726L;

    private String id;
    /**
     * AccessControlType declares only INSERT, so every non-null type here is an insert right.
     */
    private AccessControlType type;
    private String ownerId;
    private String recipientId;
    /**
     * Joda DateTime bounds that may each be null; how an open bound is treated is decided outside
     * this class.
     */
    private DateTime validFrom;
    private DateTime validUntil;
    /**
     * Kept as a String, unlike the byte-array fields of the encrypted types.
     */
    private String consentScan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AccessControlType getType() {
        return type;
    }

    public void setType(AccessControlType type) {
        this.type = type;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public DateTime getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(DateTime validUntil) {
        this.validUntil = validUntil;
    }

    public String getConsentScan() {
        return consentScan;
    }

    public void setConsentScan(String consentScan) {
        this.consentScan = consentScan;
    }
}
