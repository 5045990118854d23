/*
 * DeveloperException for an invalid argument, so it rolls back, with an optional cause.
 */
package com.jalmenex.life.common.exceptions;

public class BadArgumentException extends DeveloperException {
    private static final long serialVersionUID = 8682454611909306661L;

    public BadArgumentException(String message) {
        super(message);
    }

    public BadArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
