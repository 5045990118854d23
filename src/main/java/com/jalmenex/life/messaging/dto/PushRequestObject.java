/*
 * Counterpart of PushRequest on the polling side, with the same fields except that a requestId
 * replaces the recipient. The data and publicKey byte arrays are kept by reference. requestType is
 * a free string that is not checked against PushRequestType.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;

/**
 * Request a participant polled from the direct connection.
 */
public class PushRequestObject implements Serializable {

    private static final long serialVersionUID = -1652547330788969211L;

    /**
     * The same id that a PushResponseObject carries back in its own requestId field, linking the
     * answer to this request.
     */
    private String requestId;
    private String requestType;
    private byte[] data;
    private byte[] publicKey;
    private String publicKeyFormat;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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
