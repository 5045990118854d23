/*
 * Holds the fields of a FHIR CareTeam resource as a mutable bean for Jackson. It follows the same
 * layout as CarePlan: a typed Status enum for the status code, underscore-prefixed Element
 * companions for the primitives status and name, and list fields that stay null until set. Nothing
 * here validates fields or relates them to each other, and setters store exactly what they are
 * given, lists included.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.CareTeamParticipant;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class CareTeam extends DomainResource {

	/**
	 * Java serialization version; altering it breaks reading CareTeam objects serialized under the
	 * old value.
	 */
	private static final long serialVersionUID = 766873418L;

	public final static String TYPE_NAME = "/fhir/core/resource/CareTeam";

	private java.util.List<Identifier> identifier;

	private Status status;

	private Element _status;

	private java.util.List<CodeableConcept> category;

	private String name;

	/**
	 * Companion of name, exposed by Jackson as _name; it holds the FHIR primitive extras for name,
	 * not the name text itself.
	 */
	private Element _name;

	private Reference subject;

	private Reference context;

	private Period period;

	private java.util.List<CareTeamParticipant> participant;

	private java.util.List<CodeableConcept> reasonCode;

	private java.util.List<Reference> reasonReference;

	private java.util.List<Reference> managingOrganization;

	private java.util.List<Annotation> note;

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

	public void set_status(Element element) {
		this._status = element;
	}

	public java.util.List<CodeableConcept> getCategory() {
		return category;
	}

	public void setCategory(java.util.List<CodeableConcept> category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Element get_name() {
		return _name;
	}

	public void set_name(Element element) {
		this._name = element;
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

	public java.util.List<CareTeamParticipant> getParticipant() {
		return participant;
	}

	/**
	 * Keeps the caller's list by reference, so changes the caller makes afterwards are visible
	 * through getParticipant.
	 */
	public void setParticipant(java.util.List<CareTeamParticipant> participant) {
		this.participant = participant;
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

	public java.util.List<Reference> getManagingOrganization() {
		return managingOrganization;
	}

	public void setManagingOrganization(java.util.List<Reference> managingOrganization) {
		this.managingOrganization = managingOrganization;
	}

	public java.util.List<Annotation> getNote() {
		return note;
	}

	public void setNote(java.util.List<Annotation> note) {
		this.note = note;
	}

	/**
	 * A separate enum from CarePlan.Status, with its own code set; for example "inactive" is valid
	 * here but has no CarePlan constant, and "completed" is the reverse.
	 */
	public static enum Status {

		VALUE_PROPOSED("proposed"),

		VALUE_ACTIVE("active"),

		VALUE_SUSPENDED("suspended"),

		VALUE_INACTIVE("inactive"),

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
		 * Reads a status by exact, case-sensitive match against the codes above, so "active"
		 * yields VALUE_ACTIVE.
		 */
		@JsonCreator
		public static Status fromValue(String value) {
			for (Status item : Status.values()) {
				if (item.value().equals(value)) {
					return item;
				}
			}

			// Thrown for any unmatched text, null included, which makes reading the enclosing
			// CareTeam fail.
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	};

}
