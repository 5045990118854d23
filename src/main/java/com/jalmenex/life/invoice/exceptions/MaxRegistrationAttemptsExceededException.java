/*
 * Rollback runtime exception with no declared constructors, so it can only be created through the
 * implicit no-argument constructor.
 */
package com.jalmenex.life.invoice.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

public class MaxRegistrationAttemptsExceededException extends RollbackRuntimeException {
    private static final long serialVersionUID = 1258394504211758723L;
}
