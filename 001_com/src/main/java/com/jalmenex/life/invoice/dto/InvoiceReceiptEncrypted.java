package com.jalmenex.life.invoice.dto;

/**
 * Encrypted invoice receipt.
 */
public class InvoiceReceiptEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = -412508756457018186L;

    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
