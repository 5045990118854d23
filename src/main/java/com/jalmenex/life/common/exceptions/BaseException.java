/*
 * Abstract checked base whose cause constructors fill in a missing message from the cause.
 */
package com.jalmenex.life.common.exceptions;

/**
 * このクラスは {@link Exception} を継承し、"message and cause" パターンをサポートするスーパークラスです。
 */
public abstract class BaseException extends Exception {
    private static final long serialVersionUID = -4157250846985295277L;

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        // Passing null as the message makes formatMessage take the cause's text.
        this(null, cause);
    }

    public BaseException(String message, Throwable cause) {
        super(formatMessage(message, cause), cause);
    }

    /**
     * An explicit message wins; otherwise the result is the cause's localized message, or "" when
     * there is no cause, so a cause with message "timeout" gives "timeout".
     */
    static String formatMessage(String message, Throwable cause) {
        if (message != null) return message;
        return cause == null ? "" : cause.getLocalizedMessage();
    }
}
