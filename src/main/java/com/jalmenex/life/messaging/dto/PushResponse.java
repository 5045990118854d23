/*
 * Serializable answer to a pushed request, holding an ErrorObject, result bytes, or both; nothing
 * here enforces that only one is set, and the data array is kept by reference.
 */
package com.jalmenex.life.messaging.dto;

import com.jalmenex.life.common.dto.ErrorObject;

import java.io.Serializable;

/**
 * Response to a pushed request.
 */
public class PushResponse implements Serializable {

    private static final long serialVersionUID = -6318581676318172493L;

    private ErrorObject error;
    private byte[] data;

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
