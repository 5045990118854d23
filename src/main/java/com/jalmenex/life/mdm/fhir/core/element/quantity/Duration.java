/*
 * Marks a Quantity as a duration; adds no fields beyond its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.element.quantity;

import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 持续时间
 *
 */
public class Duration extends Quantity {

	private static final long serialVersionUID = 3296834945L;
	public static final String TYPE_NAME = "/fhir/core/element/quantity/Duration";

}
