/*
 * Signals that a requested clearing house was not found, as a more specific element-not-found
 * exception.
 */
package com.jalmenex.life.clearinghouse.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

import java.io.Serializable;

public class ClearingHouseNotFoundException extends ElementNotFoundException implements Serializable {

    private static final long serialVersionUID = -3218433585555356362L;

    /**
     * Only the message is passed to the parent; no cause is kept.
     */
    public ClearingHouseNotFoundException(String message) {
        super(message);
    }
}
