/*
 * Backbone element for a qualification of a Practitioner; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class PractitionerQualification extends BackboneElement {

	private static final long serialVersionUID = 4289261370L;
	public static final String TYPE_NAME = "/fhir/core/backbone/PractitionerQualification";

}
