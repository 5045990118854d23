/*
 * Subclass of NutritionOrder that adds no fields, only its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NutritionAdvice extends NutritionOrder {

	private static final long serialVersionUID = 2804304116L;
	public static final String TYPE_NAME = "/fhir/core/resource/NutritionAdvice";

}
