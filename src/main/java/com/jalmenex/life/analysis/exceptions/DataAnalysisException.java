package com.jalmenex.life.analysis.exceptions;

public class DataAnalysisException extends RuntimeException {

	/**
	 * @param message
	 *            The exception message
	 */
	public DataAnalysisException(String message) {
		super(message);
	}
}
