package com.jalmenex.life.common.exceptions;

public abstract class AbstractException extends Exception {
    private static final long serialVersionUID = -4157250846985295277L;

    public AbstractException() {
        super();
    }

    public AbstractException(final String message) {
        super(message);
    }

    public AbstractException(final Throwable cause) {
        this(null, cause);
    }

    public AbstractException(final String message, final Throwable cause) {
        super(formatMessage(message, cause), cause);
    }

    /**
     * Returns the given message, or the localized message of the cause if no message is given,
     * or an empty string if neither is present.
     */
    static String formatMessage(String message, Throwable cause) {
        if (message != null) {
            return message;
        } else {
            return cause == null ? "" : cause.getLocalizedMessage();
        }
    }
}
