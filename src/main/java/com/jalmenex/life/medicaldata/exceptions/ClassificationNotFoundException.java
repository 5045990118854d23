package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This exception is thrown, whenever the classification of a requested MDO cannot be found.
 */
public class ClassificationNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -1174742510513907499L;

	public ClassificationNotFoundException(String message) {
		super(message);
	}
}
