/*
 * Marks a Quantity as a count; adds no fields beyond its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.element.quantity;

import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 计数
 *
 */
public class Count extends Quantity {

	private static final long serialVersionUID = 2043918402L;
	public static final String TYPE_NAME = "/fhir/core/element/quantity/Count";

}
