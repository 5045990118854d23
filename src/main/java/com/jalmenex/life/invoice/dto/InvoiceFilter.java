/*
 * Serializable bag of optional invoice search criteria: time bounds, owner, creator and invoice id
 * lists, year, status values, archive flag, and creation or modification cut-offs. It only holds
 * values, and addStatus is the one method with logic.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.joda.time.DateTime;

public class InvoiceFilter implements Serializable {

    private static final long serialVersionUID = -5616564727684331368L;
    private DateTime from;
    private DateTime until;
    private Collection<String> ownerIds;
    private Collection<String> creatorIds;
    private String yearOfInvoice;
    /**
     * Kept separately from the single status field below; nothing here copies one into the other.
     */
    private Collection<String> statuses;
    private String status;
    private Collection<String> invoiceIds;
    /**
     * Boolean wrapper, so null is a third state besides true and false.
     */
    private Boolean archived;
    private DateTime createdBefore;
    private DateTime modifiedAfter;

    public Collection<String> getCreatorIds() {
        return creatorIds;
    }

    public void setCreatorIds(Collection<String> creatorIds) {
        this.creatorIds = creatorIds;
    }

    public Collection<String> getOwnerIds() {
        return ownerIds;
    }

    /**
     * Collection setters store the caller's reference, so later changes the caller makes show
     * through.
     */
    public void setOwnerIds(Collection<String> ownerIds) {
        this.ownerIds = ownerIds;
    }

    public String getYearOfInvoice() {
        return yearOfInvoice;
    }

    public void setYearOfInvoice(String yearOfInvoice) {
        this.yearOfInvoice = yearOfInvoice;
    }

    public DateTime getFrom() {
        return from;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public DateTime getUntil() {
        return until;
    }

    public void setUntil(DateTime until) {
        this.until = until;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Collection<String> getStatuses() {
        return statuses;
    }

    public void setStatuses(Collection<String> statuses) {
        this.statuses = statuses;
    }

    /**
     * Creates an ArrayList on first use, so it works on a fresh filter; otherwise it appends to
     * whatever collection setStatuses stored, which throws if that collection does not support
     * add. Duplicates are kept.
     */
    public void addStatus(String status) {
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        statuses.add(status);
    }

    public Collection<String> getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(Collection<String> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public DateTime getCreatedBefore() {
        return createdBefore;
    }

    public void setCreatedBefore(DateTime createdBefore) {
        this.createdBefore = createdBefore;
    }

    public DateTime getModifiedAfter() {
        return modifiedAfter;
    }

    public void setModifiedAfter(DateTime modifiedAfter) {
        this.modifiedAfter = modifiedAfter;
    }
}
