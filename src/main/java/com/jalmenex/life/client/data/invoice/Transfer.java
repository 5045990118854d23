/*
 * Serializable data holder for a payment transfer: the bank account for a refund, the date payment
 * is due and a free-text reason. Accessors only store and return fields, with no checks, so any
 * may be null.
 */
package com.jalmenex.life.client.data.invoice;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class Transfer implements Serializable {

    private static final long serialVersionUID = 6205406120564393814L;

    private BankingAccount refundingAccount;
    /**
     * Joda LocalDate, so a calendar date with no time of day or zone.
     */
    private LocalDate dueOfPayment;
    private String reasonForPayment;

    public BankingAccount getRefundingAccount() {
        return refundingAccount;
    }

    public void setRefundingAccount(BankingAccount refundingAccount) {
        this.refundingAccount = refundingAccount;
    }

    public LocalDate getDueOfPayment() {
        return dueOfPayment;
    }

    public void setDueOfPayment(LocalDate dueOfPayment) {
        this.dueOfPayment = dueOfPayment;
    }

    public String getReasonForPayment() {
        return reasonForPayment;
    }

    public void setReasonForPayment(String reasonForPayment) {
        this.reasonForPayment = reasonForPayment;
    }
}
