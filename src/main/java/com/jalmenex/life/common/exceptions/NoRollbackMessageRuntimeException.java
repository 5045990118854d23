/*
 * Message-only unchecked exception that the EJB container, for it and its subclasses, passes on
 * without rolling back the transaction.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * メッセージのみを持ち、デフォルトでロールバックをサポートしない実行時例外。
 */
@ApplicationException(rollback = false, inherited = true)
public class NoRollbackMessageRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -1758506548787589314L;

    public NoRollbackMessageRuntimeException(String message) {
        super(message);
    }
}
