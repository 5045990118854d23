package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This exception is thrown, whenever a MDO is requested but cannot be found.
 */
public class MdoNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -8313606588102957882L;

	public MdoNotFoundException(String message) {
		super(message);
	}
}
