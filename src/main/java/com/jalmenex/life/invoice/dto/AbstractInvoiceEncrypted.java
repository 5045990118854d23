/*
 * Holds an encrypted payload together with paired key arrays for the creator, the owner and the
 * current user, giving one shared layout of identity, ownership and key material to the encrypted
 * invoice, submission, receipt, policy, refund, retention and health-data records. Every accessor
 * stores or returns the array reference itself, so a caller that changes an array obtained from a
 * getter changes this object too.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Base of the invoice module's data transfer objects whose payload is encrypted with a key that is itself
 * encrypted for the creator, the owner and the current user.
 */
public abstract class AbstractInvoiceEncrypted implements Serializable {

    private static final long serialVersionUID = -4284083992425928484L;

    private String id;
    private String ownerId;
    /**
     * Each party has two fields, a key and a symmetric key, stored as separate byte arrays that
     * stay null until set.
     */
    private byte[] keyCreator;
    private byte[] symmetricKeyCreator;
    private byte[] keyOwner;
    private byte[] symmetricKeyOwner;
    private byte[] currentUserKey;
    private byte[] currentUserSymmetricKey;
    /**
     * The setters accept any array, including null or empty, and nothing checks that the payload
     * and the keys belong together.
     */
    private byte[] payload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public byte[] getKeyCreator() {
        return keyCreator;
    }

    public void setKeyCreator(byte[] keyCreator) {
        this.keyCreator = keyCreator;
    }

    public byte[] getSymmetricKeyCreator() {
        return symmetricKeyCreator;
    }

    public void setSymmetricKeyCreator(byte[] symmetricKeyCreator) {
        this.symmetricKeyCreator = symmetricKeyCreator;
    }

    public byte[] getKeyOwner() {
        return keyOwner;
    }

    public void setKeyOwner(byte[] keyOwner) {
        this.keyOwner = keyOwner;
    }

    public byte[] getSymmetricKeyOwner() {
        return symmetricKeyOwner;
    }

    public void setSymmetricKeyOwner(byte[] symmetricKeyOwner) {
        this.symmetricKeyOwner = symmetricKeyOwner;
    }

    public byte[] getCurrentUserKey() {
        return currentUserKey;
    }

    public void setCurrentUserKey(byte[] currentUserKey) {
        this.currentUserKey = currentUserKey;
    }

    public byte[] getCurrentUserSymmetricKey() {
        return currentUserSymmetricKey;
    }

    public void setCurrentUserSymmetricKey(byte[] currentUserSymmetricKey) {
        this.currentUserSymmetricKey = currentUserSymmetricKey;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
