/*
 * ElementNotFoundException subtype for undefined Mdo permissions; it only forwards the message to
 * its parent.
 */
package com.jalmenex.life.appstore.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class MdoPermissionsNotDefinedException extends ElementNotFoundException {

    private static final long serialVersionUID = -1082695596281924364L;

    public MdoPermissionsNotDefinedException(String message) {
        super(message);
    }

}
