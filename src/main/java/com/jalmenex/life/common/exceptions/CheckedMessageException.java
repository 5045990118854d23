/*
 * Checked exception that carries only a message, with no cause.
 */
package com.jalmenex.life.common.exceptions;

/**
 * 指定されたメッセージのみを持つチェック例外。
 */
public class CheckedMessageException extends Exception {
    private static final long serialVersionUID = -8551469111160691906L;

    public CheckedMessageException(String message) {
        super(message);
    }
}
