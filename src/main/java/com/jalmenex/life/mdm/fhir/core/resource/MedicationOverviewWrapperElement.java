/*
 * Identifies one element by type, id and a numeric objectVersion, as a serializable value object.
 * Its nested ElementType enum maps each constant to its JSON string through value() and
 * fromValue(). The enum also exposes deprecated static aliases named after those strings, each
 * pointing at the same constant. Getters and setters are plain field access without checks, so any
 * field may be null.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

public class MedicationOverviewWrapperElement implements Serializable {

	private static final long serialVersionUID = 3890734253L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationOverviewWrapperElement";

	/**
	 * Uses this class's own ElementType, which has more constants than the one in
	 * MedicationOverviewResponseStructureElement. Converting between the two can go through
	 * value() and the other enum's fromValue().
	 */
	private ElementType elementType;

	private String elementId;

	/**
	 * BigDecimal keeps the version exactly as set, including its scale: new BigDecimal("1.0") and
	 * new BigDecimal("1") are not equal under equals, though compareTo returns 0 for them.
	 */
	private BigDecimal objectVersion;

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
	 * Gets objectVersion of type BigDecimal
	 */
	public BigDecimal getObjectVersion() {
		return objectVersion;
	}

	/**
	 * Sets objectVersion of type BigDecimal
	 */
	public void setObjectVersion(BigDecimal objectVersion) {
		this.objectVersion = objectVersion;
	}

	/**
	 * Twenty-two constants. Each constant's string is its name without the VALUE_ prefix, in mixed
	 * case; for example, VALUE_NLPRACTITIONERROLE maps to "NLPractitionerRole".
	 */
	public enum ElementType {
		VALUE_PATIENT("Patient"), VALUE_PRACTITIONER("Practitioner"), VALUE_ORGANIZATION("Organization"), VALUE_MEDICATIONSTATEMENT("MedicationStatement"), VALUE_MEDICATIONUSE("MedicationUse"), VALUE_MEDICATIONADMINISTRATION("MedicationAdministration"), VALUE_NLMEDICATIONADMINISTRATION("NLMedicationAdministration"), VALUE_MEDICATIONDISPENSE("MedicationDispense"), VALUE_ADMINISTRATIONAGREEMENT("AdministrationAgreement"), VALUE_MEDICATIONREQUEST("MedicationRequest"), VALUE_MEDICATIONAGREEMENT("MedicationAgreement"), VALUE_DISPENSE("Dispense"), VALUE_DISPENSEREQUEST("DispenseRequest"), VALUE_MEDICATION("Medication"), VALUE_PHARMACEUTICALPRODUCT("PharmaceuticalProduct"), VALUE_DOSAGE("Dosage"), VALUE_INSTRUCTIONSFORUSE("InstructionsForUse"), VALUE_BUNDLE("Bundle"), VALUE_MEDICATIONOVERVIEWRESPONSESTRUCTURE("MedicationOverviewResponseStructure"), VALUE_MEDICATIONOVERVIEW("MedicationOverview"), VALUE_LIST("List"), VALUE_NLPRACTITIONERROLE("NLPractitionerRole");

		/**
		 * Set once in the constructor and never changed; the deprecated aliases share it because
		 * they are the same constant objects.
		 */
		private final String value;

		/**
		 * @deprecated use {@link #VALUE_PATIENT} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Patient = VALUE_PATIENT;

		/**
		 * @deprecated use {@link #VALUE_PRACTITIONER} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Practitioner = VALUE_PRACTITIONER;

		/**
		 * @deprecated use {@link #VALUE_ORGANIZATION} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Organization = VALUE_ORGANIZATION;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONSTATEMENT} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationStatement = VALUE_MEDICATIONSTATEMENT;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONUSE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationUse = VALUE_MEDICATIONUSE;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONADMINISTRATION} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationAdministration = VALUE_MEDICATIONADMINISTRATION;

		/**
		 * @deprecated use {@link #VALUE_NLMEDICATIONADMINISTRATION} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType NLMedicationAdministration = VALUE_NLMEDICATIONADMINISTRATION;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONDISPENSE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationDispense = VALUE_MEDICATIONDISPENSE;

		/**
		 * @deprecated use {@link #VALUE_ADMINISTRATIONAGREEMENT} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType AdministrationAgreement = VALUE_ADMINISTRATIONAGREEMENT;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONREQUEST} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationRequest = VALUE_MEDICATIONREQUEST;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONAGREEMENT} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationAgreement = VALUE_MEDICATIONAGREEMENT;

		/**
		 * @deprecated use {@link #VALUE_DISPENSE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Dispense = VALUE_DISPENSE;

		/**
		 * @deprecated use {@link #VALUE_DISPENSEREQUEST} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType DispenseRequest = VALUE_DISPENSEREQUEST;

		/**
		 * @deprecated use {@link #VALUE_MEDICATION} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Medication = VALUE_MEDICATION;

		/**
		 * @deprecated use {@link #VALUE_PHARMACEUTICALPRODUCT} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType PharmaceuticalProduct = VALUE_PHARMACEUTICALPRODUCT;

		/**
		 * @deprecated use {@link #VALUE_DOSAGE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Dosage = VALUE_DOSAGE;

		/**
		 * @deprecated use {@link #VALUE_INSTRUCTIONSFORUSE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType InstructionsForUse = VALUE_INSTRUCTIONSFORUSE;

		/**
		 * @deprecated use {@link #VALUE_BUNDLE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType Bundle = VALUE_BUNDLE;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONOVERVIEWRESPONSESTRUCTURE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationOverviewResponseStructure = VALUE_MEDICATIONOVERVIEWRESPONSESTRUCTURE;

		/**
		 * @deprecated use {@link #VALUE_MEDICATIONOVERVIEW} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType MedicationOverview = VALUE_MEDICATIONOVERVIEW;

		/**
		 * @deprecated use {@link #VALUE_LIST} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType List = VALUE_LIST;

		/**
		 * @deprecated use {@link #VALUE_NLPRACTITIONERROLE} instead.
		 */
		@Deprecated
		public static final MedicationOverviewWrapperElement.ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;

		/**
		 * The deprecated aliases are static fields, not constants, so values() does not include
		 * them. They can refer to the constants because Java initializes enum constants before the
		 * static fields declared after them.
		 */
		ElementType(String v) {
			value = v;
		}

		/**
		 * Jackson writes this string, so the alias Patient serializes as "Patient", the same as
		 * VALUE_PATIENT, since both are one object.
		 */
		@JsonValue
		public String value() {
			return value;
		}

		/**
		 * Always returns a constant. The aliases are the same objects, so fromValue("List") ==
		 * ElementType.List is true.
		 */
		@JsonCreator
		public static MedicationOverviewWrapperElement.ElementType fromValue(String value) {
			// Scans values() in declaration order, so an unmatched string is compared with all
			// twenty-two constants before the exception.
			for (MedicationOverviewWrapperElement.ElementType b : MedicationOverviewWrapperElement.ElementType.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			// Thrown for any unmatched string, including case variants such as "bundle" and a null
			// argument.
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}
}
