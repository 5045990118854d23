/*
 * Backbone element for an entry of a MedicationList; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class MedicationListEntry extends BackboneElement {

	private static final long serialVersionUID = 959552287L;
	public static final String TYPE_NAME = "/fhir/core/backbone/MedicationListEntry";

}
