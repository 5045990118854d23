/*
 * Defines an unchecked exception for repository failures in analysis, built from a message alone
 * or from a message and the underlying cause.
 */
package com.jalmenex.life.analysis.exceptions;

import com.jalmenex.life.common.exceptions.AbstractRuntimeException;

public class AnalysisRepositoryException extends AbstractRuntimeException {

	private static final long serialVersionUID = -4305418558386481454L;

	/**
	 * Used when there is no underlying throwable, so the cause stays unset.
	 */
	public AnalysisRepositoryException(final String message) { super(message); }
	
    public AnalysisRepositoryException(final String message, final Throwable cause) { super(message, cause); }
}
