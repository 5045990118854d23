/*
 * ElementNotFoundException subtype for a missing app version; the given id becomes the exception
 * message.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class AppVersionNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 6470730719805064278L;

    public AppVersionNotFoundException(String id) {
        super(id);
    }

}
