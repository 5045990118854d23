package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * Indicates that before the termination request could be processed several pending operation
 * must be cleared. As this is not a bad behaviour for the end user, this exception class is
 * designed not to roll back the overall transaction.
 */
@ApplicationException(rollback = false, inherited = true)
public class OperationPendingException extends RuntimeException {
    private static final long serialVersionUID = -1758506548787589314L;

    public OperationPendingException(final String message) {
        super(message);
    }

}
