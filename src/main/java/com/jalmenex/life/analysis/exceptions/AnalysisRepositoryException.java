package com.jalmenex.life.analysis.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

public class AnalysisRepositoryException extends RollbackRuntimeException {

    private static final long serialVersionUID = -4305418558386481454L;

    /**
     * Creates a new instance.
     *
     * @param message exception message
     */
    public AnalysisRepositoryException(final String message) {
        super(message);
    }

    /**
     * Creates a new instance.
     *
     * @param message exception message
     * @param cause cause of the exception
     */
    public AnalysisRepositoryException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
