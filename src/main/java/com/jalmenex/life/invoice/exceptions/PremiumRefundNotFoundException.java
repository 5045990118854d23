/*
 * Not-found exception for premium refunds; its single constructor forwards the text to
 * ElementNotFoundException.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PremiumRefundNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = -4973471634828373525L;

    public PremiumRefundNotFoundException(String s) {
        super(s);
    }
}
