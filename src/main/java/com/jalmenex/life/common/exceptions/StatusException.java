/*
 * Unchecked exception carrying an OperationStatus; it does not roll back, and
 * WithdrawContractTerminationResponse.failure copies its message and status.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = false, inherited = true)
public class StatusException extends RuntimeException {
    private static final long serialVersionUID = 8677510144776693314L;

    private OperationStatus status;

    public StatusException(String message, OperationStatus status) {
        super(message);
        this.status = status;
    }

    public OperationStatus getStatus() {
        return status;
    }

    /**
     * The status can be changed after construction, so the value a handler reads is whatever was
     * set last.
     */
    public void setStatus(OperationStatus status) {
        this.status = status;
    }
}
