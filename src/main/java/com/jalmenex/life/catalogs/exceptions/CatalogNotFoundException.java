/*
 * Exception for a missing catalog, which passes only its message on to ElementNotFoundException.
 */
package com.jalmenex.life.catalogs.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class CatalogNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -571809841228982315L;

	public CatalogNotFoundException(final String message) {
		super(message);
	}
}
