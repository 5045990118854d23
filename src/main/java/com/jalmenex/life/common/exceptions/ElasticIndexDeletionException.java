/*
 * BadStateException raised when an Elastic index cannot be deleted.
 */
package com.jalmenex.life.common.exceptions;

public class ElasticIndexDeletionException extends BadStateException {

    public ElasticIndexDeletionException(String message) {
        super(message);
    }

}
