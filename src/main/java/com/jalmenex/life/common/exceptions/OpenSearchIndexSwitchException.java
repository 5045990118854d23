/*
 * BadStateException raised when switching an OpenSearch index fails.
 */
package com.jalmenex.life.common.exceptions;

public class OpenSearchIndexSwitchException extends BadStateException {

    public OpenSearchIndexSwitchException(String message) {
        super(message);
    }

}
