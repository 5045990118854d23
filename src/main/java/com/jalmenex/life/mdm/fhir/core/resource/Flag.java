/*
 * DomainResource for a flag (warning) about a patient, the base of Alert; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Flag extends DomainResource {

	private static final long serialVersionUID = 3250215844L;
	public static final String TYPE_NAME = "/fhir/core/resource/Flag";

}
