package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * Indicates that the contract terminated already resulting in an idempotent method call. As this
 * is not a bad behaviour for the end user, this exception class is designed not to roll back the overall
 * transaction.
 */
@ApplicationException(rollback = false, inherited = true)
public class ContractAlreadyTerminatedException extends RuntimeException {
    private static final long serialVersionUID = -7932596760044492100L;

    public ContractAlreadyTerminatedException(final String message) {
        super(message);
    }
}
