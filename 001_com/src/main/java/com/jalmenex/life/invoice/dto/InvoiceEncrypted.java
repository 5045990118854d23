package com.jalmenex.life.invoice.dto;

/**
 * Encrypted invoice.
 */
public class InvoiceEncrypted extends AbstractInvoiceEncrypted {

    private static final long serialVersionUID = 7689575030144389633L;

    private byte[] privateDataEncrypted;

    public byte[] getPrivateDataEncrypted() {
        return privateDataEncrypted;
    }

    public void setPrivateDataEncrypted(byte[] privateDataEncrypted) {
        this.privateDataEncrypted = privateDataEncrypted;
    }
}
