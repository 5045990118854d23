/*
 * Subclass of RelatedPerson that adds no fields, only its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLRelatedPerson extends RelatedPerson {

	private static final long serialVersionUID = 1597718694L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLRelatedPerson";

}
