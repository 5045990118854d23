/*
 * Backbone element for a performer of a DiagnosticReport; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class DiagnosticReportPerformer extends BackboneElement {

	private static final long serialVersionUID = 1470400714L;
	public static final String TYPE_NAME = "/fhir/core/backbone/DiagnosticReportPerformer";

}
