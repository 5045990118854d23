/*
 * Pairs an element type with an element id as a serializable value object; the type is a nested
 * enum that Jackson reads and writes through its string form.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class MedicationOverviewResponseStructureElement implements Serializable {

	private static final long serialVersionUID = 2489831726L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationOverviewResponseStructureElement";

	/**
	 * This nested ElementType is its own enum, separate from the one in
	 * MedicationOverviewWrapperElement, so constants of the two are not interchangeable even where
	 * their names match.
	 */
	private ElementType elementType;

	/**
	 * Free-form string with no format check.
	 */
	private String elementId;

	/**
	 * Gets elementType of type ElementType
	 */
	public ElementType getElementType() {
		return elementType;
	}

	/**
	 * Sets elementType of type ElementType
	 */
	public void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	/**
	 * Gets elementId of type String
	 */
	public String getElementId() {
		return elementId;
	}

	/**
	 * Sets elementId of type String
	 */
	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * Has no Bundle, MedicationOverviewResponseStructure or NLPractitionerRole constants, so those
	 * strings fail fromValue here but succeed in the wrapper element's enum.
	 */
	public enum ElementType {
		VALUE_PATIENT("Patient"), VALUE_PRACTITIONER("Practitioner"), VALUE_ORGANIZATION("Organization"), VALUE_MEDICATIONSTATEMENT("MedicationStatement"), VALUE_MEDICATIONUSE("MedicationUse"), VALUE_MEDICATIONADMINISTRATION("MedicationAdministration"), VALUE_NLMEDICATIONADMINISTRATION("NLMedicationAdministration"), VALUE_MEDICATIONDISPENSE("MedicationDispense"), VALUE_ADMINISTRATIONAGREEMENT("AdministrationAgreement"), VALUE_MEDICATIONREQUEST("MedicationRequest"), VALUE_MEDICATIONAGREEMENT("MedicationAgreement"), VALUE_DISPENSE("Dispense"), VALUE_DISPENSEREQUEST("DispenseRequest"), VALUE_MEDICATION("Medication"), VALUE_PHARMACEUTICALPRODUCT("PharmaceuticalProduct"), VALUE_DOSAGE("Dosage"), VALUE_INSTRUCTIONSFORUSE("InstructionsForUse"), VALUE_MEDICATIONOVERVIEW("MedicationOverview"), VALUE_LIST("List");

		private final String value;

		ElementType(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static ElementType fromValue(String value) {
			// Exact, case-sensitive scan: "Patient" returns VALUE_PATIENT, while "patient" matches
			// nothing and reaches the exception.
			for (ElementType b : ElementType.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}
}
