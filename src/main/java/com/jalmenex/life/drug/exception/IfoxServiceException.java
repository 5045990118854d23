/*
 * ServiceException subtype for Ifox failures, forwarding only a description string to its parent.
 */
package com.jalmenex.life.drug.exception;

import com.jalmenex.life.common.exceptions.ServiceException;

public class IfoxServiceException extends ServiceException {

    public IfoxServiceException(final String description) {
        super(description);
    }
}
