/*
 * BadStateException raised when switching an Elastic index fails.
 */
package com.jalmenex.life.common.exceptions;

public class ElasticIndexSwitchException extends BadStateException {

    public ElasticIndexSwitchException(String message) {
        super(message);
    }
    
}
