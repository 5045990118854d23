/*
 * Subclass of Observation that adds only its own type name and serialization version.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Respiration extends Observation {

	private static final long serialVersionUID = 1038217696L;
	public static final String TYPE_NAME = "/fhir/core/resource/Respiration";

	public Respiration() {
	}

}
