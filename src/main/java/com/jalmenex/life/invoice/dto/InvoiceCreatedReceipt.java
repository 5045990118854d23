/*
 * Serializable receipt carrying only an invoice id string, set and read without checks, so it may
 * be null.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Receipt of a created invoice.
 */
public class InvoiceCreatedReceipt implements Serializable {

    private static final long serialVersionUID = 1513140539282463892L;

    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
