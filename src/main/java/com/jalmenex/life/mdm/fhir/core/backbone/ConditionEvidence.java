/*
 * Backbone element for the evidence of a Condition; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ConditionEvidence extends BackboneElement {

	private static final long serialVersionUID = 1488932110L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ConditionEvidence";

}
