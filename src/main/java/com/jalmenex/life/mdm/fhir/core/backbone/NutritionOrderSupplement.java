/*
 * Backbone element for a supplement of a NutritionOrder; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class NutritionOrderSupplement extends BackboneElement {

	private static final long serialVersionUID = 223631089L;
	public static final String TYPE_NAME = "/fhir/core/backbone/NutritionOrderSupplement";

}
