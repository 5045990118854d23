/*
 * Subclass of Encounter adding nothing but its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLEncounter extends Encounter {

	private static final long serialVersionUID = 1504191865L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLEncounter";

}
