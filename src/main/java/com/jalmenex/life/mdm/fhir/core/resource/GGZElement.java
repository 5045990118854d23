/*
 * Describes one entry in a typed element list: the kind of resource, an identifier string and a
 * numeric version, all in mutable fields with plain getters and setters. The nested enum fixes the
 * allowed kinds. Each constant carries the exact string Jackson writes through value() and reads
 * through fromValue, so JSON text and constants match one to one. The capitalised static aliases
 * point at the same constants, so callers using the older names keep working. Instances are
 * Serializable, so changing the fields or serialVersionUID affects reading streams written
 * earlier.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * GGZ element
 */
public class GGZElement implements Serializable
{
	/**
	 * Fixed Java serialization id. If it changes, streams written with the current value are
	 * rejected with InvalidClassException.
	 */
	private static final long serialVersionUID = 668432702L;

	/**
	 * Path-shaped name that mirrors the tail of this class's package plus its simple name; nothing
	 * in this class reads it.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/GGZElement";

	/**
	 * Allowed element kinds. Declaration order sets ordinal() and the order in which fromValue
	 * scans. Every wire string is distinct, so the order never changes which constant a string
	 * resolves to.
	 */
	public enum ElementType
	{
		/**
		 * Each argument is the case-sensitive wire string, written and accepted verbatim. Renaming
		 * a constant leaves the JSON unchanged; changing its string does not.
		 */
		VALUE_PATIENT( "Patient"),
		VALUE_CARETEAM( "CareTeam"),
		VALUE_NLRELATEDPERSON( "NLRelatedPerson"),
		VALUE_RELATEDPERSON( "RelatedPerson"),
		VALUE_PRACTITIONER( "Practitioner"),
		VALUE_NLPRACTITIONERROLE( "NLPractitionerRole"),
		VALUE_PRACTITIONERROLE( "PractitionerRole"),
		VALUE_ORGANIZATION( "Organization"),
		VALUE_FAMILYSITUATION( "FamilySituation"),
		VALUE_OBSERVATION( "Observation"),
		VALUE_FAMILYSITUATIONCHILD( "FamilySituationChild"),
		VALUE_PARTICIPATIONINSOCIETY( "ParticipationInSociety"),
		VALUE_HELPFROMOTHERS( "HelpFromOthers"),
		VALUE_CAREPLAN( "CarePlan"),
		VALUE_GENERALMEASUREMENT( "GeneralMeasurement"),
		VALUE_FREEDOMRESTRICTINGMEASURES( "FreedomRestrictingMeasures"),
		VALUE_FREEDOMRESTRICTINGMEASURESV2( "FreedomRestrictingMeasuresV2"),
		VALUE_PAYER( "Payer"),
		VALUE_COVERAGE( "Coverage"),
		VALUE_TREATMENTDIRECTIVE( "TreatmentDirective"),
		VALUE_ADVANCEDIRECTIVE( "AdvanceDirective"),
		VALUE_CONSENT( "Consent"),
		VALUE_FUNCTIONALORMENTALSTATUS( "FunctionalOrMentalStatus"),
		VALUE_PROBLEM( "Problem"),
		VALUE_PROBLEMV2( "ProblemV2"),
		VALUE_CONDITION( "Condition"),
		VALUE_LIVINGSITUATION( "LivingSituation"),
		VALUE_ADMINISTRATIONAGREEMENT( "AdministrationAgreement"),
		VALUE_MEDICATIONDISPENSE( "MedicationDispense"),
		VALUE_DISPENSE( "Dispense"),
		VALUE_DISPENSEREQUEST( "DispenseRequest"),
		VALUE_MEDICATIONREQUEST( "MedicationRequest"),
		VALUE_LABORATORYTESTRESULTOBSERVATION( "LaboratoryTestResultObservation"),
		VALUE_PROCEDURE( "Procedure"),
		VALUE_NLPROCEDURE( "NLProcedure"),
		VALUE_TEXTRESULT( "TextResult"),
		VALUE_DIAGNOSTICREPORT( "DiagnosticReport"),
		VALUE_ALCOHOLUSE( "AlcoholUse"),
		VALUE_TOBACCOUSE( "TobaccoUse"),
		VALUE_DRUGUSE( "DrugUse"),
		VALUE_SPECIMEN( "Specimen"),
		VALUE_LABORATORYTESTRESULTSPECIMEN( "LaboratoryTestResultSpecimen"),
		VALUE_NLPROCEDUREREQUEST( "NLProcedureRequest"),
		VALUE_ENCOUNTER( "Encounter"),
		VALUE_EPISODEOFCARE( "EpisodeOfCare");


		/**
		 * The old-style aliases are plain static fields holding the same instances, not extra
		 * constants. values() does not list them, valueOf("Patient") throws, == against the VALUE_
		 * constant is true, and they cannot be switch case labels. They are initialised after all
		 * constants, so none is ever null.
		 */
		@Deprecated
		public static final GGZElement.ElementType Patient = VALUE_PATIENT;

		/** @deprecated use "VALUE_CARETEAM" */
		@Deprecated
		public static final GGZElement.ElementType CareTeam = VALUE_CARETEAM;

		/** @deprecated use "VALUE_NLRELATEDPERSON" */
		@Deprecated
		public static final GGZElement.ElementType NLRelatedPerson = VALUE_NLRELATEDPERSON;

		/** @deprecated use "VALUE_RELATEDPERSON" */
		@Deprecated
		public static final GGZElement.ElementType RelatedPerson = VALUE_RELATEDPERSON;

		@Deprecated
		public static final GGZElement.ElementType Practitioner = VALUE_PRACTITIONER;

		/** @deprecated use "VALUE_NLPRACTITIONERROLE" */
		@Deprecated
		public static final GGZElement.ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;

		/** @deprecated use "VALUE_PRACTITIONERROLE" */
		@Deprecated
		public static final GGZElement.ElementType PractitionerRole = VALUE_PRACTITIONERROLE;

		@Deprecated
		public static final GGZElement.ElementType Organization = VALUE_ORGANIZATION;

		/** @deprecated use "VALUE_FAMILYSITUATION" */
		@Deprecated
		public static final GGZElement.ElementType FamilySituation = VALUE_FAMILYSITUATION;

		@Deprecated
		public static final GGZElement.ElementType Observation = VALUE_OBSERVATION;

		/** @deprecated use "VALUE_FAMILYSITUATIONCHILD" */
		@Deprecated
		public static final GGZElement.ElementType FamilySituationChild = VALUE_FAMILYSITUATIONCHILD;

		/** @deprecated use "VALUE_PARTICIPATIONINSOCIETY" */
		@Deprecated
		public static final GGZElement.ElementType ParticipationInSociety = VALUE_PARTICIPATIONINSOCIETY;

		/** @deprecated use "VALUE_HELPFROMOTHERS" */
		@Deprecated
		public static final GGZElement.ElementType HelpFromOthers = VALUE_HELPFROMOTHERS;

		/** @deprecated use "VALUE_CAREPLAN" */
		@Deprecated
		public static final GGZElement.ElementType CarePlan = VALUE_CAREPLAN;

		/** @deprecated use "VALUE_GENERALMEASUREMENT" */
		@Deprecated
		public static final GGZElement.ElementType GeneralMeasurement = VALUE_GENERALMEASUREMENT;

		/** @deprecated use "VALUE_FREEDOMRESTRICTINGMEASURES" */
		@Deprecated
		public static final GGZElement.ElementType FreedomRestrictingMeasures = VALUE_FREEDOMRESTRICTINGMEASURES;

		/** @deprecated use "VALUE_FREEDOMRESTRICTINGMEASURESV2" */
		@Deprecated
		public static final GGZElement.ElementType FreedomRestrictingMeasuresV2 = VALUE_FREEDOMRESTRICTINGMEASURESV2;

		@Deprecated
		public static final GGZElement.ElementType Payer = VALUE_PAYER;

		@Deprecated
		public static final GGZElement.ElementType Coverage = VALUE_COVERAGE;

		/** @deprecated use "VALUE_TREATMENTDIRECTIVE" */
		@Deprecated
		public static final GGZElement.ElementType TreatmentDirective = VALUE_TREATMENTDIRECTIVE;

		/** @deprecated use "VALUE_ADVANCEDIRECTIVE" */
		@Deprecated
		public static final GGZElement.ElementType AdvanceDirective = VALUE_ADVANCEDIRECTIVE;

		@Deprecated
		public static final GGZElement.ElementType Consent = VALUE_CONSENT;

		/** @deprecated use "VALUE_FUNCTIONALORMENTALSTATUS" */
		@Deprecated
		public static final GGZElement.ElementType FunctionalOrMentalStatus = VALUE_FUNCTIONALORMENTALSTATUS;

		@Deprecated
		public static final GGZElement.ElementType Problem = VALUE_PROBLEM;

		/** @deprecated use "VALUE_PROBLEMV2" */
		@Deprecated
		public static final GGZElement.ElementType ProblemV2 = VALUE_PROBLEMV2;

		@Deprecated
		public static final GGZElement.ElementType Condition = VALUE_CONDITION;

		/** @deprecated use "VALUE_LIVINGSITUATION" */
		@Deprecated
		public static final GGZElement.ElementType LivingSituation = VALUE_LIVINGSITUATION;

		/** @deprecated use "VALUE_ADMINISTRATIONAGREEMENT" */
		@Deprecated
		public static final GGZElement.ElementType AdministrationAgreement = VALUE_ADMINISTRATIONAGREEMENT;

		/** @deprecated use "VALUE_MEDICATIONDISPENSE" */
		@Deprecated
		public static final GGZElement.ElementType MedicationDispense = VALUE_MEDICATIONDISPENSE;

		/** @deprecated use "VALUE_DISPENSE" */
		@Deprecated
		public static final GGZElement.ElementType Dispense = VALUE_DISPENSE;

		/** @deprecated use "VALUE_DISPENSEREQUEST" */
		@Deprecated
		public static final GGZElement.ElementType DispenseRequest = VALUE_DISPENSEREQUEST;

		/** @deprecated use "VALUE_MEDICATIONREQUEST" */
		@Deprecated
		public static final GGZElement.ElementType MedicationRequest = VALUE_MEDICATIONREQUEST;

		/** @deprecated use "VALUE_LABORATORYTESTRESULTOBSERVATION" */
		@Deprecated
		public static final GGZElement.ElementType LaboratoryTestResultObservation = VALUE_LABORATORYTESTRESULTOBSERVATION;

		@Deprecated
		public static final GGZElement.ElementType Procedure = VALUE_PROCEDURE;

		/** @deprecated use "VALUE_NLPROCEDURE" */
		@Deprecated
		public static final GGZElement.ElementType NLProcedure = VALUE_NLPROCEDURE;

		/** @deprecated use "VALUE_TEXTRESULT" */
		@Deprecated
		public static final GGZElement.ElementType TextResult = VALUE_TEXTRESULT;

		@Deprecated
		public static final GGZElement.ElementType DiagnosticReport = VALUE_DIAGNOSTICREPORT;

		/** @deprecated use "VALUE_ALCOHOLUSE" */
		@Deprecated
		public static final GGZElement.ElementType AlcoholUse = VALUE_ALCOHOLUSE;

		/** @deprecated use "VALUE_TOBACCOUSE" */
		@Deprecated
		public static final GGZElement.ElementType TobaccoUse = VALUE_TOBACCOUSE;

		/** @deprecated use "VALUE_DRUGUSE" */
		@Deprecated
		public static final GGZElement.ElementType DrugUse = VALUE_DRUGUSE;

		/** @deprecated use "VALUE_SPECIMEN" */
		@Deprecated
		public static final GGZElement.ElementType Specimen = VALUE_SPECIMEN;

		/** @deprecated use "VALUE_LABORATORYTESTRESULTSPECIMEN" */
		@Deprecated
		public static final GGZElement.ElementType LaboratoryTestResultSpecimen = VALUE_LABORATORYTESTRESULTSPECIMEN;

		/** @deprecated use "VALUE_NLPROCEDUREREQUEST" */
		@Deprecated
		public static final GGZElement.ElementType NLProcedureRequest = VALUE_NLPROCEDUREREQUEST;

		@Deprecated
		public static final GGZElement.ElementType Encounter = VALUE_ENCOUNTER;

		/** @deprecated use "VALUE_EPISODEOFCARE" */
		@Deprecated
		public static final GGZElement.ElementType EpisodeOfCare = VALUE_EPISODEOFCARE;


		/**
		 * Wire string passed in by the constant's declaration; final, so it is fixed once the
		 * class loads.
		 */
		private final String value;

		ElementType( final String value)
		{
			this.value = value;
		}

		/**
		 * Jackson writes the constant as this string rather than its name; for example,
		 * VALUE_FREEDOMRESTRICTINGMEASURESV2 becomes FreedomRestrictingMeasuresV2.
		 */
		@JsonValue
		public String value()
		{
			return this.value;
		}

		/**
		 * Jackson's entry point for reading. It does a linear scan over every constant, using an
		 * exact, case-sensitive equals.
		 */
		@JsonCreator
		public static GGZElement.ElementType fromValue( final String value)
		{
			// Example: "CareTeam" fails against "Patient", matches the second constant and returns
			// VALUE_CARETEAM. "careteam" or "CARETEAM" matches nothing.
			for ( final GGZElement.ElementType c: GGZElement.ElementType.values())
			{
				if ( c.value.equals( value))
				{
					return c;
				}
			}
			// Any unmatched input ends here, including null, because equals(null) is false for
			// every constant. An unknown kind therefore fails deserialization instead of becoming
			// null.
			throw new IllegalArgumentException( "Unknown enum constant " + value);
		}
	}

	/**
	 * Null until set. The setters do no validation, so any of the three fields may be null when
	 * the object is serialized.
	 */
	private GGZElement.ElementType elementType;

	/**
	 * Identifier text is stored as given; no format or length check happens here.
	 */
	private String elementId;

	/**
	 * Held as BigDecimal, so the number is kept exactly, with no fixed-width limit or binary
	 * rounding.
	 */
	private BigDecimal objectVersion;

	public GGZElement.ElementType getElementType()
	{
		return this.elementType;
	}

	/**
	 * Accepts null, which clears the kind.
	 */
	public void setElementType( final GGZElement.ElementType elementType)
	{
		this.elementType = elementType;
	}

	public String getElementId()
	{
		return this.elementId;
	}

	public void setElementId( final String elementId)
	{
		this.elementId = elementId;
	}

	public BigDecimal getObjectVersion()
	{
		return this.objectVersion;
	}

	public void setObjectVersion( final BigDecimal objectVersion)
	{
		this.objectVersion = objectVersion;
	}

}
