/*
 * Not-found exception for retentions; its single constructor forwards the text to
 * ElementNotFoundException.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class RetentionNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -2124323333632791314L;

    public RetentionNotFoundException(String s) {
        super(s);
    }
}
