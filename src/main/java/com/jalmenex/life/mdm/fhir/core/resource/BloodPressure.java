/*
 * Observation subtype that adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class BloodPressure extends Observation {

	private static final long serialVersionUID = 201186723L;

	public final static String TYPE_NAME = "/fhir/core/resource/BloodPressure";

}
