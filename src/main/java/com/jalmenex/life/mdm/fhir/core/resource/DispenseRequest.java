/*
 * Inherits MedicationRequest unchanged, declaring only its own type name and serialization ID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class DispenseRequest extends MedicationRequest {
	private static final long serialVersionUID = 3017026742L;

	public static final String TYPE_NAME = "/fhir/core/resource/DispenseRequest";
}
