/*
 * Pairs an attachment id with its raw content bytes; unlike the encrypted types it carries no key
 * material, and the content array is stored and returned by reference.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Attachment of an invoice.
 */
public class InvoiceAttachment implements Serializable {

    private static final long serialVersionUID = 3491257844185692100L;

    private String attachmentId;
    private byte[] content;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
