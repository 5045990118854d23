/*
 * Models a referral as a mutable bean extending DomainResource, with one private field and one
 * getter and setter pair per property, plus three nested enums for status, intent and priority.
 * Coded properties come in pairs: the enum holds the value, which Jackson writes as its text, and
 * a same-named field with a leading underscore holds a separate Element next to it. Dates are kept
 * as raw strings and lists are stored by reference. Nothing here parses, validates, copies or
 * defaults a value, and every field starts null.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ReferralRequestRequester;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class ReferralRequest extends DomainResource {

	/**
	 * Fixed stream version for Java serialization; it does not change when fields change, so
	 * changing field types needs care with data serialized earlier.
	 */
	private static final long serialVersionUID = 1882106486L;
	/**
	 * Path-style type name that matches this class's package and simple name.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/ReferralRequest";

	/**
	 * Lists, like every field here, start null rather than empty, so callers must check for null
	 * before iterating or adding.
	 */
	private java.util.List<Identifier> identifier;
	private java.util.List<Reference> definition;
	private java.util.List<Reference> basedOn;
	private java.util.List<Reference> replaces;
	private Identifier groupIdentifier;
	private Status status;
	/**
	 * Element companion to status. Under Jackson's default naming, the get_status getter gives the
	 * property name _status, which matches the FHIR JSON habit of carrying a primitive's extra
	 * data under an underscore-prefixed key.
	 */
	private Element _status;
	private Intent intent;
	private Element _intent;
	/**
	 * A free CodeableConcept rather than an enum, so any coding is accepted.
	 */
	private CodeableConcept type;
	private Priority priority;
	private Element _priority;
	private java.util.List<CodeableConcept> serviceRequested;
	private Reference subject;
	private Reference context;
	/**
	 * Stored as the given text; no format check happens here.
	 */
	private String occurrenceDateTime;
	private Element _occurrenceDateTime;
	/**
	 * Alternative to occurrenceDateTime. The two are stored independently and neither setter
	 * clears the other, so both can be non-null at once.
	 */
	private Period occurrencePeriod;
	private String authoredOn;
	private Element _authoredOn;
	/**
	 * Backbone type that holds the requester details, rather than a plain Reference.
	 */
	private ReferralRequestRequester requester;
	/**
	 * A single CodeableConcept here, whereas Schedule and Slot keep specialty as a list.
	 */
	private CodeableConcept specialty;
	private java.util.List<Reference> recipient;
	private java.util.List<CodeableConcept> reasonCode;
	/**
	 * Kept apart from reasonCode; both lists may be filled at once, and nothing here reconciles
	 * them.
	 */
	private java.util.List<Reference> reasonReference;
	private String description;
	/**
	 * Companion Element to description, using the same underscore pairing as _status.
	 */
	private Element _description;
	private java.util.List<Reference> supportingInfo;
	private java.util.List<Annotation> note;
	private java.util.List<Reference> relevantHistory;

	/**
	 * Leaves every field null; Jackson can use this no-argument constructor to build the object
	 * before calling setters.
	 */
	public ReferralRequest() {
	}

	/**
	 * @return identifier
	 */
	public java.util.List<Identifier> getIdentifier() {
		return this.identifier;
	}

	/**
	 * @param identifier
	 */
	public void setIdentifier(java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return definition
	 */
	public java.util.List<Reference> getDefinition() {
		return this.definition;
	}

	/**
	 * @param definition
	 */
	public void setDefinition(java.util.List<Reference> definition) {
		this.definition = definition;
	}

	/**
	 * @return basedOn
	 */
	public java.util.List<Reference> getBasedOn() {
		return this.basedOn;
	}

	/**
	 * @param basedOn
	 */
	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	/**
	 * @return replaces
	 */
	public java.util.List<Reference> getReplaces() {
		return this.replaces;
	}

	/**
	 * @param replaces
	 */
	public void setReplaces(java.util.List<Reference> replaces) {
		this.replaces = replaces;
	}

	/**
	 * @return groupIdentifier
	 */
	public Identifier getGroupIdentifier() {
		return this.groupIdentifier;
	}

	/**
	 * @param groupIdentifier
	 */
	public void setGroupIdentifier(Identifier groupIdentifier) {
		this.groupIdentifier = groupIdentifier;
	}

	/**
	 * @return status
	 */
	public Status getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * @return _status
	 */
	public Element get_status() {
		return this._status;
	}

	/**
	 * @param _status
	 */
	public void set_status(Element _status) {
		this._status = _status;
	}

	/**
	 * @return intent
	 */
	public Intent getIntent() {
		return this.intent;
	}

	/**
	 * @param intent
	 */
	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * @return _intent
	 */
	public Element get_intent() {
		return this._intent;
	}

	/**
	 * @param _intent
	 */
	public void set_intent(Element _intent) {
		this._intent = _intent;
	}

	/**
	 * @return type
	 */
	public CodeableConcept getType() {
		return this.type;
	}

	/**
	 * @param type
	 */
	public void setType(CodeableConcept type) {
		this.type = type;
	}

	/**
	 * @return priority
	 */
	public Priority getPriority() {
		return this.priority;
	}

	/**
	 * @param priority
	 */
	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	/**
	 * @return _priority
	 */
	public Element get_priority() {
		return this._priority;
	}

	/**
	 * @param _priority
	 */
	public void set_priority(Element _priority) {
		this._priority = _priority;
	}

	/**
	 * @return serviceRequested
	 */
	public java.util.List<CodeableConcept> getServiceRequested() {
		return this.serviceRequested;
	}

	/**
	 * @param serviceRequested
	 */
	public void setServiceRequested(java.util.List<CodeableConcept> serviceRequested) {
		this.serviceRequested = serviceRequested;
	}

	/**
	 * @return subject
	 */
	public Reference getSubject() {
		return this.subject;
	}

	/**
	 * @param subject
	 */
	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	/**
	 * @return context
	 */
	public Reference getContext() {
		return this.context;
	}

	/**
	 * @param context
	 */
	public void setContext(Reference context) {
		this.context = context;
	}

	/**
	 * @return occurrenceDateTime
	 */
	public String getOccurrenceDateTime() {
		return this.occurrenceDateTime;
	}

	/**
	 * @param occurrenceDateTime
	 */
	public void setOccurrenceDateTime(String occurrenceDateTime) {
		this.occurrenceDateTime = occurrenceDateTime;
	}

	/**
	 * @return _occurrenceDateTime
	 */
	public Element get_occurrenceDateTime() {
		return this._occurrenceDateTime;
	}

	/**
	 * @param _occurrenceDateTime
	 */
	public void set_occurrenceDateTime(Element _occurrenceDateTime) {
		this._occurrenceDateTime = _occurrenceDateTime;
	}

	/**
	 * @return occurrencePeriod
	 */
	public Period getOccurrencePeriod() {
		return this.occurrencePeriod;
	}

	/**
	 * @param occurrencePeriod
	 */
	public void setOccurrencePeriod(Period occurrencePeriod) {
		this.occurrencePeriod = occurrencePeriod;
	}

	/**
	 * @return authoredOn
	 */
	public String getAuthoredOn() {
		return this.authoredOn;
	}

	/**
	 * @param authoredOn
	 */
	public void setAuthoredOn(String authoredOn) {
		this.authoredOn = authoredOn;
	}

	/**
	 * @return _authoredOn
	 */
	public Element get_authoredOn() {
		return this._authoredOn;
	}

	/**
	 * @param _authoredOn
	 */
	public void set_authoredOn(Element _authoredOn) {
		this._authoredOn = _authoredOn;
	}

	/**
	 * @return requester
	 */
	public ReferralRequestRequester getRequester() {
		return this.requester;
	}

	/**
	 * @param requester
	 */
	public void setRequester(ReferralRequestRequester requester) {
		this.requester = requester;
	}

	/**
	 * @return specialty
	 */
	public CodeableConcept getSpecialty() {
		return this.specialty;
	}

	/**
	 * @param specialty
	 */
	public void setSpecialty(CodeableConcept specialty) {
		this.specialty = specialty;
	}

	/**
	 * @return recipient
	 */
	public java.util.List<Reference> getRecipient() {
		return this.recipient;
	}

	/**
	 * @param recipient
	 */
	public void setRecipient(java.util.List<Reference> recipient) {
		this.recipient = recipient;
	}

	/**
	 * @return reasonCode
	 */
	public java.util.List<CodeableConcept> getReasonCode() {
		return this.reasonCode;
	}

	/**
	 * @param reasonCode
	 */
	public void setReasonCode(java.util.List<CodeableConcept> reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return reasonReference
	 */
	public java.util.List<Reference> getReasonReference() {
		return this.reasonReference;
	}

	/**
	 * @param reasonReference
	 */
	public void setReasonReference(java.util.List<Reference> reasonReference) {
		this.reasonReference = reasonReference;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return _description
	 */
	public Element get_description() {
		return this._description;
	}

	/**
	 * @param _description
	 */
	public void set_description(Element _description) {
		this._description = _description;
	}

	/**
	 * @return supportingInfo
	 */
	public java.util.List<Reference> getSupportingInfo() {
		return this.supportingInfo;
	}

	/**
	 * @param supportingInfo
	 */
	public void setSupportingInfo(java.util.List<Reference> supportingInfo) {
		this.supportingInfo = supportingInfo;
	}

	/**
	 * @return note
	 */
	public java.util.List<Annotation> getNote() {
		return this.note;
	}

	/**
	 * @param note
	 */
	public void setNote(java.util.List<Annotation> note) {
		this.note = note;
	}

	/**
	 * @return relevantHistory
	 */
	public java.util.List<Reference> getRelevantHistory() {
		return this.relevantHistory;
	}

	/**
	 * @param relevantHistory
	 */
	public void setRelevantHistory(java.util.List<Reference> relevantHistory) {
		this.relevantHistory = relevantHistory;
	}

	/**
	 * Priority codes written as their lowercase text. Declaration order runs routine, urgent,
	 * asap, stat, and ordinal and compareTo follow that order.
	 */
	public static enum Priority {

		VALUE_ROUTINE(
				"routine"), VALUE_URGENT( "urgent"), VALUE_ASAP( "asap"), VALUE_STAT( "stat");

		private final String value;

		Priority(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static ReferralRequest.Priority fromValue(String value) {

			for (ReferralRequest.Priority c : ReferralRequest.Priority.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

	/**
	 * Intent codes proposal, plan and order, converted the same way as Priority.
	 */
	public static enum Intent {

		VALUE_PROPOSAL(
				"proposal"), VALUE_PLAN( "plan"), VALUE_ORDER( "order");

		private final String value;

		Intent(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static ReferralRequest.Intent fromValue(String value) {

			for (ReferralRequest.Intent c : ReferralRequest.Intent.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

	/**
	 * Status codes. VALUE_ENTERED_IN_ERROR's text uses hyphens, so conversion must go through
	 * value() and fromValue rather than name() or valueOf.
	 */
	public static enum Status {

		VALUE_DRAFT(
				"draft"), VALUE_ACTIVE( "active"), VALUE_SUSPENDED( "suspended"), VALUE_CANCELLED( "cancelled"), VALUE_COMPLETED( "completed"), VALUE_ENTERED_IN_ERROR( "entered-in-error"), VALUE_UNKNOWN( "unknown");

		private final String value;

		Status(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static ReferralRequest.Status fromValue(String value) {

			for (ReferralRequest.Status c : ReferralRequest.Status.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

}
