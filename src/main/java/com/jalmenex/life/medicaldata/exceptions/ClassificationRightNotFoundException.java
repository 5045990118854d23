package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This exception is thrown, whenever the classification right of a requested MDO cannot be found.
 */
public class ClassificationRightNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 8364672514676217726L;

	public ClassificationRightNotFoundException(String message) {
		super(message);
	}
}
