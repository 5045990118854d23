/*
 * Serializable holder of a secret's type, its owner and recipient ids and its raw bytes, with
 * plain accessors and no validation.
 */
package com.jalmenex.life.client.data.participant;

import java.io.Serializable;

/**
 * A decrypted participant secret.
 */
public class Secret implements Serializable {

    private static final long serialVersionUID = -540867072665230287L;

    private String type;
    private String owner;
    private String recipient;
    private byte[] value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to it change this secret; setValue
     * likewise keeps the caller's array.
     */
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
