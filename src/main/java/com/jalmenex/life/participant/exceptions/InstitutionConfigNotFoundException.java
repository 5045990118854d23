/*
 * Not-found error for institution configuration, created from a message only, with no constructor
 * that takes a cause.
 */
package com.jalmenex.life.participant.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class InstitutionConfigNotFoundException  extends ElementNotFoundException {


	private static final long serialVersionUID = -3643846777542613511L;

	public InstitutionConfigNotFoundException(String message) {
		super(message);
	}
	
}
