/*
 * Message-only unchecked exception that does not roll back the transaction; inherited = true
 * applies this to subclasses as well.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * このクラスは {@link RuntimeException} を継承します。
 * このクラスはデフォルトでロールバックをサポートしません。
 */
@ApplicationException(rollback = false, inherited = true)
public class NoRollbackRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -7932596760044492100L;

    public NoRollbackRuntimeException(String message) {
        super(message);
    }

}
