/*
 * Observation subtype; adds nothing but serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class BodyWeight extends Observation {

	private static final long serialVersionUID = 919721462L;

	public final static String TYPE_NAME = "/fhir/core/resource/BodyWeight";

}
