/*
 * BadStateException raised when an OpenSearch index cannot be created.
 */
package com.jalmenex.life.common.exceptions;

public class OpenSearchIndexCreationFailedException extends BadStateException {

    public OpenSearchIndexCreationFailedException(String message) {
        super(message);
    }

}
