/*
 * Backbone element for the substitution of a MedicationDispense; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationDispenseSubstitution extends BackboneElement {

	private static final long serialVersionUID = 2224112232L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationDispenseSubstitution";

}
