/*
 * Bean for an allergy or intolerance record about a patient: coded status, type, category and
 * criticality, the substance code, onset, people involved, notes and reactions. The coded fields
 * use nested enums that Jackson writes and reads through their lowercase string values, so a
 * record round-trips as text such as "active" or "entered-in-error". Primitive fields have
 * underscore Element partners with their own accessors; nothing ties a value to its partner. All
 * setters store what they are given, null included, and lists are held by reference, not copied.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.AllergyIntoleranceReaction;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * 过敏症/不耐受
 *
 */
public class AllergyIntolerance extends DomainResource {

	private static final long serialVersionUID = 281814052L;
	public static final String TYPE_NAME = "/fhir/core/resource/AllergyIntolerance";

	private Element _clinicalStatus;
	private Element _verificationStatus;
	private Element _type;
	/**
	 * A separate list from category; no code here checks that the two have the same length or
	 * order.
	 */
	private List<Element> _category;
	private Element _criticality;
	private Element _onsetDateTime;
	private Element _onsetString;
	private Element _assertedDate;
	private Element _lastOccurrence;
	
	private List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier;
	/**
	 * Null means the status is absent; when Jackson reads it, any text outside the enum's three
	 * values is rejected.
	 */
	private ClinicalStatus clinicalStatus;
	private VerificationStatus verificationStatus;
	private Type type;
	private List<Category> category;
	private Criticality criticality;
	private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code;
	private com.jalmenex.life.mdm.fhir.core.element.Reference patient;
	/**
	 * onsetDateTime, onsetAge, onsetPeriod, onsetRange and onsetString are separate fields with
	 * separate setters, so any number of them can be set at once; the class does not choose
	 * between them.
	 */
	private String onsetDateTime;
	private com.jalmenex.life.mdm.fhir.core.element.quantity.Age onsetAge;
	private com.jalmenex.life.mdm.fhir.core.element.Period onsetPeriod;
	private com.jalmenex.life.mdm.fhir.core.element.Range onsetRange;
	private String onsetString;
	/**
	 * Dates here are kept as strings exactly as given; no format is parsed or checked.
	 */
	private String assertedDate;
	private com.jalmenex.life.mdm.fhir.core.element.Reference recorder;
	private com.jalmenex.life.mdm.fhir.core.element.Reference asserter;
	private String lastOccurrence;
	private List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note;
	private List<AllergyIntoleranceReaction> reaction;
	
	/**
	 * The constant names differ from their wire strings; value() gives the string, and only that
	 * string is written or accepted.
	 */
	public enum ClinicalStatus {
		VALUE_ACTIVE("active"),
		VALUE_INACTIVE("inactive"),
		VALUE_RESOLVED("resolved");
		
		private final String value;
		
		private ClinicalStatus(String value) {
			this.value = value;
		}
		
		@JsonValue
		public String value() {
			return value;
		}
		
		@JsonCreator
		public static ClinicalStatus fromValue(String v) {
			for (ClinicalStatus c : ClinicalStatus.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			// Unknown text fails with IllegalArgumentException rather than returning null.
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}
	
	/**
	 * Same string-mapping pattern as ClinicalStatus; the hyphenated "entered-in-error" maps to
	 * VALUE_ENTERED_IN_ERROR.
	 */
	public enum VerificationStatus {
		VALUE_UNCONFIRMED("unconfirmed"),
		VALUE_CONFIRMED("confirmed"),
		VALUE_REFUTED("refuted"),
		VALUE_ENTERED_IN_ERROR("entered-in-error");
		
		private final String value;
		
		private VerificationStatus(String value) {
			this.value = value;
		}
		
		@JsonValue
		public String value() {
			return value;
		}
		
		@JsonCreator
		public static VerificationStatus fromValue(String v) {
			// Exact match over four values; "entered_in_error" with underscores does not match and
			// throws.
			for (VerificationStatus c : VerificationStatus.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}
	
	/**
	 * Here Type is this nested enum, so getType and setType take AllergyIntolerance.Type.
	 */
	public enum Type {
		VALUE_ALLERGY("allergy"),
		VALUE_INTOLERANCE("intolerance");
		
		private final String value;
		
		private Type(String value) {
			this.value = value;
		}
		
		@JsonValue
		public String value() {
			return value;
		}
		
		@JsonCreator
		public static Type fromValue(String v) {
			// Accepts only "allergy" or "intolerance", exactly; anything else, null included,
			// throws.
			for (Type c : Type.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}
	
	/**
	 * Used as a list, so one record may carry several categories, e.g. ["food", "medication"]
	 * reads as VALUE_FOOD then VALUE_MEDICATION.
	 */
	public enum Category {
		VALUE_FOOD("food"),
		VALUE_MEDICATION("medication"),
		VALUE_ENVIRONMENT("environment"),
		VALUE_BIOLOGIC("biologic");
		
		private final String value;
		
		private Category(String value) {
			this.value = value;
		}
		
		@JsonValue
		public String value() {
			return value;
		}
		
		@JsonCreator
		public static Category fromValue(String v) {
			// Each list entry goes through this lookup on its own; one unknown entry throws.
			for (Category c : Category.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}
	
	/**
	 * "unable-to-assess" keeps its hyphens on the wire while the constant uses underscores.
	 */
	public enum Criticality {
		VALUE_LOW("low"),
		VALUE_HIGH("high"),
		VALUE_UNABLE_TO_ASSESS("unable-to-assess");
		
		private final String value;
		
		private Criticality(String value) {
			this.value = value;
		}
		
		@JsonValue
		public String value() {
			return value;
		}
		
		@JsonCreator
		public static Criticality fromValue(String v) {
			// Same exact, case-sensitive scan; "HIGH" does not match "high" and throws.
			for (Criticality c : Criticality.values()) {
				if (c.value().equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + v);
		}
	}


	public Element get_clinicalStatus() {
		return _clinicalStatus;
	}

	/**
	 * The underscore accessors only store and return their Element; they do not read or change the
	 * matching value field, so both must be set separately.
	 */
	public void set_clinicalStatus(Element _clinicalStatus) {
		this._clinicalStatus = _clinicalStatus;
	}

	public Element get_verificationStatus() {
		return _verificationStatus;
	}

	public void set_verificationStatus(Element _verificationStatus) {
		this._verificationStatus = _verificationStatus;
	}

	public Element get_type() {
		return _type;
	}

	public void set_type(Element _type) {
		this._type = _type;
	}

	public List<Element> get_category() {
		return _category;
	}

	public void set_category(List<Element> _category) {
		this._category = _category;
	}

	public Element get_criticality() {
		return _criticality;
	}

	public void set_criticality(Element _criticality) {
		this._criticality = _criticality;
	}

	public Element get_onsetDateTime() {
		return _onsetDateTime;
	}

	public void set_onsetDateTime(Element _onsetDateTime) {
		this._onsetDateTime = _onsetDateTime;
	}

	public Element get_onsetString() {
		return _onsetString;
	}

	public void set_onsetString(Element _onsetString) {
		this._onsetString = _onsetString;
	}

	public Element get_assertedDate() {
		return _assertedDate;
	}

	public void set_assertedDate(Element _assertedDate) {
		this._assertedDate = _assertedDate;
	}

	public Element get_lastOccurrence() {
		return _lastOccurrence;
	}

	public void set_lastOccurrence(Element _lastOccurrence) {
		this._lastOccurrence = _lastOccurrence;
	}

	public List<Identifier> getIdentifier() {
		return identifier;
	}

	public void setIdentifier(List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier) {
		this.identifier = identifier;
	}

	public ClinicalStatus getClinicalStatus() {
		return clinicalStatus;
	}

	public void setClinicalStatus(ClinicalStatus clinicalStatus) {
		this.clinicalStatus = clinicalStatus;
	}

	public VerificationStatus getVerificationStatus() {
		return verificationStatus;
	}

	public void setVerificationStatus(VerificationStatus verificationStatus) {
		this.verificationStatus = verificationStatus;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public List<Category> getCategory() {
		return category;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show up here; with a null list the
	 * getter returns null.
	 */
	public void setCategory(List<Category> category) {
		this.category = category;
	}

	public Criticality getCriticality() {
		return criticality;
	}

	public void setCriticality(Criticality criticality) {
		this.criticality = criticality;
	}

	public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getCode() {
		return code;
	}

	public void setCode(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code) {
		this.code = code;
	}

	public com.jalmenex.life.mdm.fhir.core.element.Reference getPatient() {
		return patient;
	}

	public void setPatient(com.jalmenex.life.mdm.fhir.core.element.Reference patient) {
		this.patient = patient;
	}

	public String getOnsetDateTime() {
		return onsetDateTime;
	}

	public void setOnsetDateTime(String onsetDateTime) {
		this.onsetDateTime = onsetDateTime;
	}

	public com.jalmenex.life.mdm.fhir.core.element.quantity.Age getOnsetAge() {
		return onsetAge;
	}

	public void setOnsetAge(com.jalmenex.life.mdm.fhir.core.element.quantity.Age onsetAge) {
		this.onsetAge = onsetAge;
	}

	public com.jalmenex.life.mdm.fhir.core.element.Period getOnsetPeriod() {
		return onsetPeriod;
	}

	public void setOnsetPeriod(com.jalmenex.life.mdm.fhir.core.element.Period onsetPeriod) {
		this.onsetPeriod = onsetPeriod;
	}

	public com.jalmenex.life.mdm.fhir.core.element.Range getOnsetRange() {
		return onsetRange;
	}

	public void setOnsetRange(com.jalmenex.life.mdm.fhir.core.element.Range onsetRange) {
		this.onsetRange = onsetRange;
	}

	public String getOnsetString() {
		return onsetString;
	}

	public void setOnsetString(String onsetString) {
		this.onsetString = onsetString;
	}

	public String getAssertedDate() {
		return assertedDate;
	}

	public void setAssertedDate(String assertedDate) {
		this.assertedDate = assertedDate;
	}

	public com.jalmenex.life.mdm.fhir.core.element.Reference getRecorder() {
		return recorder;
	}

	public void setRecorder(com.jalmenex.life.mdm.fhir.core.element.Reference recorder) {
		this.recorder = recorder;
	}

	public com.jalmenex.life.mdm.fhir.core.element.Reference getAsserter() {
		return asserter;
	}

	public void setAsserter(com.jalmenex.life.mdm.fhir.core.element.Reference asserter) {
		this.asserter = asserter;
	}

	public String getLastOccurrence() {
		return lastOccurrence;
	}

	public void setLastOccurrence(String lastOccurrence) {
		this.lastOccurrence = lastOccurrence;
	}

	public List<Annotation> getNote() {
		return note;
	}

	public void setNote(List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note) {
		this.note = note;
	}

	public List<AllergyIntoleranceReaction> getReaction() {
		return reaction;
	}

	/**
	 * Reactions are held in the caller's list, not copied.
	 */
	public void setReaction(List<AllergyIntoleranceReaction> reaction) {
		this.reaction = reaction;
	}

}
