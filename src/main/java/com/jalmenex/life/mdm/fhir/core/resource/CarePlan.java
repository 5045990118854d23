/*
 * Holds the fields of a FHIR CarePlan resource as a plain mutable bean that Jackson reads and
 * writes through its getters and setters. The coded fields status and intent are typed as nested
 * enums, whose @JsonValue and @JsonCreator methods convert them to and from their wire strings.
 * Each coded or text primitive has an underscore-prefixed Element companion for the extra data
 * that FHIR JSON attaches to primitives. No method checks fields or links them to each other, and
 * any field may stay null until its setter runs.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.CarePlanActivity;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class CarePlan extends DomainResource {

	/**
	 * Fixed stream version for Java serialization; changing it makes CarePlan instances serialized
	 * with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 766760982L;

	public final static String TYPE_NAME = "/fhir/core/resource/CarePlan";

	/**
	 * Null until setIdentifier is called; like every list field in this class, it is never
	 * initialised to an empty list.
	 */
	private java.util.List<Identifier> identifier;

	private java.util.List<Reference> definition;

	private java.util.List<Reference> basedOn;

	private java.util.List<Reference> replaces;

	private java.util.List<Reference> partOf;

	private Status status;

	/**
	 * Companion of status: Jackson exposes get_status and set_status as the property _status,
	 * which in FHIR JSON carries the id and extensions of the status primitive rather than its
	 * value.
	 */
	private Element _status;

	private Intent intent;

	private Element _intent;

	private java.util.List<CodeableConcept> category;

	private String title;

	private Element _title;

	private String description;

	private Element _description;

	private Reference subject;

	private Reference context;

	private Period period;

	private java.util.List<Reference> author;

	private java.util.List<Reference> careTeam;

	private java.util.List<Reference> addresses;

	private java.util.List<Reference> supportingInfo;

	private java.util.List<Reference> goal;

	/**
	 * Activities are held as CarePlanActivity objects nested inside this resource, not as
	 * references to other resources.
	 */
	private java.util.List<CarePlanActivity> activity;

	private java.util.List<Annotation> note;

	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getIdentifier;
	 * the same holds for every list setter in this class.
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	public java.util.List<Reference> getDefinition() {
		return definition;
	}

	public void setDefinition(java.util.List<Reference> definition) {
		this.definition = definition;
	}

	public java.util.List<Reference> getBasedOn() {
		return basedOn;
	}

	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	public java.util.List<Reference> getReplaces() {
		return replaces;
	}

	public void setReplaces(java.util.List<Reference> replaces) {
		this.replaces = replaces;
	}

	public java.util.List<Reference> getPartOf() {
		return partOf;
	}

	public void setPartOf(java.util.List<Reference> partOf) {
		this.partOf = partOf;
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

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public Element get_intent() {
		return _intent;
	}

	public void set_intent(Element element) {
		this._intent = element;
	}

	public java.util.List<CodeableConcept> getCategory() {
		return category;
	}

	public void setCategory(java.util.List<CodeableConcept> category) {
		this.category = category;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Element get_description() {
		return _description;
	}

	public void set_description(Element element) {
		this._description = element;
	}

	public Reference getSubject() {
		return subject;
	}

	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	public Reference getContext() {
		return context;
	}

	public void setContext(Reference context) {
		this.context = context;
	}

	public Period getPeriod() {
		return period;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public java.util.List<Reference> getAuthor() {
		return author;
	}

	public void setAuthor(java.util.List<Reference> author) {
		this.author = author;
	}

	public java.util.List<Reference> getCareTeam() {
		return careTeam;
	}

	public void setCareTeam(java.util.List<Reference> careTeam) {
		this.careTeam = careTeam;
	}

	public java.util.List<Reference> getAddresses() {
		return addresses;
	}

	public void setAddresses(java.util.List<Reference> addresses) {
		this.addresses = addresses;
	}

	public java.util.List<Reference> getSupportingInfo() {
		return supportingInfo;
	}

	public void setSupportingInfo(java.util.List<Reference> supportingInfo) {
		this.supportingInfo = supportingInfo;
	}

	public java.util.List<Reference> getGoal() {
		return goal;
	}

	public void setGoal(java.util.List<Reference> goal) {
		this.goal = goal;
	}

	public java.util.List<CarePlanActivity> getActivity() {
		return activity;
	}

	public void setActivity(java.util.List<CarePlanActivity> activity) {
		this.activity = activity;
	}

	public java.util.List<Annotation> getNote() {
		return note;
	}

	public void setNote(java.util.List<Annotation> note) {
		this.note = note;
	}

	/**
	 * Closed set of intent codes; text outside these four values cannot be read into a CarePlan.
	 */
	public static enum Intent {

		VALUE_PROPOSAL("proposal"),

		VALUE_PLAN("plan"),

		VALUE_ORDER("order"),

		VALUE_OPTION("option");

		private final String value;

		private Intent(String value) {
			this.value = value;
		}

		/**
		 * Jackson writes the enum as this string instead of the constant name, so VALUE_PROPOSAL
		 * is written as "proposal".
		 */
		@JsonValue
		public String value() {
			return this.value;
		}

		/**
		 * Jackson calls this method to read intent. The scan compares case-sensitively, so "plan"
		 * gives VALUE_PLAN, while "Plan" or "VALUE_PLAN" matches nothing.
		 */
		@JsonCreator
		public static Intent fromValue(String value) {
			for (Intent item : Intent.values()) {
				if (item.value().equals(value)) {
					return item;
				}
			}

			// Reached for any text that matches no constant, including null, because equals(null)
			// is false; the message then reads "Unknown enum constant null".
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	};

	/**
	 * Status codes are written and parsed the same way as Intent; the hyphenated code
	 * "entered-in-error" maps to VALUE_ENTERED_IN_ERROR.
	 */
	public static enum Status {

		VALUE_DRAFT("draft"),

		VALUE_ACTIVE("active"),

		VALUE_SUSPENDED("suspended"),

		VALUE_COMPLETED("completed"),

		VALUE_ENTERED_IN_ERROR("entered-in-error"),

		VALUE_CANCELLED("cancelled"),

		VALUE_UNKNOWN("unknown");

		private final String value;

		private Status(String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return this.value;
		}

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
