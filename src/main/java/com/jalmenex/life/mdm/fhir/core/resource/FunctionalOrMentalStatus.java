/*
 * Observation subtype that adds only its own type name and serialization version.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class FunctionalOrMentalStatus extends Observation {
	private static final long serialVersionUID = 3782607869L;
	public static final String TYPE_NAME = "/fhir/core/resource/FunctionalOrMentalStatus";
}
