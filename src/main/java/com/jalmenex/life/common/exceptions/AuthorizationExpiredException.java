/*
 * NotAuthorizedException subtype for an expired authorization, which always needs an explicit
 * message.
 */
package com.jalmenex.life.common.exceptions;

public class AuthorizationExpiredException extends NotAuthorizedException {
    private static final long serialVersionUID = -6282006389334960471L;

    public AuthorizationExpiredException(String message) {
        super(message);
    }
}
