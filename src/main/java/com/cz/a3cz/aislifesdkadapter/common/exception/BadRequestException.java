package com.cz.a3cz.aislifesdkadapter.common.exception;

/**
 * Thrown when a request to the adapter contains invalid data.
 */
public class BadRequestException extends AisLifeSdkAdapterException {

    private static final long serialVersionUID = 5843049133407125650L;

    public BadRequestException(String message, Object... args) {
        super(message, args);
    }
}
