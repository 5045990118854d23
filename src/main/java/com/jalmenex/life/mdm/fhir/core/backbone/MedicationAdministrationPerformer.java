/*
 * Backbone element for a performer of a MedicationAdministration; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationAdministrationPerformer extends BackboneElement {

	private static final long serialVersionUID = 140974518L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationAdministrationPerformer";

}
