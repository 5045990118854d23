/*
 * Backbone element for the detail of an activity of a CarePlan; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class CarePlanDetail extends BackboneElement {

	private static final long serialVersionUID = 3975421890L;
	public static final String TYPE_NAME = "/fhir/core/backbone/CarePlanDetail";

}
