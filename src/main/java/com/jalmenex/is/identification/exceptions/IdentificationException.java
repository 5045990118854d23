/*
 * Keeps the abstract base package-private, so only classes in this package can extend it, while
 * still linking all identification errors to ServiceException.
 */
package com.jalmenex.is.identification.exceptions;

import com.jalmenex.life.common.exceptions.ServiceException;

abstract class IdentificationException extends ServiceException {
    private static final long serialVersionUID = -4008593474466871036L;

    public IdentificationException(final String message) {
        super(message);
    }
}
