/*
 * Signals through the shared ElementNotFoundException type that an orderable drug was not found,
 * passing the message up unchanged.
 */
package com.jalmenex.life.prescription.exceptions;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

public class OrderableDrugNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 5776550041255299271L;

	public OrderableDrugNotFoundException( String msg ) {
		super( msg );
	}
}
