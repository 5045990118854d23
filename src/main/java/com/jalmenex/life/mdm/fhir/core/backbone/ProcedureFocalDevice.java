/*
 * Backbone element for a focal device of a Procedure; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ProcedureFocalDevice extends BackboneElement {

	private static final long serialVersionUID = 930354334L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ProcedureFocalDevice";

}
