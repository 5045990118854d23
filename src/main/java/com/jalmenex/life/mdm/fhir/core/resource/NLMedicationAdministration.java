/*
 * Subclass of MedicationAdministration that adds no fields, only its own TYPE_NAME and
 * serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLMedicationAdministration extends MedicationAdministration {

	private static final long serialVersionUID = 3790204935L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLMedicationAdministration";

}
