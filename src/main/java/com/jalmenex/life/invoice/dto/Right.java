/*
 * Grants a recipient access to one invoice from an owner within a validity window, together with a
 * byte array of asymmetric key material.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Right on invoice data.
 */
public class Right implements Serializable {

    private static final long serialVersionUID = -1811183611087052358L;

    private String invoiceId;
    /**
     * Owner and recipient are plain strings that are stored as given, with no check that they
     * differ.
     */
    private String owner;
    private String recipient;
    /**
     * Nothing checks that validFrom comes before validUntil, and either bound may be null.
     */
    private DateTime validFrom;
    private DateTime validUntil;
    /**
     * The array is stored and returned by reference, so changing it through the getter alters this
     * right.
     */
    private byte[] asymmetricKey;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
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

    public byte[] getAsymmetricKey() {
        return asymmetricKey;
    }

    public void setAsymmetricKey(byte[] asymmetricKey) {
        this.asymmetricKey = asymmetricKey;
    }
}
