/*
 * BadStateException subtype whose sole constructor forwards its message unchanged to the parent
 * class.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.BadStateException;

public class IndexTemplateMissingException extends BadStateException {

    public IndexTemplateMissingException(String message) {
        super(message);
    }

}
