/*
 * Checked exception that carries only a message, with no cause.
 */
package com.jalmenex.life.common.exceptions;

/**
 * 指定されたメッセージのみを持つチェック例外。
 */
public class SimpleCheckedException extends Exception {
    private static final long serialVersionUID = 3402161155831955918L;

    public SimpleCheckedException(String message) {
        super(message);
    }
}
