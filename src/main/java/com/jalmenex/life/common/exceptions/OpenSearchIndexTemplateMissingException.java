/*
 * BadStateException raised when an OpenSearch index template is missing.
 */
package com.jalmenex.life.common.exceptions;

public class OpenSearchIndexTemplateMissingException extends BadStateException {

    public OpenSearchIndexTemplateMissingException(String message) {
        super(message);
    }

}
