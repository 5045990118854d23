/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.jalmenex.life.analysis.exceptions;

public class AnalysisException extends RuntimeException {

    public AnalysisException(String message) {
        super(message);
    }
}
