/*
 * BadArgumentException raised when an index template cannot be created.
 */
package com.jalmenex.life.common.exceptions;

public class IndexTemplateCreationException extends BadArgumentException {

    public IndexTemplateCreationException(String message) {
        super(message);
    }

}
