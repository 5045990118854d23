/*
 * Backbone element for the hospitalization of a Encounter; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EncounterHospitalization extends BackboneElement {

	private static final long serialVersionUID = 3542573743L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EncounterHospitalization";

}
