/*
 * Observation subtype adding only its own serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class BloodGlucose extends Observation {

	private static final long serialVersionUID = 3638000848L;

	public final static String TYPE_NAME = "/fhir/core/resource/BloodGlucose";

}
