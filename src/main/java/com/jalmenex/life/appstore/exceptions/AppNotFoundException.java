/*
 * Raised when an app cannot be found; the constructor passes the id on as the
 * ElementNotFoundException message.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AppNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -7814748002445220252L;

    public AppNotFoundException(String id) {
        super(id);
    }

}
