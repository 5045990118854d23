/*
 * BadStateException subtype carrying only a message; its @ApplicationException mark lets an EJB
 * container hand it to callers unwrapped, without forcing a rollback.
 */
package com.jalmenex.life.appointment.exceptions;

import com.jalmenex.life.common.exceptions.BadStateException;

import javax.ejb.ApplicationException;

@ApplicationException
public class NoAppointmentPossibleException extends BadStateException {

    private static final long serialVersionUID = -3803277596809772596L;

    public NoAppointmentPossibleException(String message) {
        super(message);
    }
}
