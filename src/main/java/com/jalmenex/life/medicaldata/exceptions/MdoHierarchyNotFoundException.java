package com.jalmenex.life.medicaldata.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * This exception is thrown, whenever the MDO hierarchy of a requested MDO cannot be found.
 */
public class MdoHierarchyNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 3325845153576050414L;

	public MdoHierarchyNotFoundException(String message) {
		super(message);
	}
}
