/*
 * Subclass of MedicationStatement that adds no fields, only its own TYPE_NAME and
 * serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class MedicationUse extends MedicationStatement {

	private static final long serialVersionUID = 3091960700L;
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationUse";

}
