package com.jalmenex.life.messaging.exceptions;

import com.jalmenex.life.common.dto.ErrorObject;
import com.jalmenex.life.common.exceptions.BadStateException;

/**
 * The participant a request was pushed to answered with an error.
 */
public class DirectConnectionException extends BadStateException {
    private static final long serialVersionUID = 5710248867012873554L;

    public DirectConnectionException(ErrorObject error) {
        super(error.getType() + ": " + error.getMessage());
    }
}
