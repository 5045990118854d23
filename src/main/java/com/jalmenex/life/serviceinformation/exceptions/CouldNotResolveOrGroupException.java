/*
 * Bad-state error raised when an or group cannot be resolved. It passes only a message to
 * BadStateException.
 */
package com.jalmenex.life.serviceinformation.exceptions;

import com.jalmenex.life.common.exceptions.BadStateException;

public class CouldNotResolveOrGroupException extends BadStateException {

	private static final long serialVersionUID = 2896784076713030312L;
	
	public CouldNotResolveOrGroupException(String message) {
		super(message);
	}

}
