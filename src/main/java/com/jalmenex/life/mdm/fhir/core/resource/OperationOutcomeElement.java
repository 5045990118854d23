/*
 * One entry of the operationOutcome list of the result wrappers (BgZ, HEPD, VitalSigns and
 * the others); adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class OperationOutcomeElement implements Serializable {

	private static final long serialVersionUID = 2836594110L;
	public static final String TYPE_NAME = "/fhir/core/resource/OperationOutcomeElement";

}
