/*
 * Backbone element for an issue of a OperationOutcome; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class OperationOutcomeIssue extends BackboneElement {

	private static final long serialVersionUID = 2404855880L;
	public static final String TYPE_NAME = "/fhir/core/backbone/OperationOutcomeIssue";

}
