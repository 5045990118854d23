/*
 * Access-denied exception for a caller who is not logged in, with a default message for the no-arg
 * form.
 */
package com.jalmenex.life.common.exceptions;

public class NotLoggedInException extends AccessDeniedException {
    private static final long serialVersionUID = 5014686890037446582L;

    public NotLoggedInException() {
        this("You must be logged in to call this method");
    }

    public NotLoggedInException(String message) {
        super(message);
    }
}
