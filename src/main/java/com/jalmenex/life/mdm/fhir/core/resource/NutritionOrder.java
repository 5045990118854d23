/*
 * Holds one nutrition order as mutable fields: identifiers, a status code, patient, encounter and
 * orderer references, a date string, food modifier lists, and the oral diet, supplement and
 * enteral formula parts. Status turns into its lowercase JSON code and back through value() and
 * fromValue(), while every other field is stored and returned exactly as given, with no checks and
 * null as the start value.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.NutritionOrderEnteralFormula;
import com.jalmenex.life.mdm.fhir.core.backbone.NutritionOrderOralDiet;
import com.jalmenex.life.mdm.fhir.core.backbone.NutritionOrderSupplement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class NutritionOrder extends DomainResource {

	private static final long serialVersionUID = 1350716370L;
	/**
	 * NutritionAdvice declares its own TYPE_NAME, which hides this one; being static, the value
	 * read depends on the class named, not on the object.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/NutritionOrder";

	/**
	 * List setters keep the caller's list object and getters return it unchanged, so edits on
	 * either side show through.
	 */
	private java.util.List<Identifier> identifier;
	private Status status;
	/**
	 * Set apart from status; writing one leaves the other as it was.
	 */
	private Element _status;
	private Reference patient;
	private Reference encounter;
	/**
	 * Raw text, never parsed here, so any string is stored as given.
	 */
	private String dateTime;
	private Element _dateTime;
	private Reference orderer;
	private java.util.List<Reference> allergyIntolerance;
	private java.util.List<CodeableConcept> foodPreferenceModifier;
	private java.util.List<CodeableConcept> excludeFoodModifier;
	/**
	 * oralDiet and enteralFormula hold one part each while supplement holds a list; none is
	 * required and all three may be filled at once.
	 */
	private NutritionOrderOralDiet oralDiet;
	private java.util.List<NutritionOrderSupplement> supplement;
	private NutritionOrderEnteralFormula enteralFormula;

	/**
	 * Jackson writes each constant as its value(), e.g. VALUE_ENTERED_IN_ERROR as
	 * "entered-in-error"; this is a separate type from MedicationStatement.Status even where codes
	 * match, such as "active", so moving between them goes through the strings.
	 */
	public enum Status {

		VALUE_PROPOSED("proposed"),

		VALUE_DRAFT("draft"),

		VALUE_PLANNED("planned"),

		VALUE_REQUESTED("requested"),

		VALUE_ACTIVE("active"),

		VALUE_ON_HOLD("on-hold"),

		VALUE_COMPLETED("completed"),

		VALUE_CANCELLED("cancelled"),

		VALUE_ENTERED_IN_ERROR("entered-in-error");

		private final String value;

		Status(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Status fromValue(String v) {
			// Exact, case-sensitive scan over the nine constants: "on-hold" gives VALUE_ON_HOLD,
			// while "onhold", "" or null reach the throw and fail the read.
			for (Status c : Status.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}

	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Element get_status() {
		return _status;
	}

	public void set_status(Element _status) {
		this._status = _status;
	}

	public Reference getPatient() {
		return patient;
	}

	public void setPatient(Reference patient) {
		this.patient = patient;
	}

	public Reference getEncounter() {
		return encounter;
	}

	public void setEncounter(Reference encounter) {
		this.encounter = encounter;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public Element get_dateTime() {
		return _dateTime;
	}

	public void set_dateTime(Element _dateTime) {
		this._dateTime = _dateTime;
	}

	public Reference getOrderer() {
		return orderer;
	}

	public void setOrderer(Reference orderer) {
		this.orderer = orderer;
	}

	public java.util.List<Reference> getAllergyIntolerance() {
		return allergyIntolerance;
	}

	public void setAllergyIntolerance(java.util.List<Reference> allergyIntolerance) {
		this.allergyIntolerance = allergyIntolerance;
	}

	public java.util.List<CodeableConcept> getFoodPreferenceModifier() {
		return foodPreferenceModifier;
	}

	public void setFoodPreferenceModifier(java.util.List<CodeableConcept> foodPreferenceModifier) {
		this.foodPreferenceModifier = foodPreferenceModifier;
	}

	public java.util.List<CodeableConcept> getExcludeFoodModifier() {
		return excludeFoodModifier;
	}

	public void setExcludeFoodModifier(java.util.List<CodeableConcept> excludeFoodModifier) {
		this.excludeFoodModifier = excludeFoodModifier;
	}

	public NutritionOrderOralDiet getOralDiet() {
		return oralDiet;
	}

	public void setOralDiet(NutritionOrderOralDiet oralDiet) {
		this.oralDiet = oralDiet;
	}

	public java.util.List<NutritionOrderSupplement> getSupplement() {
		return supplement;
	}

	public void setSupplement(java.util.List<NutritionOrderSupplement> supplement) {
		this.supplement = supplement;
	}

	public NutritionOrderEnteralFormula getEnteralFormula() {
		return enteralFormula;
	}

	public void setEnteralFormula(NutritionOrderEnteralFormula enteralFormula) {
		this.enteralFormula = enteralFormula;
	}

}
