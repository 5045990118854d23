/*
 * BadStateException raised when reindexing fails.
 */
package com.jalmenex.life.common.exceptions;

public class ReindexFailedException extends BadStateException {

    public ReindexFailedException(String message) {
        super(message);
    }

}
