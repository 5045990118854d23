/*
 * Not-found exception for an insured person; the given text goes straight to the parent
 * constructor.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InsuredPersonNotFoundException extends ElementNotFoundException {
    private static final long serialVersionUID = -8523451776885698913L;

    public InsuredPersonNotFoundException(String s) {
        super(s);
    }
}
