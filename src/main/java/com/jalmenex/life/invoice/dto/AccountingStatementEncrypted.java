/*
 * Holder for an accounting statement's date, view time, invoice id list, archive flag and
 * insurance id on top of the inherited encrypted invoice fields; accessors pass references through
 * without copying.
 */
package com.jalmenex.life.invoice.dto;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AccountingStatementEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = -2984921404532750368L;
    private LocalDate date;
    private DateTime viewed;
    private List<String> invoiceIds;
    /**
     * Boolean wrapper, so unset (null) stays distinct from false.
     */
    private Boolean archived;
    private String insuranceId;

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public DateTime getViewed() {
        return viewed;
    }

    public void setViewed(DateTime viewed) {
        this.viewed = viewed;
    }

    public List<String> getInvoiceIds() {
        return invoiceIds;
    }

    /**
     * The list is stored as given, so later changes the caller makes to it are visible through
     * getInvoiceIds.
     */
    public void setInvoiceIds(List<String> invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }
}
