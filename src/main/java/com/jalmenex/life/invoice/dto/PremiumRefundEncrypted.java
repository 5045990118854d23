/*
 * Encrypted premium refund tied to an insured person's id and a year held as an Integer, which may
 * be null and has no range check.
 */
package com.jalmenex.life.invoice.dto;

/**
 * Encrypted premium refund.
 */
public class PremiumRefundEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 332596919391372366L;

    private String insuredPersonId;
    private Integer year;

    public String getInsuredPersonId() {
        return insuredPersonId;
    }

    public void setInsuredPersonId(String insuredPersonId) {
        this.insuredPersonId = insuredPersonId;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
