/*
 * Backbone element for a performer of a Procedure; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ProcedurePerformer extends BackboneElement {

	private static final long serialVersionUID = 331032765L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ProcedurePerformer";

}
