/*
 * Backbone element for a practitioner of a Immunization; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ImmunizationPractitioner extends BackboneElement {

	private static final long serialVersionUID = 2408109022L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationPractitioner";

}
