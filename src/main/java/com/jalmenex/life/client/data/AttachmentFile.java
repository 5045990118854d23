/*
 * Carries one attachment in a mutable serializable bean whose setters store each value as given
 * and whose getters return it, with no checks or copies.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;

/**
 * A file attached to a message or document. The content is moved into a separately encrypted object before sending.
 */
public class AttachmentFile implements Serializable {

    private static final long serialVersionUID = 3011516725542766943L;

    private String internalId;
    private String name;
    private String mimetype;
    /**
     * Nothing ties this count to content.length; it may be null, and unboxing null throws
     * NullPointerException.
     */
    private Integer contentSize;
    /**
     * Shared with callers, so changing this array after setContent alters the attachment's
     * content.
     */
    private byte[] content;

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public Integer getContentSize() {
        return contentSize;
    }

    public void setContentSize(Integer contentSize) {
        this.contentSize = contentSize;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
