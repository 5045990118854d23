/*
 * BadStateException raised when an Elastic index template is missing.
 */
package com.jalmenex.life.common.exceptions;

public class ElasticIndexTemplateMissingException extends BadStateException {

    public ElasticIndexTemplateMissingException(String message) {
        super(message);
    }
    
}
