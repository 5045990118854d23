/*
 * Backbone element for a diagnosis of a Encounter; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EncounterDiagnosis extends BackboneElement {

	private static final long serialVersionUID = 1434175336L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EncounterDiagnosis";

}
