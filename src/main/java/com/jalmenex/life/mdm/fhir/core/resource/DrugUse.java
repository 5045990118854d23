package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * Measurements and simple assertions made about a patient, device or other subject.
 */
public class DrugUse extends Observation {
	private static final long serialVersionUID = 3895620619L;

	public static final String TYPE_NAME = "/fhir/core/resource/DrugUse";
}
