/*
 * A checked exception for news errors, so callers must catch or declare it.
 */
package com.jalmenex.life.news.exceptions;

public class NewsException extends Exception {

    public NewsException(String message) {
        super(message);
    }
}
