/*
 * Holds the fields of a FHIR Composition resource as a mutable bean for Jackson. Status and
 * confidentiality are typed enums that convert to and from their wire codes through @JsonValue and
 * @JsonCreator. Each primitive (status, date, title, confidentiality) has an underscore-prefixed
 * Element companion. Unlike CarePlan and CareTeam, identifier is a single value rather than a
 * list. No method here checks or derives anything, so values set are returned unchanged.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.CompositionAttester;
import com.jalmenex.life.mdm.fhir.core.backbone.CompositionEvent;
import com.jalmenex.life.mdm.fhir.core.backbone.CompositionRelatesTo;
import com.jalmenex.life.mdm.fhir.core.backbone.CompositionSection;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Composition extends DomainResource {

	/**
	 * This value is above Integer.MAX_VALUE, so it needs the long suffix; changing it breaks
	 * deserialization of Composition objects written before the change.
	 */
	private static final long serialVersionUID = 3578413550L;

	public final static String TYPE_NAME = "/fhir/core/resource/Composition";

	/**
	 * Holds one Identifier, not a list; setIdentifier replaces any previous value.
	 */
	private Identifier identifier;

	private Status status;

	private Element _status;

	private CodeableConcept type;

	/**
	 * Named theClass because class is a reserved word in Java and cannot be used as a field name.
	 */
	private CodeableConcept theClass;

	private Reference subject;

	private Reference encounter;

	/**
	 * Kept as raw text; no parsing or format check happens here, so any string set is returned as
	 * is. _date holds its Element companion.
	 */
	private String date;

	private Element _date;

	private java.util.List<Reference> author;

	private String title;

	private Element _title;

	/**
	 * Restricted to the single-letter codes of the Confidentiality enum; the match is exact, so
	 * lowercase "u" is rejected when reading.
	 */
	private Confidentiality confidentiality;

	private Element _confidentiality;

	private java.util.List<CompositionAttester> attester;

	private Reference custodian;

	private java.util.List<CompositionRelatesTo> relatesTo;

	private java.util.List<CompositionEvent> event;

	private java.util.List<CompositionSection> section;

	public Identifier getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Identifier identifier) {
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

	public void set_status(Element element) {
		this._status = element;
	}

	public CodeableConcept getType() {
		return type;
	}

	public void setType(CodeableConcept type) {
		this.type = type;
	}

	public CodeableConcept getTheClass() {
		return theClass;
	}

	public void setTheClass(CodeableConcept theClass) {
		this.theClass = theClass;
	}

	public Reference getSubject() {
		return subject;
	}

	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	public Reference getEncounter() {
		return encounter;
	}

	public void setEncounter(Reference encounter) {
		this.encounter = encounter;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Element get_date() {
		return _date;
	}

	public void set_date(Element element) {
		this._date = element;
	}

	public java.util.List<Reference> getAuthor() {
		return author;
	}

	public void setAuthor(java.util.List<Reference> author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Element get_title() {
		return _title;
	}

	public void set_title(Element element) {
		this._title = element;
	}

	public Confidentiality getConfidentiality() {
		return confidentiality;
	}

	public void setConfidentiality(Confidentiality confidentiality) {
		this.confidentiality = confidentiality;
	}

	public Element get_confidentiality() {
		return _confidentiality;
	}

	public void set_confidentiality(Element element) {
		this._confidentiality = element;
	}

	public java.util.List<CompositionAttester> getAttester() {
		return attester;
	}

	public void setAttester(java.util.List<CompositionAttester> attester) {
		this.attester = attester;
	}

	public Reference getCustodian() {
		return custodian;
	}

	public void setCustodian(Reference custodian) {
		this.custodian = custodian;
	}

	public java.util.List<CompositionRelatesTo> getRelatesTo() {
		return relatesTo;
	}

	public void setRelatesTo(java.util.List<CompositionRelatesTo> relatesTo) {
		this.relatesTo = relatesTo;
	}

	public java.util.List<CompositionEvent> getEvent() {
		return event;
	}

	public void setEvent(java.util.List<CompositionEvent> event) {
		this.event = event;
	}

	public java.util.List<CompositionSection> getSection() {
		return section;
	}

	public void setSection(java.util.List<CompositionSection> section) {
		this.section = section;
	}

	public static enum Confidentiality {

		VALUE_U("U"),

		VALUE_L("L"),

		VALUE_M("M"),

		VALUE_N("N"),

		VALUE_R("R"),

		VALUE_V("V");

		private final String value;

		private Confidentiality(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

		/**
		 * Linear scan over the six constants, comparing each wire code with equals, so "R" yields
		 * VALUE_R.
		 */
		@JsonCreator
		public static Confidentiality fromValue(String value) {
			for (Confidentiality item : Confidentiality.values()) {
				if (item.value().equals(value)) {
					return item;
				}
			}

			// Any other text, or null, ends here and makes reading the whole Composition fail.
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	};

	/**
	 * Composition's own status set, independent of the other resources' Status enums; "final" maps
	 * to VALUE_FINAL, and "entered-in-error" to VALUE_ENTERED_IN_ERROR.
	 */
	public static enum Status {

		VALUE_PRELIMINARY("preliminary"),

		VALUE_FINAL("final"),

		VALUE_AMENDED("amended"),

		VALUE_ENTERED_IN_ERROR("entered-in-error");

		private final String value;

		private Status(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

		/**
		 * Same case-sensitive lookup as Confidentiality.fromValue: text that matches no code, null
		 * included, throws IllegalArgumentException.
		 */
		@JsonCreator
		public static Status fromValue(String value) {
			for (Status item : Status.values()) {
				if (item.value().equals(value)) {
					return item;
				}
			}

			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	};

}
