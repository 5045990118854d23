/*
 * Signals through the shared ElementNotFoundException type that a practice was not found, passing
 * the message up unchanged.
 */
package com.jalmenex.life.practice.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class PracticeNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 518154095240561658L;

	public PracticeNotFoundException( String msg ) {
		super( msg );
	}
}
