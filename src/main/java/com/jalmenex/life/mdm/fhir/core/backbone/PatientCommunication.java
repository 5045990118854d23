/*
 * Backbone element for a communication language of a Patient; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class PatientCommunication extends BackboneElement {

	private static final long serialVersionUID = 657263270L;
	public static final String TYPE_NAME = "/fhir/core/backbone/PatientCommunication";

}
