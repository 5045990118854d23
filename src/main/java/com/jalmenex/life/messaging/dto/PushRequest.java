/*
 * Serializable request sent to a participant: the recipient, a requestType string, opaque payload
 * bytes, and a public key with its format name. requestType is a plain string, so the compiler
 * does not tie it to the PushRequestType constants. The byte arrays are stored and returned by
 * reference, so a caller that changes them afterwards changes the request.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Request pushed to a participant through the direct connection.
 */
public class PushRequest implements Serializable {

    private static final long serialVersionUID = -5767848547571122955L;

    private String recipient;
    private String requestType;
    private byte[] data;
    private byte[] publicKey;
    private String publicKeyFormat;

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKeyFormat() {
        return publicKeyFormat;
    }

    public void setPublicKeyFormat(String publicKeyFormat) {
        this.publicKeyFormat = publicKeyFormat;
    }
}
