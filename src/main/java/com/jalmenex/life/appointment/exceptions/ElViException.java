/*
 * Exception that carries a message plus optional lists of error codes and error messages; the
 * constructors taking a cause pull both lists from that cause when it is an ElViException, so
 * wrapping one keeps its detail.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

import java.util.List;

import javax.ejb.ApplicationException;

@ApplicationException
public class ElViException extends DeveloperException {

    private List<String> errorCodes;
    private List<String> errorMessages;

    public ElViException(String message) {
        super(message);
    }

    public ElViException(Throwable cause) {
        super(cause);
        // For a null cause or one of another type, both lists stay null; otherwise the list
        // references are shared with the cause, not copied.
        if (cause instanceof ElViException) {
            this.errorCodes = ((ElViException) cause).getErrorCodes();
            this.errorMessages = ((ElViException) cause).getErrorMessages();
        }
    }

    public ElViException(String message, Throwable cause) {
        super(message, cause);
        if (cause instanceof ElViException) {
            this.errorCodes = ((ElViException) cause).getErrorCodes();
            this.errorMessages = ((ElViException) cause).getErrorMessages();
        }
    }

    /**
     * Both lists are stored as given, so later changes the caller makes to them show through the
     * getters.
     */
    public ElViException(String message, List<String> errorCodes, List<String> errorMessages) {
        super(message);
        this.errorCodes = errorCodes;
        this.errorMessages = errorMessages;
    }

    /**
     * @return the errorCodes
     */
    public List<String> getErrorCodes() {
        return errorCodes;
    }

    /**
     * @return the errorMessages
     */
    public List<String> getErrorMessages() {
        return errorMessages;
    }

}
