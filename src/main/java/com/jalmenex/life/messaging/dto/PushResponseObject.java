/*
 * Answer a participant sends for a polled request, matched to its PushRequestObject through the
 * requestId. The result is an ErrorObject, data bytes, or both, since nothing here restricts it.
 * An ErrorObject is what DirectConnectionException turns into a message of type and text.
 */
package com.jalmenex.life.messaging.dto;

import com.jalmenex.life.common.dto.ErrorObject;

import java.io.Serializable;

/**
 * Response a participant sends to a polled request.
 */
public class PushResponseObject implements Serializable {

    private static final long serialVersionUID = 2368183737122882168L;

    private String requestId;
    private ErrorObject error;
    private byte[] data;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ErrorObject getError() {
        return error;
    }

    public void setError(ErrorObject error) {
        this.error = error;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
