/*
 * NotAuthorizedException subtype for an expired app version; only the message is passed to the
 * parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.NotAuthorizedException;

public class AppVersionExpiredException extends NotAuthorizedException {

    private static final long serialVersionUID = -5181802850764702758L;

    public AppVersionExpiredException(String message) {
        super(message);
    }

}
