/*
 * Backbone element for the dispense request of a MedicationRequest; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationRequestDispenseRequest extends BackboneElement {

	private static final long serialVersionUID = 2446495532L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationRequestDispenseRequest";

}
