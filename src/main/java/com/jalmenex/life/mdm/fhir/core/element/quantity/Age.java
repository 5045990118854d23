/*
 * Marks a Quantity as an age; adds no fields, only its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.element.quantity;

import com.jalmenex.life.mdm.fhir.core.element.Quantity;

/**
 * 年龄
 *
 */
public class Age extends Quantity {

	private static final long serialVersionUID = 1182011634L;
	public static final String TYPE_NAME = "/fhir/core/element/quantity/Age";

}
