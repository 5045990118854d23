/*
 * Same shape as GGZElement with its own vocabulary: an element kind, an identifier string and a
 * BigDecimal version, held in mutable fields. Jackson writes the nested enum's strings via value()
 * and accepts them via fromValue. Aliases with the old capitalised names point at the same
 * constants.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * HEPDElement
 */
public class HEPDElement implements Serializable
{
	/**
	 * Fixed Java serialization id; changing it makes existing serialized streams fail to load.
	 */
	private static final long serialVersionUID = 1229825647L;

	public static final String TYPE_NAME = "/fhir/core/resource/HEPDElement";

	/**
	 * Separate from GGZElement.ElementType even where the strings overlap. "Patient" resolves to
	 * this enum's VALUE_PATIENT only when the target type is HEPDElement, and constants of the two
	 * enums are never equal.
	 */
	public enum ElementType
	{
		VALUE_EPISODEOFCARE( "EpisodeOfCare"),
		VALUE_ALERT( "Alert"),
		VALUE_MEDICATIONAGREEMENT( "MedicationAgreement"),
		VALUE_ALLERGYINTOLERANCE( "AllergyIntolerance"),
		VALUE_DIAGNOSTICRESULT( "DiagnosticResult"),
		VALUE_LABORATORYRESULT( "LaboratoryResult"),
		VALUE_ENCOUNTERREPORT( "EncounterReport"),
		VALUE_JOURNALENTRY( "JournalEntry"),
		VALUE_PATIENT( "Patient"),
		VALUE_PRACTITIONER( "Practitioner"),
		VALUE_ORGANIZATION( "Organization"),
		VALUE_COMPOSITION( "Composition"),
		VALUE_FLAG( "Flag"),
		VALUE_CONDITION( "Condition"),
		VALUE_ENCOUNTER( "Encounter"),
		VALUE_OBSERVATION( "Observation"),
		VALUE_PHARMACEUTICALPRODUCT( "PharmaceuticalProduct"),
		VALUE_MEDICATION( "Medication"),
		VALUE_PROBLEM( "Problem"),
		VALUE_MEDICATIONREQUEST( "MedicationRequest"),
		VALUE_NLPRACTITIONERROLE( "NLPractitionerRole");


		/**
		 * The aliases are static fields sharing the constants' instances, so values() still
		 * returns 21 entries and valueOf("Alert") throws. Only fromValue accepts the wire string.
		 */
		@Deprecated
		public static final HEPDElement.ElementType EpisodeOfCare = VALUE_EPISODEOFCARE;

		@Deprecated
		public static final HEPDElement.ElementType Alert = VALUE_ALERT;

		/** @deprecated use "VALUE_MEDICATIONAGREEMENT" */
		@Deprecated
		public static final HEPDElement.ElementType MedicationAgreement = VALUE_MEDICATIONAGREEMENT;

		/** @deprecated use "VALUE_ALLERGYINTOLERANCE" */
		@Deprecated
		public static final HEPDElement.ElementType AllergyIntolerance = VALUE_ALLERGYINTOLERANCE;

		/** @deprecated use "VALUE_DIAGNOSTICRESULT" */
		@Deprecated
		public static final HEPDElement.ElementType DiagnosticResult = VALUE_DIAGNOSTICRESULT;

		/** @deprecated use "VALUE_LABORATORYRESULT" */
		@Deprecated
		public static final HEPDElement.ElementType LaboratoryResult = VALUE_LABORATORYRESULT;

		/** @deprecated use "VALUE_ENCOUNTERREPORT" */
		@Deprecated
		public static final HEPDElement.ElementType EncounterReport = VALUE_ENCOUNTERREPORT;

		/** @deprecated use "VALUE_JOURNALENTRY" */
		@Deprecated
		public static final HEPDElement.ElementType JournalEntry = VALUE_JOURNALENTRY;

		@Deprecated
		public static final HEPDElement.ElementType Patient = VALUE_PATIENT;

		@Deprecated
		public static final HEPDElement.ElementType Practitioner = VALUE_PRACTITIONER;

		@Deprecated
		public static final HEPDElement.ElementType Organization = VALUE_ORGANIZATION;

		/** @deprecated use "VALUE_COMPOSITION" */
		@Deprecated
		public static final HEPDElement.ElementType Composition = VALUE_COMPOSITION;

		@Deprecated
		public static final HEPDElement.ElementType Flag = VALUE_FLAG;

		@Deprecated
		public static final HEPDElement.ElementType Condition = VALUE_CONDITION;

		@Deprecated
		public static final HEPDElement.ElementType Encounter = VALUE_ENCOUNTER;

		@Deprecated
		public static final HEPDElement.ElementType Observation = VALUE_OBSERVATION;

		/** @deprecated use "VALUE_PHARMACEUTICALPRODUCT" */
		@Deprecated
		public static final HEPDElement.ElementType PharmaceuticalProduct = VALUE_PHARMACEUTICALPRODUCT;

		@Deprecated
		public static final HEPDElement.ElementType Medication = VALUE_MEDICATION;

		@Deprecated
		public static final HEPDElement.ElementType Problem = VALUE_PROBLEM;

		/** @deprecated use "VALUE_MEDICATIONREQUEST" */
		@Deprecated
		public static final HEPDElement.ElementType MedicationRequest = VALUE_MEDICATIONREQUEST;

		/** @deprecated use "VALUE_NLPRACTITIONERROLE" */
		@Deprecated
		public static final HEPDElement.ElementType NLPractitionerRole = VALUE_NLPRACTITIONERROLE;


		private final String value;

		/**
		 * Runs once per constant when the class loads; value is final from then on.
		 */
		ElementType( final String value)
		{
			this.value = value;
		}

		/**
		 * The output form is the wire string; for example, VALUE_NLPRACTITIONERROLE becomes
		 * NLPractitionerRole.
		 */
		@JsonValue
		public String value()
		{
			return this.value;
		}

		@JsonCreator
		public static HEPDElement.ElementType fromValue( final String value)
		{
			// Case-sensitive linear scan. "Flag" passes 12 non-matching constants and returns
			// VALUE_FLAG at the thirteenth; "flag" matches none.
			for ( final HEPDElement.ElementType c: HEPDElement.ElementType.values())
			{
				if ( c.value.equals( value))
				{
					return c;
				}
			}
			// Null or unknown strings land here, so deserialization fails rather than leaving
			// elementType null.
			throw new IllegalArgumentException( "Unknown enum constant " + value);
		}
	}

	/**
	 * Null until set. The setters accept any value, null included, without checks.
	 */
	private HEPDElement.ElementType elementType;

	private String elementId;

	/**
	 * BigDecimal keeps the version number exact, with no fixed-width limit.
	 */
	private BigDecimal objectVersion;

	public HEPDElement.ElementType getElementType()
	{
		return this.elementType;
	}

	public void setElementType( final HEPDElement.ElementType elementType)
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
