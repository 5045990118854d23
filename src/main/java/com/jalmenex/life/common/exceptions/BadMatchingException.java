/*
 * DeveloperException for a failed match, built from a message only.
 */
package com.jalmenex.life.common.exceptions;

public class BadMatchingException extends DeveloperException {
    private static final long serialVersionUID = -8889706592872696060L;

    public BadMatchingException(String message) {
        super(message);
    }
}
