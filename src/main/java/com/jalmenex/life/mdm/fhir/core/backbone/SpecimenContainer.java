/*
 * Backbone element for a container of a Specimen; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class SpecimenContainer extends BackboneElement {

	private static final long serialVersionUID = 1337812338L;
	public static final String TYPE_NAME = "/fhir/core/backbone/SpecimenContainer";

}
