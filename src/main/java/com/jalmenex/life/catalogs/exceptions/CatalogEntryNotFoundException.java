/*
 * Exception for a catalog entry that cannot be found; it only passes its message on to
 * ElementNotFoundException.
 */
package com.jalmenex.life.catalogs.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class CatalogEntryNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = -2950186438294299693L;
	
	public CatalogEntryNotFoundException(String message) {
		super(message);
	}
}
