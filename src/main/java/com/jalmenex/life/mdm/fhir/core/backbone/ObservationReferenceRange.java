/*
 * Backbone element for a reference range of a Observation; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ObservationReferenceRange extends BackboneElement {

	private static final long serialVersionUID = 2381371917L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ObservationReferenceRange";

}
