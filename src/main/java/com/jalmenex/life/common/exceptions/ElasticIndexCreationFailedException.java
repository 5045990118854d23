/*
 * BadStateException raised when an Elastic index cannot be created.
 */
package com.jalmenex.life.common.exceptions;

public class ElasticIndexCreationFailedException extends BadStateException {

    public ElasticIndexCreationFailedException(String message) {
        super(message);
    }
}
