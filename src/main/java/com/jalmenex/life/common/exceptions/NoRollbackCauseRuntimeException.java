/*
 * Unchecked exception that EJB containers deliver to the caller without rolling back the
 * transaction, and subclasses get the same treatment.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * このクラスは {@link RuntimeException} を継承し、"message and cause" パターンをサポートします。
 * このクラスはデフォルトでロールバックをサポートしません。
 */
@ApplicationException(rollback = false, inherited = true)
public class NoRollbackCauseRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -7559675390227549119L;

    public NoRollbackCauseRuntimeException(Throwable cause) {
        // A null message lets BaseException.formatMessage use the cause's localized message, or ""
        // when the cause is null.
        this(null, cause);
    }

    public NoRollbackCauseRuntimeException(String message) {
        super(message);
    }

    public NoRollbackCauseRuntimeException(String message, Throwable cause) {
        super(BaseException.formatMessage(message, cause), cause);
    }

}
