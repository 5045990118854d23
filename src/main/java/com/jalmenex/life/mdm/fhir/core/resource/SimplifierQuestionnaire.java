/*
 * DomainResource for a Simplifier questionnaire; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class SimplifierQuestionnaire extends DomainResource {

	private static final long serialVersionUID = 161140519L;
	public static final String TYPE_NAME = "/fhir/core/resource/SimplifierQuestionnaire";

}
