/*
 * Holds one medication statement as plain mutable state: lists of identifiers, references, codes,
 * notes and dosages, two coded enums, and dates kept as strings, each reached through a bare
 * getter/setter pair with no checks. Jackson turns the Status and Taken enums into their lowercase
 * codes and back through the value() and fromValue() pair on each enum. Three primitive fields
 * have an Element twin with a leading underscore, and the two halves are set on their own. Every
 * field starts null and stays null until its setter runs.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Dosage;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class MedicationStatement extends DomainResource {

	private static final long serialVersionUID = 520743844L;
	/**
	 * Static fields are hidden, not overridden, so MedicationUse.TYPE_NAME and
	 * MedicationStatement.TYPE_NAME stay different values, and which one a caller gets depends on
	 * the class named in the code, not the object at hand.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationStatement";

	/**
	 * Each list setter keeps the caller's list object itself, and each getter hands back that same
	 * object, so changes made to it on either side show through; null is accepted and is the start
	 * value.
	 */
	private java.util.List<Identifier> identifier;
	private java.util.List<Reference> basedOn;
	private java.util.List<Reference> partOf;
	private Reference context;
	private Status status;
	/**
	 * Paired by name with status; setting either one never changes the other, so both must be
	 * filled by hand when both are needed.
	 */
	private Element _status;
	private CodeableConcept category;
	/**
	 * medicationCodeableConcept and medicationReference can both be set at once; nothing here
	 * keeps only one of them filled.
	 */
	private CodeableConcept medicationCodeableConcept;
	private Reference medicationReference;
	/**
	 * Kept as raw text with no parsing or format check, and it can be filled together with
	 * effectivePeriod since nothing here keeps only one of them.
	 */
	private String effectiveDateTime;
	private Element _effectiveDateTime;
	private Period effectivePeriod;
	private String dateAsserted;
	private Element _dateAsserted;
	private Reference informationSource;
	private Reference subject;
	private java.util.List<Reference> derivedFrom;
	private Taken taken;
	private Element _taken;
	private java.util.List<CodeableConcept> reasonNotTaken;
	private java.util.List<CodeableConcept> reasonCode;
	private java.util.List<Reference> reasonReference;
	private java.util.List<Annotation> note;
	private java.util.List<Dosage> dosage;

	/**
	 * Jackson writes each constant as its value() string, so VALUE_ON_HOLD is written as "on-hold"
	 * and VALUE_ENTERED_IN_ERROR as "entered-in-error".
	 */
	public enum Status {

		VALUE_ACTIVE("active"),

		VALUE_COMPLETED("completed"),

		VALUE_ENTERED_IN_ERROR("entered-in-error"),

		VALUE_INTENDED("intended"),

		VALUE_STOPPED("stopped"),

		VALUE_ON_HOLD("on-hold"),;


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
			// Linear scan with an exact, case-sensitive equals: "on-hold" returns VALUE_ON_HOLD,
			// while "On-Hold" or null reaches the throw, so a payload with an unknown code fails
			// to deserialize.
			for (Status c : Status.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}

	/**
	 * Codes are lowercase: VALUE_UNK is written as "unk" and read back from "unk" only.
	 */
	public enum Taken {

		VALUE_Y("y"),

		VALUE_N("n"),

		VALUE_UNK("unk"),

		VALUE_NA("na");

		private final String value;

		Taken(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Taken fromValue(String v) {
			// Same exact scan as Status: "y" gives VALUE_Y, but "Y" or "yes" falls through to the
			// IllegalArgumentException.
			for (Taken c : Taken.values()) {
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

	public java.util.List<Reference> getBasedOn() {
		return basedOn;
	}

	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	public java.util.List<Reference> getPartOf() {
		return partOf;
	}

	public void setPartOf(java.util.List<Reference> partOf) {
		this.partOf = partOf;
	}

	public Reference getContext() {
		return context;
	}

	public void setContext(Reference context) {
		this.context = context;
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

	public CodeableConcept getCategory() {
		return category;
	}

	public void setCategory(CodeableConcept category) {
		this.category = category;
	}

	public CodeableConcept getMedicationCodeableConcept() {
		return medicationCodeableConcept;
	}

	public void setMedicationCodeableConcept(CodeableConcept medicationCodeableConcept) {
		this.medicationCodeableConcept = medicationCodeableConcept;
	}

	public Reference getMedicationReference() {
		return medicationReference;
	}

	public void setMedicationReference(Reference medicationReference) {
		this.medicationReference = medicationReference;
	}

	public String getEffectiveDateTime() {
		return effectiveDateTime;
	}

	public void setEffectiveDateTime(String effectiveDateTime) {
		this.effectiveDateTime = effectiveDateTime;
	}

	public Element get_effectiveDateTime() {
		return _effectiveDateTime;
	}

	public void set_effectiveDateTime(Element _effectiveDateTime) {
		this._effectiveDateTime = _effectiveDateTime;
	}

	public Period getEffectivePeriod() {
		return effectivePeriod;
	}

	public void setEffectivePeriod(Period effectivePeriod) {
		this.effectivePeriod = effectivePeriod;
	}

	public String getDateAsserted() {
		return dateAsserted;
	}

	public void setDateAsserted(String dateAsserted) {
		this.dateAsserted = dateAsserted;
	}

	public Element get_dateAsserted() {
		return _dateAsserted;
	}

	public void set_dateAsserted(Element _dateAsserted) {
		this._dateAsserted = _dateAsserted;
	}

	public Reference getInformationSource() {
		return informationSource;
	}

	public void setInformationSource(Reference informationSource) {
		this.informationSource = informationSource;
	}

	public Reference getSubject() {
		return subject;
	}

	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	public java.util.List<Reference> getDerivedFrom() {
		return derivedFrom;
	}

	public void setDerivedFrom(java.util.List<Reference> derivedFrom) {
		this.derivedFrom = derivedFrom;
	}

	public Taken getTaken() {
		return taken;
	}

	/**
	 * Only the enum is stored here; the _taken Element twin is left as it was.
	 */
	public void setTaken(Taken taken) {
		this.taken = taken;
	}

	public Element get_taken() {
		return _taken;
	}

	public void set_taken(Element _taken) {
		this._taken = _taken;
	}

	public java.util.List<CodeableConcept> getReasonNotTaken() {
		return reasonNotTaken;
	}

	public void setReasonNotTaken(java.util.List<CodeableConcept> reasonNotTaken) {
		this.reasonNotTaken = reasonNotTaken;
	}

	public java.util.List<CodeableConcept> getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(java.util.List<CodeableConcept> reasonCode) {
		this.reasonCode = reasonCode;
	}

	public java.util.List<Reference> getReasonReference() {
		return reasonReference;
	}

	public void setReasonReference(java.util.List<Reference> reasonReference) {
		this.reasonReference = reasonReference;
	}

	public java.util.List<Annotation> getNote() {
		return note;
	}

	public void setNote(java.util.List<Annotation> note) {
		this.note = note;
	}

	public java.util.List<Dosage> getDosage() {
		return dosage;
	}

	public void setDosage(java.util.List<Dosage> dosage) {
		this.dosage = dosage;
	}

}
