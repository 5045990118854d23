/*
 * Not-found exception for policies; its single constructor forwards the text to
 * ElementNotFoundException.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PolicyNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = 435220145535183774L;

    public PolicyNotFoundException(String s) {
        super(s);
    }
}
