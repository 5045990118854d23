package com.jalmenex.life.contract.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * Thrown if the enroll process throws generic exceptions.
 *
 */
public class EnrollmentException extends ElementNotFoundException {
    private static final long serialVersionUID = -6399282793339110110L;

    public EnrollmentException(String message)
    {
	    super(message);
    }
}
