/*
 * Backbone element for a location of a Encounter; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EncounterLocation extends BackboneElement {

	private static final long serialVersionUID = 1074548337L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EncounterLocation";

}
