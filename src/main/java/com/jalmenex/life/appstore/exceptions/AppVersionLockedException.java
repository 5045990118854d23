/*
 * NotAuthorizedException subtype for a locked app version, built either with a message or through
 * the parent's no-argument constructor.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.NotAuthorizedException;

public class AppVersionLockedException extends NotAuthorizedException {

    private static final long serialVersionUID = -6209887994820141289L;

    public AppVersionLockedException() {
    }

    public AppVersionLockedException(String message) {
        super(message);
    }

}
