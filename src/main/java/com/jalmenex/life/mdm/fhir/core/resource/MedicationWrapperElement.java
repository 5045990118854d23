/*
 * Names one stored object by its kind, an id string and a numeric version, with no logic beyond
 * getters and setters, so nothing checks that the id or version fit the kind. ElementType turns
 * each kind into its mixed-case JSON name and back, and every constant also has a deprecated alias
 * spelled as the bare kind name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

public class MedicationWrapperElement implements Serializable {

	private static final long serialVersionUID = 4074360276L;
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationWrapperElement";

	/**
	 * Null until set; Jackson writes it as the value() string, so VALUE_MEDICATIONUSE goes out as
	 * "MedicationUse".
	 */
	private ElementType elementType;
	private String elementId;
	/**
	 * BigDecimal.equals counts scale, so 1 and 1.0 are unequal by equals yet equal by compareTo;
	 * pick the comparison with that in mind when matching versions.
	 */
	private BigDecimal objectVersion;

	/**
	 * Names are matched exactly as listed, so "MedicationUse" is accepted but "medicationuse" is
	 * not.
	 */
	public enum ElementType {

		VALUE_PATIENT("Patient"),

		VALUE_PRACTITIONER("Practitioner"),

		VALUE_ORGANIZATION("Organization"),

		VALUE_MEDICATIONSTATEMENT("MedicationStatement"),

		VALUE_MEDICATIONUSE("MedicationUse"),

		VALUE_MEDICATIONADMINISTRATION("MedicationAdministration"),

		VALUE_NLMEDICATIONADMINISTRATION("NLMedicationAdministration"),

		VALUE_MEDICATIONDISPENSE("MedicationDispense"),

		VALUE_ADMINISTRATIONAGREEMENT("AdministrationAgreement"),

		VALUE_MEDICATIONREQUEST("MedicationRequest"),

		VALUE_MEDICATIONAGREEMENT("MedicationAgreement"),

		VALUE_DISPENSE("Dispense"),

		VALUE_DISPENSEREQUEST("DispenseRequest"),

		VALUE_MEDICATION("Medication"),

		VALUE_PHARMACEUTICALPRODUCT("PharmaceuticalProduct"),

		VALUE_DOSAGE("Dosage"),

		VALUE_INSTRUCTIONSFORUSE("InstructionsForUse"),

		VALUE_BUNDLE("Bundle"),

		VALUE_LIST("List"),

		VALUE_NLPRACTITIONERROLE("NLPractitionerRole"),

		VALUE_PROBLEM("Problem"),

		VALUE_CONDITION("Condition");

		private final String value;

		ElementType(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static ElementType fromValue(String v) {
			// Scans the 22 constants in declaration order and returns the first exact match; null
			// or an unlisted kind throws IllegalArgumentException, so such input fails the read.
			for (ElementType c : ElementType.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
		/**
		 * The aliases are static fields, not enum constants, so values() and fromValue() skip
		 * them, and ElementType.Patient == VALUE_PATIENT holds since both refer to one instance.
		 * They can point at the constants because Java builds enum constants before the other
		 * static fields.
		 */
		@Deprecated
		public static final ElementType Patient = VALUE_PATIENT;
		@Deprecated
		public static final ElementType Practitioner = VALUE_PRACTITIONER;
		@Deprecated
		public static final ElementType Organization = VALUE_ORGANIZATION;
		@Deprecated
		public static final ElementType MedicationStatement = VALUE_MEDICATIONSTATEMENT;
		@Deprecated
		public static final ElementType MedicationUse = VALUE_MEDICATIONUSE;
		@Deprecated
		public static final ElementType MedicationAdministration = VALUE_MEDICATIONADMINISTRATION;
		@Deprecated
		public static final ElementType NLMedicationAdministration = VALUE_NLMEDICATIONADMINISTRATION;
		@Deprecated
		public static final ElementType MedicationDispense = VALUE_MEDICATIONDISPENSE;
		@Deprecated
		public static final ElementType AdministrationAgreement = VALUE_ADMINISTRATIONAGREEMENT;
		@Deprecated
		public static final ElementType MedicationRequest = VALUE_MEDICATIONREQUEST;
		@Deprecated
		public static final ElementType MedicationAgreement = VALUE_MEDICATIONAGREEMENT;
		@Deprecated
		public static final ElementType Dispense = VALUE_DISPENSE;
		@Deprecated
		public static final ElementType DispenseRequest = VALUE_DISPENSEREQUEST;
		@Deprecated
		public static final ElementType Medication = VALUE_MEDICATION;
		@Deprecated
		public static final ElementType PharmaceuticalProduct = VALUE_PHARMACEUTICALPRODUCT;
		@Deprecated
		public static final ElementType Dosage = VALUE_DOSAGE;
		@Deprecated
		public static final ElementType InstructionsForUse = VALUE_INSTRUCTIONSFORUSE;
		@Deprecated
		public static final ElementType Bundle = VALUE_BUNDLE;
		@Deprecated
		public static final ElementType List = VALUE_LIST;
		@Deprecated
		public static final ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;
		@Deprecated
		public static final ElementType Problem = VALUE_PROBLEM;
		@Deprecated
		public static final ElementType Condition = VALUE_CONDITION;
	}

	public ElementType getElementType() {
		return elementType;
	}

	public void setElementType(ElementType elementType) {
		this.elementType = elementType;
	}

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public BigDecimal getObjectVersion() {
		return objectVersion;
	}

	public void setObjectVersion(BigDecimal objectVersion) {
		this.objectVersion = objectVersion;
	}

}
