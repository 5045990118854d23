/*
 * Runtime exception for refused access, rolled back by the inherited RollbackRuntimeException
 * setting.
 */
package com.jalmenex.life.common.exceptions;

public class AccessDeniedException extends RollbackRuntimeException {
    private static final long serialVersionUID = -4473711161449530513L;

    public AccessDeniedException() {
    }

    public AccessDeniedException(String message) {
        super(message);
    }
}
