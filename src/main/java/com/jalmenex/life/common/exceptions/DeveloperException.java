/*
 * Abstract RollbackRuntimeException subtype extended by the argument, state, matching, lookup and
 * template exceptions here, offering message, cause and combined constructors.
 */
package com.jalmenex.life.common.exceptions;

public abstract class DeveloperException extends RollbackRuntimeException {
    private static final long serialVersionUID = 6170375318834543163L;

    public DeveloperException(String message) {
        super(message);
    }

    public DeveloperException(Throwable cause) {
        super(cause);
    }

    public DeveloperException(String message, Throwable cause) {
        super(message, cause);
    }
}
