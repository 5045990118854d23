/*
 * DomainResource for a questionnaire; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Questionnaire extends DomainResource {

	private static final long serialVersionUID = 541166839L;
	public static final String TYPE_NAME = "/fhir/core/resource/Questionnaire";

}
