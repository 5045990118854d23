package com.jalmenex.life.invoice.dto;

/**
 * Encrypted submission of invoices.
 */
public class SubmissionEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 5694943691672436366L;

    private String recipientId;

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }
}
