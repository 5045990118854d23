/*
 * Holds a medication request as a plain data object extending DomainResource. Its fields cover the
 * medication, subject, dosage instructions, dispense and substitution details, and references to
 * related records. All members are getter/setter pairs over private fields with no validation,
 * defaults or copying, so an unset field is null and a list field is the same object the caller
 * passed in. Status, intent and priority are nested enums that Jackson converts through their
 * strings. Each of them, like authoredOn, has a companion Element field that is stored separately
 * and never read by the main field's accessors.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationRequestDispenseRequest;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationRequestRequester;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationRequestSubstitution;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Dosage;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class MedicationRequest extends DomainResource {

	/**
	 * Written as an int literal and widened to long. Serialization compares this value, so
	 * changing it breaks reading instances serialized with the current value.
	 */
	private static final long serialVersionUID = 57064964;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationRequest";

	/**
	 * Like every list field here, stored by reference: a caller that keeps the list passed to
	 * setIdentifier and changes it later changes this request too.
	 */
	private java.util.List<Identifier> identifier;

	private java.util.List<Reference> definition;

	private java.util.List<Reference> basedOn;

	private Identifier groupIdentifier;

	/**
	 * Stored as an enum, so only the eight listed codes can be held; an unknown JSON string fails
	 * in Status.fromValue instead of being kept.
	 */
	private Status status;
	/**
	 * Independent of status: clearing or replacing status leaves _status as it was.
	 */
	private Element _status;

	private Intent intent;
	/**
	 * Follows the same pairing as _status; _priority below does too.
	 */
	private Element _intent;

	private CodeableConcept category;

	private Priority priority;
	private Element _priority;

	/**
	 * The medication can be given as a reference or as a code. The two fields are stored
	 * separately and setting one does not clear the other, so a caller that switches form has to
	 * null the other field itself.
	 */
	private Reference medicationReference;

	private CodeableConcept medicationCodeableConcept;

	private Reference subject;

	/**
	 * A single Reference; the kind of record it points at is not checked here.
	 */
	private Reference context;

	private java.util.List<Reference> supportingInformation;

	/**
	 * Raw string with no date parsing, so any text is stored and returned unchanged; _authoredOn
	 * pairs with it like the other underscore fields.
	 */
	private String authoredOn;
	private Element _authoredOn;

	private MedicationRequestRequester requester;

	private Reference recorder;

	private java.util.List<CodeableConcept> reasonCode;

	private java.util.List<Reference> reasonReference;

	private java.util.List<Annotation> note;

	/**
	 * List order is kept exactly as set; nothing here sorts or merges dosage entries.
	 */
	private java.util.List<Dosage> dosageInstruction;

	private MedicationRequestDispenseRequest dispenseRequest;

	private MedicationRequestSubstitution substitution;

	/**
	 * A single Reference, unlike basedOn and eventHistory, which hold lists.
	 */
	private Reference priorPrescription;

	private java.util.List<Reference> detectedIssue;

	private java.util.List<Reference> eventHistory;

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
		// Replaces the whole list reference, and passing null clears it. To append, a caller goes
		// through getIdentifier, which returns null until a list is set.
		this.identifier = identifier;
	}

	/**
	 * Gets definition of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getDefinition() {
		return definition;
	}

	/**
	 * Sets definition of type java.util.List<Reference>
	 */
	public void setDefinition(java.util.List<Reference> definition) {
		this.definition = definition;
	}

	/**
	 * Gets basedOn of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getBasedOn() {
		return basedOn;
	}

	/**
	 * Sets basedOn of type java.util.List<Reference>
	 */
	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	/**
	 * Gets groupIdentifier of type Identifier
	 */
	public Identifier getGroupIdentifier() {
		return groupIdentifier;
	}

	/**
	 * Sets groupIdentifier of type Identifier
	 */
	public void setGroupIdentifier(Identifier groupIdentifier) {
		this.groupIdentifier = groupIdentifier;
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
	 * Gets intent of type Intent
	 */
	public Intent getIntent() {
		return intent;
	}

	/**
	 * Sets intent of type Intent
	 */
	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * Gets _intent of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_intent() {
		return _intent;
	}

	/**
	 * Sets _intent of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_intent(Element _intent) {
		this._intent = _intent;
	}

	/**
	 * Gets category of type CodeableConcept
	 */
	public CodeableConcept getCategory() {
		return category;
	}

	/**
	 * Sets category of type CodeableConcept
	 */
	public void setCategory(CodeableConcept category) {
		this.category = category;
	}

	/**
	 * Gets priority of type Priority
	 */
	public Priority getPriority() {
		return priority;
	}

	/**
	 * Sets priority of type Priority
	 */
	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	/**
	 * Gets _priority of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_priority() {
		return _priority;
	}

	/**
	 * Sets _priority of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_priority(Element _priority) {
		this._priority = _priority;
	}

	/**
	 * Gets medicationReference of type Reference
	 */
	public Reference getMedicationReference() {
		return medicationReference;
	}

	/**
	 * Sets medicationReference of type Reference
	 */
	public void setMedicationReference(Reference medicationReference) {
		this.medicationReference = medicationReference;
	}

	/**
	 * Gets medicationCodeableConcept of type CodeableConcept
	 */
	public CodeableConcept getMedicationCodeableConcept() {
		return medicationCodeableConcept;
	}

	/**
	 * Sets medicationCodeableConcept of type CodeableConcept
	 */
	public void setMedicationCodeableConcept(CodeableConcept medicationCodeableConcept) {
		this.medicationCodeableConcept = medicationCodeableConcept;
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
	 * Gets context of type Reference
	 */
	public Reference getContext() {
		return context;
	}

	/**
	 * Sets context of type Reference
	 */
	public void setContext(Reference context) {
		this.context = context;
	}

	/**
	 * Gets supportingInformation of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getSupportingInformation() {
		return supportingInformation;
	}

	/**
	 * Sets supportingInformation of type java.util.List<Reference>
	 */
	public void setSupportingInformation(java.util.List<Reference> supportingInformation) {
		this.supportingInformation = supportingInformation;
	}

	/**
	 * Gets authoredOn of type String
	 */
	public String getAuthoredOn() {
		return authoredOn;
	}

	/**
	 * Sets authoredOn of type String
	 */
	public void setAuthoredOn(String authoredOn) {
		this.authoredOn = authoredOn;
	}

	/**
	 * Gets _authoredOn of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public Element get_authoredOn() {
		return _authoredOn;
	}

	/**
	 * Sets _authoredOn of type Element - gets set, if additional Json Element
	 * Information was found
	 */
	public void set_authoredOn(Element _authoredOn) {
		this._authoredOn = _authoredOn;
	}

	/**
	 * Gets requester of type MedicationRequestRequester
	 */
	public MedicationRequestRequester getRequester() {
		return requester;
	}

	/**
	 * Sets requester of type MedicationRequestRequester
	 */
	public void setRequester(MedicationRequestRequester requester) {
		this.requester = requester;
	}

	/**
	 * Gets recorder of type Reference
	 */
	public Reference getRecorder() {
		return recorder;
	}

	/**
	 * Sets recorder of type Reference
	 */
	public void setRecorder(Reference recorder) {
		this.recorder = recorder;
	}

	/**
	 * Gets reasonCode of type java.util.List<CodeableConcept>
	 */
	public java.util.List<CodeableConcept> getReasonCode() {
		return reasonCode;
	}

	/**
	 * Sets reasonCode of type java.util.List<CodeableConcept>
	 */
	public void setReasonCode(java.util.List<CodeableConcept> reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * Gets reasonReference of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getReasonReference() {
		return reasonReference;
	}

	/**
	 * Sets reasonReference of type java.util.List<Reference>
	 */
	public void setReasonReference(java.util.List<Reference> reasonReference) {
		this.reasonReference = reasonReference;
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
	 * Gets dosageInstruction of type java.util.List<Dosage>
	 */
	public java.util.List<Dosage> getDosageInstruction() {
		return dosageInstruction;
	}

	/**
	 * Sets dosageInstruction of type java.util.List<Dosage>
	 */
	public void setDosageInstruction(java.util.List<Dosage> dosageInstruction) {
		this.dosageInstruction = dosageInstruction;
	}

	/**
	 * Gets dispenseRequest of type MedicationRequestDispenseRequest
	 */
	public MedicationRequestDispenseRequest getDispenseRequest() {
		return dispenseRequest;
	}

	/**
	 * Sets dispenseRequest of type MedicationRequestDispenseRequest
	 */
	public void setDispenseRequest(MedicationRequestDispenseRequest dispenseRequest) {
		this.dispenseRequest = dispenseRequest;
	}

	/**
	 * Gets substitution of type MedicationRequestSubstitution
	 */
	public MedicationRequestSubstitution getSubstitution() {
		return substitution;
	}

	/**
	 * Sets substitution of type MedicationRequestSubstitution
	 */
	public void setSubstitution(MedicationRequestSubstitution substitution) {
		this.substitution = substitution;
	}

	/**
	 * Gets priorPrescription of type Reference
	 */
	public Reference getPriorPrescription() {
		return priorPrescription;
	}

	/**
	 * Sets priorPrescription of type Reference
	 */
	public void setPriorPrescription(Reference priorPrescription) {
		this.priorPrescription = priorPrescription;
	}

	/**
	 * Gets detectedIssue of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getDetectedIssue() {
		return detectedIssue;
	}

	/**
	 * Sets detectedIssue of type java.util.List<Reference>
	 */
	public void setDetectedIssue(java.util.List<Reference> detectedIssue) {
		this.detectedIssue = detectedIssue;
	}

	/**
	 * Gets eventHistory of type java.util.List<Reference>
	 */
	public java.util.List<Reference> getEventHistory() {
		return eventHistory;
	}

	/**
	 * Sets eventHistory of type java.util.List<Reference>
	 */
	public void setEventHistory(java.util.List<Reference> eventHistory) {
		this.eventHistory = eventHistory;
	}

	/**
	 * Eight codes. fromValue("on-hold") returns VALUE_ON_HOLD, while "ON_HOLD", spelled like the
	 * constant name, does not match and throws.
	 */
	public enum Status {
		VALUE_ACTIVE("active"), VALUE_ON_HOLD("on-hold"), VALUE_CANCELLED("cancelled"), VALUE_COMPLETED("completed"), VALUE_ENTERED_IN_ERROR("entered-in-error"), VALUE_STOPPED("stopped"), VALUE_DRAFT("draft"), VALUE_UNKNOWN("unknown");

		private final String value;

		Status(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		/**
		 * Exact, case-sensitive match against value(); a null argument never matches and reaches
		 * the exception.
		 */
		@JsonCreator
		public static Status fromValue(String value) {
			for (Status b : Status.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}

	/**
	 * Four codes mapped the same way; VALUE_INSTANCE_ORDER is written to JSON as "instance-order".
	 */
	public enum Intent {
		VALUE_PROPOSAL("proposal"), VALUE_PLAN("plan"), VALUE_ORDER("order"), VALUE_INSTANCE_ORDER("instance-order");

		private final String value;

		Intent(String v) {
			value = v;
		}

		/**
		 * Jackson writes value() instead of name(), so VALUE_ORDER appears as "order".
		 */
		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Intent fromValue(String value) {
			// Declaration order decides the scan: "order" is compared with "proposal" and "plan"
			// before matching VALUE_ORDER.
			for (Intent b : Intent.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}

	/**
	 * Four codes, and the set is closed: a priority string other than routine, urgent, stat or
	 * asap cannot be held and makes fromValue throw.
	 */
	public enum Priority {
		VALUE_ROUTINE("routine"), VALUE_URGENT("urgent"), VALUE_STAT("stat"), VALUE_ASAP("asap");

		private final String value;

		Priority(String v) {
			value = v;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Priority fromValue(String value) {
			// All four strings differ, so at most one constant can match and the first match is
			// the only one.
			for (Priority b : Priority.values()) {
				if (b.value().equals(value)) {
					return b;
				}
			}
			// The message carries the rejected string, for example "Unknown enum constant high"
			// for the input "high".
			throw new IllegalArgumentException(
				"Unknown enum constant " + value);
		}
	}
}
