package com.jalmenex.life.common.exceptions;

/**
 * Exception to be raised when an indexing error happens.
 */
public class IndexingFailedException extends Exception {
    private static final long serialVersionUID = 3402161155831955918L;

    public IndexingFailedException(final String message) {
        super(message);
    }
}
