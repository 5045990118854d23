/*
 * Signals through the shared ElementNotFoundException type that a prescription was not found,
 * passing the message up unchanged.
 */
package com.jalmenex.life.prescription.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PrescriptionNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -2231622320374119156L;

	public PrescriptionNotFoundException( String msg ) {
		super( msg );
	}
}
