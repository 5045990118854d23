/*
 * Backbone element for a contact of a Patient; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class PatientContact extends BackboneElement {

	private static final long serialVersionUID = 3659891587L;
	public static final String TYPE_NAME = "/fhir/core/backbone/PatientContact";

}
