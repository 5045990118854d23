/*
 * Access-denied exception for a caller without authorization, with a default message for the
 * no-arg form.
 */
package com.jalmenex.life.common.exceptions;

public class NotAuthorizedException extends AccessDeniedException {
    private static final long serialVersionUID = -7219562628951092760L;

    public NotAuthorizedException() {
        this("You are not authorized to call this method");
    }

    public NotAuthorizedException(String message) {
        super(message);
    }
}
