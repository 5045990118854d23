/*
 * Marks a Quantity as money; adds no fields beyond its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.element.quantity;

import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 货币
 *
 */
public class Money extends Quantity {

	private static final long serialVersionUID = 2053146611L;
	public static final String TYPE_NAME = "/fhir/core/element/quantity/Money";

}
