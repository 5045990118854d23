/*
 * Subclass of PractitionerRole that adds no fields, only its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLPractitionerRole extends PractitionerRole {

	private static final long serialVersionUID = 1544432554L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLPractitionerRole";

}
