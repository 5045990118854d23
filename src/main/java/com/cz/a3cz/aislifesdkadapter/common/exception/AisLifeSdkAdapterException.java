package com.cz.a3cz.aislifesdkadapter.common.exception;

/**
 * Base exception of the adapter; the message is a {@link String#format(String, Object...)} pattern filled with the given arguments.
 */
public class AisLifeSdkAdapterException extends RuntimeException {

    private static final long serialVersionUID = -3620816540432374102L;

    public AisLifeSdkAdapterException(String message, Object... args) {
        super(String.format(message, args));
    }

    public AisLifeSdkAdapterException(String message, Throwable cause, Object... args) {
        super(String.format(message, args), cause);
    }
}
