/*
 * Holds a pointer from one record to another: the kind of target, its identifier and the version
 * it had, each set and read through plain accessors with no checks. The nested ElementType enum
 * fixes the allowed kinds and converts between constants and their wire strings, so JSON carries
 * names such as "Patient" rather than the Java constant names. Every field starts null and stays
 * null until its setter runs. Nothing ties the three together, so an element can name a type with
 * no id, or an id with no version.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable, so every field type it stores must be serializable too; ElementType,
 * String and BigDecimal all are, and a field of a non-serializable type would make writing an
 * instance fail whenever that field is set.
 */
public class BgZElement implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances written earlier
	 * unreadable by this class, while adding or removing fields under the same value is tolerated,
	 * with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 3941999555L;

	/**
	 * Static, so it is not written with instances; nothing in this class reads it.
	 */
	public final static String TYPE_NAME = "/fhir/core/resource/BgZElement";

	/**
	 * Which kind of record elementId refers to; null means the kind is not set, and no code here
	 * checks it against the id.
	 */
	private ElementType elementType;
	/**
	 * Identifier of the target record as a free string; no format or emptiness check is made here.
	 */
	private String elementId;
	/**
	 * Version of the target held as BigDecimal, so any decimal such as 2 or 2.5 is accepted and
	 * nothing here enforces whole or positive numbers; compare versions with compareTo, because
	 * equals treats 2 and 2.0 as different values.
	 */
	private BigDecimal objectVersion;

	/**
	 * ElementType
	 * <p>
	 * The type of resource that the element ID provided points to 
	 * 
	 */
	public ElementType getElementType() {
		// Returns the stored constant, or null if setElementType was never called or was given
		// null.
		return elementType;
	}

	/**
	 * ElementType
	 * <p>
	 * The type of resource that the element ID provided points to 
	 * 
	 */
	public void setElementType(ElementType elementType) {
		// Accepts null and overwrites any earlier value; no match with elementId is checked.
		this.elementType = elementType;
	}

	/**
	 * Element ID
	 * <p>
	 * The IdType of the resource that the element Id is pointing to 
	 * 
	 */
	public String getElementId() {
		// Returns the string exactly as stored, possibly null or empty.
		return elementId;
	}

	/**
	 * Element ID
	 * <p>
	 * The IdType of the resource that the element Id is pointing to 
	 * 
	 */
	public void setElementId(String elementId) {
		// Stores the reference as given; String is immutable, so later changes by the caller
		// cannot affect it.
		this.elementId = elementId;
	}

	/**
	 * Object Version
	 * <p>
	 * The version number of the resource that the element Id is pointing to 
	 * 
	 */
	public BigDecimal getObjectVersion() {
		// Returns the stored BigDecimal itself; it is immutable, so callers cannot alter this
		// element through it.
		return objectVersion;
	}

	/**
	 * Object Version
	 * <p>
	 * The version number of the resource that the element Id is pointing to 
	 * 
	 */
	public void setObjectVersion(BigDecimal objectVersion) {
		// Stores the value as given, including null, negatives or fractions.
		this.objectVersion = objectVersion;
	}


	/**
	 * Each constant pairs a Java name such as VALUE_PATIENT with a wire string such as "Patient".
	 * The static fields after the constant list are aliases pointing at the same objects, so
	 * ElementType.Patient == VALUE_PATIENT holds. Aliases are not enum constants: values() never
	 * lists them, name() on an alias still gives "VALUE_PATIENT", and a switch on this enum must
	 * use the VALUE_ names as case labels. The aliases can refer to the constants because enum
	 * constants are created before the other static fields.
	 */
	public enum ElementType {

		/**
		 * Patient
		 * 
		 */
		VALUE_PATIENT("Patient"),

		/**
		 * Payer
		 * 
		 */
		VALUE_PAYER("Payer"),

		/**
		 * Problem
		 * 
		 */
		VALUE_PROBLEM("Problem"),

		/**
		 * ProblemV2
		 * 
		 */
		VALUE_PROBLEMV2("ProblemV2"),

		/**
		 * Condition
		 * 
		 */
		VALUE_CONDITION("Condition"),

		/**
		 * ConditionV2
		 * 
		 */
		VALUE_CONDITIONV2("ConditionV2"),

		/**
		 * Organization
		 * 
		 */
		VALUE_ORGANIZATION("Organization"),

		/**
		 * TreatmentDirective
		 * 
		 */
		VALUE_TREATMENTDIRECTIVE("TreatmentDirective"),

		/**
		 * Consent
		 * 
		 */
		VALUE_CONSENT("Consent"),

		/**
		 * AdvanceDirective
		 * 
		 */
		VALUE_ADVANCEDIRECTIVE("AdvanceDirective"),

		/**
		 * RelatedPerson
		 * 
		 */
		VALUE_RELATEDPERSON("RelatedPerson"),

		/**
		 * NLRelatedPerson
		 * 
		 */
		VALUE_NLRELATEDPERSON("NLRelatedPerson"),

		/**
		 * FunctionalOrMentalStatus
		 * 
		 */
		VALUE_FUNCTIONALORMENTALSTATUS("FunctionalOrMentalStatus"),

		/**
		 * Observation
		 * 
		 */
		VALUE_OBSERVATION("Observation"),

		/**
		 * ObservationV2
		 * 
		 */
		VALUE_OBSERVATIONV2("ObservationV2"),

		/**
		 * LivingSituation
		 * 
		 */
		VALUE_LIVINGSITUATION("LivingSituation"),

		/**
		 * DrugUse
		 * 
		 */
		VALUE_DRUGUSE("DrugUse"),

		/**
		 * AlcoholUse
		 * 
		 */
		VALUE_ALCOHOLUSE("AlcoholUse"),

		/**
		 * TobaccoUse
		 * 
		 */
		VALUE_TOBACCOUSE("TobaccoUse"),

		/**
		 * NutritionAdvice
		 * 
		 */
		VALUE_NUTRITIONADVICE("NutritionAdvice"),

		/**
		 * NutritionOrder
		 * 
		 */
		VALUE_NUTRITIONORDER("NutritionOrder"),

		/**
		 * Alert
		 * 
		 */
		VALUE_ALERT("Alert"),

		/**
		 * Flag
		 * 
		 */
		VALUE_FLAG("Flag"),

		/**
		 * AllergyIntolerance
		 * 
		 */
		VALUE_ALLERGYINTOLERANCE("AllergyIntolerance"),

		/**
		 * AllergyIntoleranceV2
		 * 
		 */
		VALUE_ALLERGYINTOLERANCEV2("AllergyIntoleranceV2"),

		/**
		 * MedicationUse
		 * 
		 */
		VALUE_MEDICATIONUSE("MedicationUse"),

		/**
		 * MedicationStatement
		 * 
		 */
		VALUE_MEDICATIONSTATEMENT("MedicationStatement"),

		/**
		 * MedicationAgreement
		 * 
		 */
		VALUE_MEDICATIONAGREEMENT("MedicationAgreement"),

		/**
		 * MedicationRequest
		 * 
		 */
		VALUE_MEDICATIONREQUEST("MedicationRequest"),

		/**
		 * AdministrationAgreement
		 * 
		 */
		VALUE_ADMINISTRATIONAGREEMENT("AdministrationAgreement"),

		/**
		 * MedicationDispense
		 * 
		 */
		VALUE_MEDICATIONDISPENSE("MedicationDispense"),

		/**
		 * MedicalDeviceProduct
		 * 
		 */
		VALUE_MEDICALDEVICEPRODUCT("MedicalDeviceProduct"),

		/**
		 * Device
		 * 
		 */
		VALUE_DEVICE("Device"),

		/**
		 * MedicalDevice
		 * 
		 */
		VALUE_MEDICALDEVICE("MedicalDevice"),

		/**
		 * DeviceUseStatement
		 * 
		 */
		VALUE_DEVICEUSESTATEMENT("DeviceUseStatement"),

		/**
		 * Vaccination
		 * 
		 */
		VALUE_VACCINATION("Vaccination"),

		/**
		 * Immunization
		 * 
		 */
		VALUE_IMMUNIZATION("Immunization"),

		/**
		 * VaccinationRecommendation
		 * 
		 */
		VALUE_VACCINATIONRECOMMENDATION("VaccinationRecommendation"),

		/**
		 * ImmunizationRecommendation
		 * 
		 */
		VALUE_IMMUNIZATIONRECOMMENDATION("ImmunizationRecommendation"),

		/**
		 * BloodPressure
		 * 
		 */
		VALUE_BLOODPRESSURE("BloodPressure"),

		/**
		 * BodyWeight
		 * 
		 */
		VALUE_BODYWEIGHT("BodyWeight"),

		/**
		 * BodyHeight
		 * 
		 */
		VALUE_BODYHEIGHT("BodyHeight"),

		/**
		 * LaboratoryTestResultObservation
		 * 
		 */
		VALUE_LABORATORYTESTRESULTOBSERVATION("LaboratoryTestResultObservation"),

		/**
		 * LaboratoryTestResultObservationV2
		 * 
		 */
		VALUE_LABORATORYTESTRESULTOBSERVATIONV2("LaboratoryTestResultObservationV2"),

		/**
		 * LaboratoryTestResultDiagnosticReport
		 * 
		 */
		VALUE_LABORATORYTESTRESULTDIAGNOSTICREPORT("LaboratoryTestResultDiagnosticReport"),

		/**
		 * LaboratoryTestResultSpecimen
		 * 
		 */
		VALUE_LABORATORYTESTRESULTSPECIMEN("LaboratoryTestResultSpecimen"),

		/**
		 * DiagnosticReport
		 * 
		 */
		VALUE_DIAGNOSTICREPORT("DiagnosticReport"),

		/**
		 * Procedure
		 * 
		 */
		VALUE_PROCEDURE("Procedure"),

		/**
		 * NLProcedure
		 * 
		 */
		VALUE_NLPROCEDURE("NLProcedure"),

		/**
		 * Encounter
		 * 
		 */
		VALUE_ENCOUNTER("Encounter"),

		/**
		 * NLEncounter
		 * 
		 */
		VALUE_NLENCOUNTER("NLEncounter"),

		/**
		 * ProcedureRequest
		 * 
		 */
		VALUE_PROCEDUREREQUEST("ProcedureRequest"),

		/**
		 * NLProcedureRequest
		 * 
		 */
		VALUE_NLPROCEDUREREQUEST("NLProcedureRequest"),

		/**
		 * MedicalDeviceRequest
		 * 
		 */
		VALUE_MEDICALDEVICEREQUEST("MedicalDeviceRequest"),

		/**
		 * DeviceRequest
		 * 
		 */
		VALUE_DEVICEREQUEST("DeviceRequest"),

		/**
		 * Practitioner
		 * 
		 */
		VALUE_PRACTITIONER("Practitioner"),

		/**
		 * PractitionerRole
		 * 
		 */
		VALUE_PRACTITIONERROLE("PractitionerRole"),

		/**
		 * NLPractitionerRole
		 * 
		 */
		VALUE_NLPRACTITIONERROLE("NLPractitionerRole"),

		/**
		 * Appointment
		 * 
		 */
		VALUE_APPOINTMENT("Appointment"),

		/**
		 * NLAppointment
		 * 
		 */
		VALUE_NLAPPOINTMENT("NLAppointment"),

		/**
		 * PharmaceuticalProduct
		 * 
		 */
		VALUE_PHARMACEUTICALPRODUCT("PharmaceuticalProduct"),

		/**
		 * Location
		 * 
		 */
		VALUE_LOCATION("Location");
		/**
		 * Wire string for the constant, set once in the constructor; if two constants shared a
		 * string, fromValue would always return the one declared first.
		 */
		private final String value;

		/**
		 * Runs once per constant during class initialisation, taking the string written in that
		 * constant's declaration.
		 */
		ElementType(String v) {
			value = v;
		}

		/**
		 * Jackson writes the constant as the returned string, so VALUE_NUTRITIONORDER becomes
		 * "NutritionOrder" in JSON, not its Java name.
		 */
		@JsonValue
		public String value() {
			return value;
		}

		/**
		 * Jackson calls this when reading a JSON string into ElementType, so an unknown string
		 * makes reading fail instead of yielding null. The match is exact and case-sensitive:
		 * "patient" and " Patient" are rejected, and so is null.
		 */
		@JsonCreator
		public static ElementType fromValue(String v) {
			// Linear scan over a fresh copy of all 62 constants in declaration order; "Patient"
			// matches on the first comparison, while "Location" matches only on the 62nd.
			for (ElementType c : ElementType.values()) {
				// equals is called on the constant's string and never on v, so a null argument
				// reaches the throw below rather than causing a NullPointerException.
				if (c.value().equals(v)) {
					return c;
				}
			}
			// Reached for null, empty or unlisted strings; the message includes the rejected
			// input, for example "Unknown enum constant null".
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}

		/**
		 * VALUE_PATIENT
		 * 
		 */
		@Deprecated
		public final static ElementType Patient = VALUE_PATIENT;

		/**
		 * VALUE_PAYER
		 * 
		 */
		@Deprecated
		public final static ElementType Payer = VALUE_PAYER;

		/**
		 * VALUE_PROBLEM
		 * 
		 */
		@Deprecated
		public final static ElementType Problem = VALUE_PROBLEM;

		/**
		 * VALUE_PROBLEMV2
		 * 
		 */
		@Deprecated
		public final static ElementType ProblemV2 = VALUE_PROBLEMV2;

		/**
		 * VALUE_CONDITION
		 * 
		 */
		@Deprecated
		public final static ElementType Condition = VALUE_CONDITION;

		/**
		 * VALUE_CONDITIONV2
		 * 
		 */
		@Deprecated
		public final static ElementType ConditionV2 = VALUE_CONDITIONV2;

		/**
		 * VALUE_ORGANIZATION
		 * 
		 */
		@Deprecated
		public final static ElementType Organization = VALUE_ORGANIZATION;

		/**
		 * VALUE_TREATMENTDIRECTIVE
		 * 
		 */
		@Deprecated
		public final static ElementType TreatmentDirective = VALUE_TREATMENTDIRECTIVE;

		/**
		 * VALUE_CONSENT
		 * 
		 */
		@Deprecated
		public final static ElementType Consent = VALUE_CONSENT;

		/**
		 * VALUE_ADVANCEDIRECTIVE
		 * 
		 */
		@Deprecated
		public final static ElementType AdvanceDirective = VALUE_ADVANCEDIRECTIVE;

		/**
		 * VALUE_RELATEDPERSON
		 * 
		 */
		@Deprecated
		public final static ElementType RelatedPerson = VALUE_RELATEDPERSON;

		/**
		 * VALUE_NLRELATEDPERSON
		 * 
		 */
		@Deprecated
		public final static ElementType NLRelatedPerson = VALUE_NLRELATEDPERSON;

		/**
		 * VALUE_FUNCTIONALORMENTALSTATUS
		 * 
		 */
		@Deprecated
		public final static ElementType FunctionalOrMentalStatus = VALUE_FUNCTIONALORMENTALSTATUS;

		/**
		 * VALUE_OBSERVATION
		 * 
		 */
		@Deprecated
		public final static ElementType Observation = VALUE_OBSERVATION;

		/**
		 * VALUE_OBSERVATIONV2
		 * 
		 */
		@Deprecated
		public final static ElementType ObservationV2 = VALUE_OBSERVATIONV2;

		/**
		 * VALUE_LIVINGSITUATION
		 * 
		 */
		@Deprecated
		public final static ElementType LivingSituation = VALUE_LIVINGSITUATION;

		/**
		 * VALUE_DRUGUSE
		 * 
		 */
		@Deprecated
		public final static ElementType DrugUse = VALUE_DRUGUSE;

		/**
		 * VALUE_ALCOHOLUSE
		 * 
		 */
		@Deprecated
		public final static ElementType AlcoholUse = VALUE_ALCOHOLUSE;

		/**
		 * VALUE_TOBACCOUSE
		 * 
		 */
		@Deprecated
		public final static ElementType TobaccoUse = VALUE_TOBACCOUSE;

		/**
		 * VALUE_NUTRITIONADVICE
		 * 
		 */
		@Deprecated
		public final static ElementType NutritionAdvice = VALUE_NUTRITIONADVICE;

		/**
		 * VALUE_NUTRITIONORDER
		 * 
		 */
		@Deprecated
		public final static ElementType NutritionOrder = VALUE_NUTRITIONORDER;

		/**
		 * VALUE_ALERT
		 * 
		 */
		@Deprecated
		public final static ElementType Alert = VALUE_ALERT;

		/**
		 * VALUE_FLAG
		 * 
		 */
		@Deprecated
		public final static ElementType Flag = VALUE_FLAG;

		/**
		 * VALUE_ALLERGYINTOLERANCE
		 * 
		 */
		@Deprecated
		public final static ElementType AllergyIntolerance = VALUE_ALLERGYINTOLERANCE;

		/**
		 * VALUE_ALLERGYINTOLERANCEV2
		 * 
		 */
		@Deprecated
		public final static ElementType AllergyIntoleranceV2 = VALUE_ALLERGYINTOLERANCEV2;

		/**
		 * VALUE_MEDICATIONUSE
		 * 
		 */
		@Deprecated
		public final static ElementType MedicationUse = VALUE_MEDICATIONUSE;

		/**
		 * VALUE_MEDICATIONSTATEMENT
		 * 
		 */
		@Deprecated
		public final static ElementType MedicationStatement = VALUE_MEDICATIONSTATEMENT;

		/**
		 * VALUE_MEDICATIONAGREEMENT
		 * 
		 */
		@Deprecated
		public final static ElementType MedicationAgreement = VALUE_MEDICATIONAGREEMENT;

		/**
		 * VALUE_MEDICATIONREQUEST
		 * 
		 */
		@Deprecated
		public final static ElementType MedicationRequest = VALUE_MEDICATIONREQUEST;

		/**
		 * VALUE_ADMINISTRATIONAGREEMENT
		 * 
		 */
		@Deprecated
		public final static ElementType AdministrationAgreement = VALUE_ADMINISTRATIONAGREEMENT;

		/**
		 * VALUE_MEDICATIONDISPENSE
		 * 
		 */
		@Deprecated
		public final static ElementType MedicationDispense = VALUE_MEDICATIONDISPENSE;

		/**
		 * VALUE_MEDICALDEVICEPRODUCT
		 * 
		 */
		@Deprecated
		public final static ElementType MedicalDeviceProduct = VALUE_MEDICALDEVICEPRODUCT;

		/**
		 * VALUE_DEVICE
		 * 
		 */
		@Deprecated
		public final static ElementType Device = VALUE_DEVICE;

		/**
		 * VALUE_MEDICALDEVICE
		 * 
		 */
		@Deprecated
		public final static ElementType MedicalDevice = VALUE_MEDICALDEVICE;

		/**
		 * VALUE_DEVICEUSESTATEMENT
		 * 
		 */
		@Deprecated
		public final static ElementType DeviceUseStatement = VALUE_DEVICEUSESTATEMENT;

		/**
		 * VALUE_VACCINATION
		 * 
		 */
		@Deprecated
		public final static ElementType Vaccination = VALUE_VACCINATION;

		/**
		 * VALUE_IMMUNIZATION
		 * 
		 */
		@Deprecated
		public final static ElementType Immunization = VALUE_IMMUNIZATION;

		/**
		 * VALUE_VACCINATIONRECOMMENDATION
		 * 
		 */
		@Deprecated
		public final static ElementType VaccinationRecommendation = VALUE_VACCINATIONRECOMMENDATION;

		/**
		 * VALUE_IMMUNIZATIONRECOMMENDATION
		 * 
		 */
		@Deprecated
		public final static ElementType ImmunizationRecommendation = VALUE_IMMUNIZATIONRECOMMENDATION;

		/**
		 * VALUE_BLOODPRESSURE
		 * 
		 */
		@Deprecated
		public final static ElementType BloodPressure = VALUE_BLOODPRESSURE;

		/**
		 * VALUE_BODYWEIGHT
		 * 
		 */
		@Deprecated
		public final static ElementType BodyWeight = VALUE_BODYWEIGHT;

		/**
		 * VALUE_BODYHEIGHT
		 * 
		 */
		@Deprecated
		public final static ElementType BodyHeight = VALUE_BODYHEIGHT;

		/**
		 * VALUE_LABORATORYTESTRESULTOBSERVATION
		 * 
		 */
		@Deprecated
		public final static ElementType LaboratoryTestResultObservation = VALUE_LABORATORYTESTRESULTOBSERVATION;

		/**
		 * VALUE_LABORATORYTESTRESULTOBSERVATIONV2
		 * 
		 */
		@Deprecated
		public final static ElementType LaboratoryTestResultObservationV2 = VALUE_LABORATORYTESTRESULTOBSERVATIONV2;

		/**
		 * VALUE_LABORATORYTESTRESULTDIAGNOSTICREPORT
		 * 
		 */
		@Deprecated
		public final static ElementType LaboratoryTestResultDiagnosticReport = VALUE_LABORATORYTESTRESULTDIAGNOSTICREPORT;

		/**
		 * VALUE_LABORATORYTESTRESULTSPECIMEN
		 * 
		 */
		@Deprecated
		public final static ElementType LaboratoryTestResultSpecimen = VALUE_LABORATORYTESTRESULTSPECIMEN;

		/**
		 * VALUE_DIAGNOSTICREPORT
		 * 
		 */
		@Deprecated
		public final static ElementType DiagnosticReport = VALUE_DIAGNOSTICREPORT;

		/**
		 * VALUE_PROCEDURE
		 * 
		 */
		@Deprecated
		public final static ElementType Procedure = VALUE_PROCEDURE;

		/**
		 * VALUE_NLPROCEDURE
		 * 
		 */
		@Deprecated
		public final static ElementType NLProcedure = VALUE_NLPROCEDURE;

		/**
		 * VALUE_ENCOUNTER
		 * 
		 */
		@Deprecated
		public final static ElementType Encounter = VALUE_ENCOUNTER;

		/**
		 * VALUE_NLENCOUNTER
		 * 
		 */
		@Deprecated
		public final static ElementType NLEncounter = VALUE_NLENCOUNTER;

		/**
		 * VALUE_PROCEDUREREQUEST
		 * 
		 */
		@Deprecated
		public final static ElementType ProcedureRequest = VALUE_PROCEDUREREQUEST;

		/**
		 * VALUE_NLPROCEDUREREQUEST
		 * 
		 */
		@Deprecated
		public final static ElementType NLProcedureRequest = VALUE_NLPROCEDUREREQUEST;

		/**
		 * VALUE_MEDICALDEVICEREQUEST
		 * 
		 */
		@Deprecated
		public final static ElementType MedicalDeviceRequest = VALUE_MEDICALDEVICEREQUEST;

		/**
		 * VALUE_DEVICEREQUEST
		 * 
		 */
		@Deprecated
		public final static ElementType DeviceRequest = VALUE_DEVICEREQUEST;

		/**
		 * VALUE_PRACTITIONER
		 * 
		 */
		@Deprecated
		public final static ElementType Practitioner = VALUE_PRACTITIONER;

		/**
		 * VALUE_PRACTITIONERROLE
		 * 
		 */
		@Deprecated
		public final static ElementType PractitionerRole = VALUE_PRACTITIONERROLE;

		/**
		 * VALUE_NLPRACTITIONERROLE
		 * 
		 */
		@Deprecated
		public final static ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;

		/**
		 * VALUE_APPOINTMENT
		 * 
		 */
		@Deprecated
		public final static ElementType Appointment = VALUE_APPOINTMENT;

		/**
		 * VALUE_NLAPPOINTMENT
		 * 
		 */
		@Deprecated
		public final static ElementType NLAppointment = VALUE_NLAPPOINTMENT;

		/**
		 * VALUE_PHARMACEUTICALPRODUCT
		 * 
		 */
		@Deprecated
		public final static ElementType PharmaceuticalProduct = VALUE_PHARMACEUTICALPRODUCT;

		/**
		 * VALUE_LOCATION
		 * 
		 */
		@Deprecated
		public final static ElementType Location = VALUE_LOCATION;

	}

}
