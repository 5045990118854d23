/*
 * Holds a medication list as a plain serializable data object: it extends Resource with list-level
 * fields and an ordered collection of MedicationListEntry items. Every member is a getter/setter
 * pair over a private field, with no validation, defaults or copying. An unset field is null, and
 * a list field is the same object the caller passed in. The coded fields status and mode use
 * nested enums that Jackson writes and reads through their value strings. Each of them, like title
 * and date, has a companion Element field that is stored alongside it but never read by the main
 * field's accessors.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationListEntry;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class MedicationList extends Resource {

	/**
	 * Changing this value makes any instance serialized with the current value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1361224009L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationList";

	/**
	 * Stored by reference: the list passed to setIdentifier is the same one getIdentifier returns,
	 * so a change made through either side is seen by the other.
	 */
	private java.util.List<Identifier> identifier;

	private Status status;
	/**
	 * Set independently of status; setting one never touches the other, so a caller that replaces
	 * status keeps any earlier _status value unless it clears that too.
	 */
	private Element _status;

	private Mode mode;
	private Element _mode;

	private String title;
	private Element _title;

	private CodeableConcept code;

	private Reference subject;

	private Reference encounter;

	/**
	 * Kept as a raw string with no parsing or format check, so any text set here is returned
	 * unchanged.
	 */
	private String date;
	private Element _date;

	private Reference source;

	private CodeableConcept orderedBy;

	private java.util.List<Annotation> note;

	/**
	 * Entries stay in the order the list holds them; nothing here sorts them, removes duplicates
	 * or checks them against emptyReason.
	 */
	private java.util.List<MedicationListEntry> entry;

	private CodeableConcept emptyReason;

	/**
	 * Gets identifier of type java.util.List<Identifier>
	 */
	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	/**
	 * Sets identifier of type java.util.List<Identifier>
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	/**
	 * Gets status of type Status
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * Sets status of type Status
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Gets _status of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_status() {
		return _status;
	}

	/**
	 * Sets _status of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_status(Element _status) {
		this._status = _status;
	}

	/**
	 * Gets mode of type Mode
	 */
	public Mode getMode() {
		return mode;
	}

	/**
	 * Sets mode of type Mode
	 */
	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Gets _mode of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_mode() {
		return _mode;
	}

	/**
	 * Sets _mode of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_mode(Element _mode) {
		this._mode = _mode;
	}

	/**
	 * Gets title of type String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets title of type String
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets _title of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_title() {
		return _title;
	}

	/**
	 * Sets _title of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_title(Element _title) {
		this._title = _title;
	}

	/**
	 * Gets code of type CodeableConcept
	 */
	public CodeableConcept getCode() {
		return code;
	}

	/**
	 * Sets code of type CodeableConcept
	 */
	public void setCode(CodeableConcept code) {
		this.code = code;
	}

	/**
	 * Gets subject of type Reference
	 */
	public Reference getSubject() {
		return subject;
	}

	/**
	 * Sets subject of type Reference
	 */
	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	/**
	 * Gets encounter of type Reference
	 */
	public Reference getEncounter() {
		return encounter;
	}

	/**
	 * Sets encounter of type Reference
	 */
	public void setEncounter(Reference encounter) {
		this.encounter = encounter;
	}

	/**
	 * Gets date of type String
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets date of type String
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Gets _date of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_date() {
		return _date;
	}

	/**
	 * Sets _date of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_date(Element _date) {
		this._date = _date;
	}

	/**
	 * Gets source of type Reference
	 */
	public Reference getSource() {
		return source;
	}

	/**
	 * Sets source of type Reference
	 */
	public void setSource(Reference source) {
		this.source = source;
	}

	/**
	 * Gets orderedBy of type CodeableConcept
	 */
	public CodeableConcept getOrderedBy() {
		return orderedBy;
	}

	/**
	 * Sets orderedBy of type CodeableConcept
	 */
	public void setOrderedBy(CodeableConcept orderedBy) {
		this.orderedBy = orderedBy;
	}

	/**
	 * Gets note of type java.util.List<Annotation>
	 */
	public java.util.List<Annotation> getNote() {
		return note;
	}

	/**
	 * Sets note of type java.util.List<Annotation>
	 */
	public void setNote(java.util.List<Annotation> note) {
		this.note = note;
	}

	/**
	 * Gets entry of type java.util.List<MedicationListEntry>
	 */
	public java.util.List<MedicationListEntry> getEntry() {
		return entry;
	}

	/**
	 * Sets entry of type java.util.List<MedicationListEntry>
	 */
	public void setEntry(java.util.List<MedicationListEntry> entry) {
		this.entry = entry;
	}

	/**
	 * Gets emptyReason of type CodeableConcept
	 */
	public CodeableConcept getEmptyReason() {
		return emptyReason;
	}

	/**
	 * Sets emptyReason of type CodeableConcept
	 */
	public void setEmptyReason(CodeableConcept emptyReason) {
		this.emptyReason = emptyReason;
	}

	/**
	 * Each constant carries the string used in JSON, which differs from its Java name.
	 */
	public enum Status {
		VALUE_CURRENT("current"), VALUE_RETIRED("retired"), VALUE_ENTERED_IN_ERROR("entered-in-error");

		private final String value;

		Status(String v) {
			value = v;
		}

		/**
		 * Makes Jackson write the constant as its string, for example VALUE_ENTERED_IN_ERROR
		 * becomes "entered-in-error" rather than the constant name.
		 */
		@JsonValue
		public String value() {
			return value;
		}

		/**
		 * Jackson calls this to map an incoming string back to a constant; the match is exact and
		 * case-sensitive.
		 */
		@JsonCreator
		public static Status fromValue(String value) {
			// Linear scan in declaration order: "retired" fails against VALUE_CURRENT, then
			// matches VALUE_RETIRED and returns it.
			for (Status b : Status.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			// Reached for any string that matches no constant, including "Current" and a null
			// argument, since equals never matches null.
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}

	/**
	 * Uses the same string mapping as Status; fromValue("snapshot") returns VALUE_SNAPSHOT and an
	 * unknown string throws IllegalArgumentException.
	 */
	public enum Mode {
		VALUE_WORKING("working"), VALUE_SNAPSHOT("snapshot"), VALUE_CHANGES("changes");

		private final String value;

		Mode(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Mode fromValue(String value) {
			for (Mode b : Mode.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}
}
