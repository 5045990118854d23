/*
 * Backbone element for a performer of a MedicationDispense; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationDispensePerformer extends BackboneElement {

	private static final long serialVersionUID = 3241360605L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationDispensePerformer";

}
