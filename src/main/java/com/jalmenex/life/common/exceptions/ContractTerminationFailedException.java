/*
 * Unchecked termination failure whose annotation leaves the container transaction committed rather
 * than rolled back; its constructors that take a cause derive the message through
 * AbstractException.formatMessage.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * Indicates that there is a general failure in terminating a contract.
 */
@ApplicationException(rollback = false, inherited = true)
public class ContractTerminationFailedException extends RuntimeException {
    private static final long serialVersionUID = -7559675390227549119L;

    /**
     * Passing null makes the cause's localized message the exception text.
     */
    public ContractTerminationFailedException(Throwable cause) {
        this(null, cause);
    }

    public ContractTerminationFailedException(final String message) {
        super(message);
    }

    public ContractTerminationFailedException(final String message, final Throwable cause) {
        super(AbstractException.formatMessage(message, cause), cause);
    }
}
