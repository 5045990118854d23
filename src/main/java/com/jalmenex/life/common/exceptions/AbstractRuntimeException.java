/*
 * Unchecked counterpart of AbstractException whose annotation has the EJB container roll back the
 * transaction, with subclasses inheriting that behaviour.
 */
package com.jalmenex.life.common.exceptions;

import javax.ejb.ApplicationException;

/**
 * Base runtime exception with adapted {@code javax.ejb.ApplicationException}
 * annotation to mark it as application exception.
 */
@ApplicationException(rollback = true, inherited = true)
public class AbstractRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -890588483706740595L;

    public AbstractRuntimeException() {
    }

    public AbstractRuntimeException(final String message) {
        super(message);
    }

    /**
     * A null message lets formatMessage use the cause's localized message, or an empty string when
     * the cause is also null.
     */
    public AbstractRuntimeException(final Throwable cause) {
        this(null, cause);
    }

    public AbstractRuntimeException(final String message, final Throwable cause) {
        super(AbstractException.formatMessage(message, cause), cause);
    }

}
