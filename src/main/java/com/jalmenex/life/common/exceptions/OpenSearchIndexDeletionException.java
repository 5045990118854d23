/*
 * BadStateException raised when an OpenSearch index cannot be deleted.
 */
package com.jalmenex.life.common.exceptions;

public class OpenSearchIndexDeletionException extends BadStateException {

    public OpenSearchIndexDeletionException(String message) {
        super(message);
    }

}
