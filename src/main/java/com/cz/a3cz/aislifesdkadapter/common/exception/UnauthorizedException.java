package com.cz.a3cz.aislifesdkadapter.common.exception;

/**
 * Thrown when a login on the LIFE Server is refused.
 */
public class UnauthorizedException extends AisLifeSdkAdapterException {

    private static final long serialVersionUID = 7519603366542316804L;

    public UnauthorizedException(String message, Throwable cause, Object... args) {
        super(message, cause, args);
    }
}
