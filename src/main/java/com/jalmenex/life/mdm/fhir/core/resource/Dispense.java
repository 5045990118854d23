/*
 * Inherits MedicationDispense unchanged, declaring only its own type name and serialization ID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class Dispense extends MedicationDispense {
	private static final long serialVersionUID = 1059082137L;

	public static final String TYPE_NAME = "/fhir/core/resource/Dispense";
}
