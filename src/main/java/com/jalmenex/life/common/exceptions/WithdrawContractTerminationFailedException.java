/*
 * Unchecked exception that carries a withdrawal status, letting the catching code read which kind
 * of failure occurred; its annotation keeps the container transaction from rolling back.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * Indicates a failure in withdrawing a contract termination, carrying the resulting
 * {@link WithdrawContractTerminationStatus}.
 */
@ApplicationException(rollback = false, inherited = true)
public class WithdrawContractTerminationFailedException extends RuntimeException {
    private static final long serialVersionUID = 8677510144776693314L;

    /**
     * Not final: setStatus can replace it after construction, and neither the constructor nor the
     * setter rejects null.
     */
    private WithdrawContractTerminationStatus status;

    public WithdrawContractTerminationFailedException(final String message, final WithdrawContractTerminationStatus status) {
        super(message);
        this.status = status;
    }

    public WithdrawContractTerminationStatus getStatus() {
        return status;
    }

    public void setStatus(WithdrawContractTerminationStatus status) {
        this.status = status;
    }
}
