/*
 * Carries one attachment's raw content bytes together with its attachment id, as a serializable
 * bean with no validation; the content array is stored and returned by reference.
 */
package com.jalmenex.life.common.dto;

import java.io.Serializable;

public class AttachmentFileEncrypted implements Serializable {
    private static final long serialVersionUID = -846250639336662841L;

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
