/*
 * Not-found error for patients that passes its message unchanged to the ElementNotFoundException
 * constructor.
 */
package com.jalmenex.life.prostorage.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PatientNotFoundException extends ElementNotFoundException {
	private static final long serialVersionUID = -7697545407084018636L;

	public PatientNotFoundException(String message) {
		super(message);
	}
}
