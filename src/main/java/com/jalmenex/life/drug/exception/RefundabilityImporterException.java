/*
 * Checked exception that callers must declare or catch; it carries a message, optionally with the
 * underlying exception as its cause.
 */
package com.jalmenex.life.drug.exception;

/**
 * Refundability Importer Exception.
 *
 */
public class RefundabilityImporterException extends Exception {

	private static final long serialVersionUID = 8641954872255325323L;

	/**
	 * The cause stays reachable through getCause and appears in the printed stack trace.
	 */
	public RefundabilityImporterException(final String message, final Exception exception) {
		super(message, exception);
	}

	public RefundabilityImporterException(final String message) {
		super(message);
	}
}
