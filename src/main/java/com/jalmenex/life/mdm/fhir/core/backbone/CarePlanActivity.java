/*
 * Backbone element for an activity of a CarePlan; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class CarePlanActivity extends BackboneElement {

	private static final long serialVersionUID = 1114031845L;
	public static final String TYPE_NAME = "/fhir/core/backbone/CarePlanActivity";

}
