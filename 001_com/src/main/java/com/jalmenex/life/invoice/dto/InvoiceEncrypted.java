package com.jalmenex.life.invoice.dto;

/**
 * Encrypted invoice.
 */
public class InvoiceEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 7689575030144389633L;

    private byte[] privateDataEncrypted;
    private String externalInvoiceId;
    private String status;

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
}
