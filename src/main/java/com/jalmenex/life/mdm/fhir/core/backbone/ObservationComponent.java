/*
 * Backbone element for a component of a Observation; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ObservationComponent extends BackboneElement {

	private static final long serialVersionUID = 3039259500L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ObservationComponent";

}
