/*
 * Signals that an insurance could not be found, as a specific ElementNotFoundException carrying
 * only a message.
 */
package com.jalmenex.life.insurance.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InsuranceNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 8500527125645118178L;

	public InsuranceNotFoundException(String message) {
		super(message);
	}
}
