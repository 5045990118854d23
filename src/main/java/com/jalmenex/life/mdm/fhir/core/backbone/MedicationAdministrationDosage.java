/*
 * Backbone element for the dosage of a MedicationAdministration; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationAdministrationDosage extends BackboneElement {

	private static final long serialVersionUID = 4184126179L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationAdministrationDosage";

}
