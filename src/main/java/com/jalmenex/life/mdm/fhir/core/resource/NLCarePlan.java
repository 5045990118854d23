/*
 * Subclass of CarePlan adding nothing but its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLCarePlan extends CarePlan {

	private static final long serialVersionUID = 961752276L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLCarePlan";

}
