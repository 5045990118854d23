/*
 * Marks a Quantity as a distance; adds no fields beyond its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.element.quantity;

import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 距离
 *
 */
public class Distance extends Quantity {

	private static final long serialVersionUID = 1282339810L;
	public static final String TYPE_NAME = "/fhir/core/element/quantity/Distance";

}
