package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.RollbackRuntimeException;

/**
 * This exception may be raised during request processing, if the participant's
 * status does not allow to fulfill the request.
 */
public class ParticipantBlacklistedException extends RollbackRuntimeException {

	private static final long serialVersionUID = -3716328086725775041L;

	/**
     * Constructor
     *
     * @param message the message of this exception
     */
    public ParticipantBlacklistedException(final String message) {
        super(message);
    }

}
