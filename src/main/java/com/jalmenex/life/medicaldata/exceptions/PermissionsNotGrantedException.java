package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This exception is thrown, whenever the operation requested by a client is not allowed because of the lack of permissions.
 */
public class PermissionsNotGrantedException extends ElementNotFoundException {

	private static final long serialVersionUID = -5768244924974318195L;

	public PermissionsNotGrantedException(String message) {
		super(message);
	}
}
