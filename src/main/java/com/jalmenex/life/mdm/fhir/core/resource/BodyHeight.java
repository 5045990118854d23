/*
 * Observation subtype; adds nothing but serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class BodyHeight extends Observation {

	private static final long serialVersionUID = 490284197L;

	public final static String TYPE_NAME = "/fhir/core/resource/BodyHeight";

}
