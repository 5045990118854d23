/*
 * Checked exception that pairs an HTTP status code with a message. The status is fixed at
 * construction and read back through getStatus.
 */
package com.jalmenex.life.sdk.restclient.api;

public class RestException extends Exception {
    private final int status;

    public RestException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
