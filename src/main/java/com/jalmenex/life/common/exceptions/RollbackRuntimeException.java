/*
 * Unchecked base for exceptions that make the EJB container roll back the current transaction, for
 * it and, through inherited = true, for subclasses.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * このクラスは {@link RuntimeException} を継承し、"message and cause" パターンをサポートするスーパークラスです。
 * このクラスはデフォルトでロールバックをサポートします。
 */
@ApplicationException(rollback = true, inherited = true)
public class RollbackRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -890588483706740595L;

    public RollbackRuntimeException() {
    }

    public RollbackRuntimeException(String message) {
        super(message);
    }

    public RollbackRuntimeException(Throwable cause) {
        // A null message lets BaseException.formatMessage take the cause's localized message, or
        // "" without a cause.
        this(null, cause);
    }

    public RollbackRuntimeException(String message, Throwable cause) {
        super(BaseException.formatMessage(message, cause), cause);
    }
}
