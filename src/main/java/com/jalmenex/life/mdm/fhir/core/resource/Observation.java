/*
 * DomainResource for a measurement or finding, the base of BloodPressure, BodyWeight and the other
 * observation resources; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Observation extends DomainResource {

	private static final long serialVersionUID = 2419762989L;
	public static final String TYPE_NAME = "/fhir/core/resource/Observation";

}
