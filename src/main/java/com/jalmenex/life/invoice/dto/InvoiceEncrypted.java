/*
 * Extends the shared encrypted record with invoice metadata kept in plain form next to the
 * encrypted payload: an object version, timestamps, a creator, an external id, two status strings,
 * the year and three flags. It also holds a second encrypted blob, privateDataEncrypted, that is
 * separate from the inherited payload. All fields are boxed or reference types, so each can be
 * null until set, and no setter validates its value.
 */
package com.jalmenex.life.invoice.dto;

import org.joda.time.DateTime;

/**
 * Encrypted invoice.
 */
public class InvoiceEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 7689575030144389633L;

    /**
     * Nothing in this class increments the version; any change to it has to come through the
     * setter.
     */
    private Integer objVersion;
    private DateTime createdOn;
    private DateTime modifiedOn;
    private String creatorId;
    private byte[] privateDataEncrypted;
    private String externalInvoiceId;
    /**
     * Status is a free String rather than the InvoiceStatus enum, so any text is accepted; the
     * same holds for aidAgencyStatus.
     */
    private String status;
    /**
     * The year is a String, so no numeric range is enforced, unlike PremiumRefundEncrypted, whose
     * year is an Integer.
     */
    private String yearOfInvoice;
    private String aidAgencyStatus;
    /**
     * Boolean wrappers add a third state, null, to true and false; unboxing an unset flag directly
     * into a boolean throws a NullPointerException.
     */
    private Boolean archived;
    private Boolean viewed;
    private Boolean cancelled;

    public byte[] getPrivateDataEncrypted() {
        return privateDataEncrypted;
    }

    public void setPrivateDataEncrypted(byte[] privateDataEncrypted) {
        this.privateDataEncrypted = privateDataEncrypted;
    }

    public String getExternalInvoiceId() {
        return externalInvoiceId;
    }

    public void setExternalInvoiceId(String externalInvoiceId) {
        this.externalInvoiceId = externalInvoiceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYearOfInvoice() {
        return yearOfInvoice;
    }

    public void setYearOfInvoice(String yearOfInvoice) {
        this.yearOfInvoice = yearOfInvoice;
    }

    public String getAidAgencyStatus() {
        return aidAgencyStatus;
    }

    public void setAidAgencyStatus(String aidAgencyStatus) {
        this.aidAgencyStatus = aidAgencyStatus;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Boolean getViewed() {
        return viewed;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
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
