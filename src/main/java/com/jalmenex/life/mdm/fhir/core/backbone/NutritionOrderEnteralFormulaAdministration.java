/*
 * Backbone element for an enteral formula administration of a NutritionOrder; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class NutritionOrderEnteralFormulaAdministration extends BackboneElement {

	private static final long serialVersionUID = 2208823333L;
	public static final String TYPE_NAME = "/fhir/core/backbone/NutritionOrderEnteralFormulaAdministration";

}
