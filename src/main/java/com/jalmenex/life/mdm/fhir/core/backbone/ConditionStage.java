/*
 * Backbone element for the stage of a Condition; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ConditionStage extends BackboneElement {

	private static final long serialVersionUID = 1206635273L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ConditionStage";

}
