/*
 * A DeveloperException subtype that carries only the message given to its constructor.
 */
package com.jalmenex.life.practice.exceptions;

import com.jalmenex.life.common.exceptions.DeveloperException;

public class AlreadyInvitedException extends DeveloperException {

	public AlreadyInvitedException(String message) {
		super(message);
	}
}
