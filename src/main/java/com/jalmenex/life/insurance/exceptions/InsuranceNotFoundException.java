/*
 * Signals that a requested insurance could not be found, as a specific kind of
 * ElementNotFoundException that only carries a message.
 */
package com.jalmenex.life.insurance.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InsuranceNotFoundException extends ElementNotFoundException {

    private static final long serialVersionUID = 8500527125645118178L;

    /**
     * Initialize with detailed message.
     * 
     * @param message
     *            the detailed exception message.
     */
    public InsuranceNotFoundException(final String message) {
        super(message);
    }
}
