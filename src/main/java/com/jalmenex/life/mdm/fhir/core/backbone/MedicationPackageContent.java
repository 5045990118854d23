/*
 * Backbone element for a package content item of a Medication; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationPackageContent extends BackboneElement {

	private static final long serialVersionUID = 3815137071L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationPackageContent";

}
