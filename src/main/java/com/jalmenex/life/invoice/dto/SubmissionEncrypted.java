/*
 * Encrypted submission that adds an object version, creation and modification timestamps, a
 * creator id and a recipient id to the shared encrypted fields. These mirror the metadata fields
 * of InvoiceEncrypted but are declared separately, so a change to one class does not carry over to
 * the other.
 */
package com.jalmenex.life.invoice.dto;

import org.joda.time.DateTime;

/**
 * Encrypted submission of invoices.
 */
public class SubmissionEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 5694943691672436366L;

    /**
     * A nullable Integer that this class never increments.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String creatorId;
    private String recipientId;

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public void setObjVersion(Integer objVersion) {
        this.objVersion = objVersion;
    }

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.createdOn = createdOn;
    }

    public DateTime getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(DateTime modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
