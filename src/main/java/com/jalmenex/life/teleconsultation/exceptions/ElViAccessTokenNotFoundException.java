/*
 * A DeveloperException subtype that takes only a message, so callers can catch this case apart
 * from other DeveloperExceptions.
 */
package com.jalmenex.life.teleconsultation.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

public class ElViAccessTokenNotFoundException extends DeveloperException
{
    private static final long serialVersionUID = 4107985966010776150L;

    public ElViAccessTokenNotFoundException(String message)
    {
        super(message);
    }
}
