/*
 * Observation subtype adding only its own serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class BodyTemperature extends Observation {

	private static final long serialVersionUID = 479375542L;

	public final static String TYPE_NAME = "/fhir/core/resource/BodyTemperature";

}
