/*
 * Holds one record of freedom-restricting measures as a mutable bean whose fields follow a
 * procedure-style layout: references to other resources, coded concepts, a period, annotations,
 * and lists of performers and focal devices. Every field starts as null and changes only through
 * its setter. Getters return exactly the object or list that was last stored, so a caller that
 * mutates a returned list also changes this record. The nested Status enum holds the only logic:
 * Jackson writes each constant as its lowercase code through value() and reads codes back through
 * fromValue(), which rejects any code it does not know.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.ComplexExtension;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Extension;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.backbone.ProcedureFocalDevice;
import com.jalmenex.life.mdm.fhir.core.backbone.ProcedurePerformer;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Narrative;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Freiheitsbeschränkende Maßnahmen.
 */
public class FreedomRestrictingMeasures extends Resource {
	/**
	 * Fixes the Java serialization version of this class. If instances go through Java
	 * serialization, changing this number makes data written under the old number fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 2537739425L;
	/**
	 * Path-style type name for this class. It differs from the FreedomRestrictingMeasuresV2
	 * constant, so the two classes can be told apart by this string even though most of their
	 * fields match.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/FreedomRestrictingMeasures";
	/**
	 * The annotation - text representation of the resource.
	 */
	private Narrative text;
	/**
	 * These resources do not have an independent existence apart from the resource that contains them
	 * - they cannot be identified independently, and nor can they have their own independent transaction scope.
	 */
	private java.util.List<Resource> contained;
	/**
	 * The type of resource this type abstraction corresponds to.
	 */
	private String resourceType;
	/**
	 * An Extension
	 */
	private java.util.List<ComplexExtension> extension;
	/**
	 * A field of modifierExtension.
	 */
	private java.util.List<Extension> modifierExtension;
	/**
	 * This records identifiers associated with this procedure that are defined by business processes
	 * and/or used to refer to it when a direct URL reference to the resource itself is not appropriate.
	 * They are to be used when the procedure is known about but not yet occurred.
	 */
	private java.util.List<Identifier> identifier;
	/**
	 * A protocol, guideline, orderset or other definition that was adhered to in whole or in part by this procedure.
	 */
	private java.util.List<Reference> definition;
	/**
	 * A plan, proposal or order that is fulfilled in whole or in part by this procedure.
	 */
	private java.util.List<Reference> basedOn;
	/**
	 * A larger event of which this particular procedure is a component or step.
	 */
	private java.util.List<Reference> partOf;
	/**
	 * A code specifying the state of the procedure.
	 */
	private Status status;
	/**
	 * Extensions for Status.
	 */
	private Element _status;
	/**
	 * Set this to true if the record is saying that the procedure was NOT performed.
	 */
	private Boolean notDone;
	/**
	 * Extensions for NotDone.
	 */
	private Element _notDone;
	/**
	 * A code indicating why the procedure was not performed.
	 */
	private CodeableConcept notDoneReason;
	/**
	 * A code that classifies the procedure for searching, sorting and display purposes
	 * (e.g. "Surgical Procedure").
	 */
	private CodeableConcept category;
	/**
	 * The specific procedure that is performed. Use text if the exact nature of the procedure
	 * can't be coded (e.g. "Laparoscopic Appendectomy").
	 */
	private CodeableConcept code;
	/**
	 * The individual, organization or group on which the procedure was performed.
	 */
	private Reference subject;
	/**
	 * The Encounter during which this Procedure was created or performed or to which the creation of this
	 * record is tightly associated.
	 */
	private Reference context;
	/**
	 * Estimated or actual date, date-time, period, or age when the procedure did occur or is occurring.
	 * The number indicates the patients age and is to be preferred. This value is often implicit.
	 */
	private Period performedPeriod;
	/**
	 * Limited to 'real' people rather than equipment.
	 */
	private java.util.List<ProcedurePerformer> performer;
	/**
	 * The location where the procedure actually happened. E.g. a newborn at home, a tracheostomy at a restaurant.
	 */
	private Reference location;
	/**
	 * The coded reason why the procedure was performed. This may be coded entity of some type, or may
	 * simply be present as text.
	 */
	private java.util.List<CodeableConcept> reasonCode;
	/**
	 * The justification of why the procedure was performed.
	 */
	private java.util.List<Reference> reasonReference;
	/**
	 * Detailed and structured anatomical location information. Multiple locations are allowed - e.g.
	 * multiple punch biopsies of a lesion.
	 */
	private java.util.List<CodeableConcept> bodySite;
	/**
	 * The outcome of the procedure - did it resolve reasons for the procedure being performed?
	 */
	private CodeableConcept outcome;
	/**
	 * This could be a histology result, pathology report, surgical report, etc.
	 */
	private java.util.List<Reference> report;
	/**
	 * Any complications that occurred during the procedure, or in the immediate post-performance period.
	 */
	private java.util.List<CodeableConcept> complication;
	/**
	 * Any complications that occurred during the procedure, or in the immediate post-performance period.
	 * These are generally tracked separately from the notes, which will typically describe the procedure
	 * itself rather than any 'post procedure' issues.
	 */
	private java.util.List<Reference> complicationDetail;
	/**
	 * If the procedure required specific follow up - e.g. removal of sutures. The follow up may be provided
	 * as a simple note or could potentially be reflected in appropriate orders, etc.
	 */
	private java.util.List<CodeableConcept> followUp;
	/**
	 * Any other notes and comments about the procedure.
	 */
	private java.util.List<Annotation> note;
	/**
	 * A device that is implanted, removed or otherwise manipulated (calibration, battery replacement, fitting a lens, etc.) as a focal portion of the Procedure.
	 */
	private java.util.List<ProcedureFocalDevice> focalDevice;
	/**
	 * Identifies medications, devices and any other substance used as part of the procedure.
	 */
	private java.util.List<Reference> usedReference;
	/**
	 * Identifies coded items that were used as part of the procedure.
	 */
	private java.util.List<CodeableConcept> usedCode;

	/**
	 * Returns the stored Narrative as is, or null when setText was never called; no default
	 * narrative is built on demand.
	 */
	public Narrative getText() {
		return text;
	}

	/**
	 * Replaces the narrative without any check, so passing null clears it.
	 */
	public void setText(final Narrative text) {
		this.text = text;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this record. Before any setter call the result is null, not an empty list.
	 */
	public java.util.List<Resource> getContained() {
		return contained;
	}

	/**
	 * Keeps a reference to the caller's list, so later changes the caller makes to that list also
	 * appear here; null is accepted and clears the field.
	 */
	public void setContained(final java.util.List<Resource> contained) {
		this.contained = contained;
	}

	/**
	 * resourceType is a plain field with no default, so it reads null until a setter or
	 * deserializer fills it. Nothing in this class ties it to TYPE_NAME.
	 */
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(final String resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * Holds ComplexExtension entries, while modifierExtension holds plain Extension entries. The
	 * two lists are kept apart and never merged here.
	 */
	public java.util.List<ComplexExtension> getExtension() {
		return extension;
	}

	public void setExtension(final java.util.List<ComplexExtension> extension) {
		this.extension = extension;
	}

	public java.util.List<Extension> getModifierExtension() {
		return modifierExtension;
	}

	public void setModifierExtension(final java.util.List<Extension> modifierExtension) {
		this.modifierExtension = modifierExtension;
	}

	public java.util.List<Identifier> getIdentifier() {
		return identifier;
	}

	public void setIdentifier(final java.util.List<Identifier> identifier) {
		this.identifier = identifier;
	}

	public java.util.List<Reference> getDefinition() {
		return definition;
	}

	public void setDefinition(final java.util.List<Reference> definition) {
		this.definition = definition;
	}

	public java.util.List<Reference> getBasedOn() {
		return basedOn;
	}

	public void setBasedOn(final java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	public java.util.List<Reference> getPartOf() {
		return partOf;
	}

	public void setPartOf(final java.util.List<Reference> partOf) {
		this.partOf = partOf;
	}

	/**
	 * Null means no status was given. Any Status constant is accepted, with no check against
	 * notDone or any other field.
	 */
	public Status getStatus() {
		return status;
	}

	public void setStatus(final Status status) {
		this.status = status;
	}

	/**
	 * The leading underscore pairs this Element with status. The two are stored independently, so
	 * either can be present without the other.
	 */
	public Element get_status() {
		return _status;
	}

	public void set_status(final Element _status) {
		this._status = _status;
	}

	/**
	 * The boxed Boolean gives three states: true, false, or null when the value is absent.
	 * Unboxing a null result into a boolean throws NullPointerException.
	 */
	public Boolean getNotDone() {
		return notDone;
	}

	public void setNotDone(final Boolean notDone) {
		this.notDone = notDone;
	}

	public Element get_notDone() {
		return _notDone;
	}

	public void set_notDone(final Element _notDone) {
		this._notDone = _notDone;
	}

	/**
	 * Stored independently of notDone; nothing here clears it when notDone is false or null.
	 */
	public CodeableConcept getNotDoneReason() {
		return notDoneReason;
	}

	public void setNotDoneReason(final CodeableConcept notDoneReason) {
		this.notDoneReason = notDoneReason;
	}

	public CodeableConcept getCategory() {
		return category;
	}

	public void setCategory(final CodeableConcept category) {
		this.category = category;
	}

	public CodeableConcept getCode() {
		return code;
	}

	public void setCode(final CodeableConcept code) {
		this.code = code;
	}

	public Reference getSubject() {
		return subject;
	}

	public void setSubject(final Reference subject) {
		this.subject = subject;
	}

	public Reference getContext() {
		return context;
	}

	public void setContext(final Reference context) {
		this.context = context;
	}

	/**
	 * performedPeriod is the only timing field in this class; unlike FreedomRestrictingMeasuresV2
	 * it has no date-time string alternative.
	 */
	public Period getPerformedPeriod() {
		return performedPeriod;
	}

	public void setPerformedPeriod(final Period performedPeriod) {
		this.performedPeriod = performedPeriod;
	}

	/**
	 * Returns the stored ProcedurePerformer list itself, so the caller and this record share the
	 * same list.
	 */
	public java.util.List<ProcedurePerformer> getPerformer() {
		return performer;
	}

	public void setPerformer(final java.util.List<ProcedurePerformer> performer) {
		this.performer = performer;
	}

	public Reference getLocation() {
		return location;
	}

	public void setLocation(final Reference location) {
		this.location = location;
	}

	public java.util.List<CodeableConcept> getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(final java.util.List<CodeableConcept> reasonCode) {
		this.reasonCode = reasonCode;
	}

	public java.util.List<Reference> getReasonReference() {
		return reasonReference;
	}

	public void setReasonReference(final java.util.List<Reference> reasonReference) {
		this.reasonReference = reasonReference;
	}

	public java.util.List<CodeableConcept> getBodySite() {
		return bodySite;
	}

	public void setBodySite(final java.util.List<CodeableConcept> bodySite) {
		this.bodySite = bodySite;
	}

	/**
	 * A single CodeableConcept, unlike complication and followUp, which hold lists.
	 */
	public CodeableConcept getOutcome() {
		return outcome;
	}

	public void setOutcome(final CodeableConcept outcome) {
		this.outcome = outcome;
	}

	public java.util.List<Reference> getReport() {
		return report;
	}

	public void setReport(final java.util.List<Reference> report) {
		this.report = report;
	}

	public java.util.List<CodeableConcept> getComplication() {
		return complication;
	}

	public void setComplication(final java.util.List<CodeableConcept> complication) {
		this.complication = complication;
	}

	public java.util.List<Reference> getComplicationDetail() {
		return complicationDetail;
	}

	public void setComplicationDetail(final java.util.List<Reference> complicationDetail) {
		this.complicationDetail = complicationDetail;
	}

	public java.util.List<CodeableConcept> getFollowUp() {
		return followUp;
	}

	public void setFollowUp(final java.util.List<CodeableConcept> followUp) {
		this.followUp = followUp;
	}

	public java.util.List<Annotation> getNote() {
		return note;
	}

	public void setNote(final java.util.List<Annotation> note) {
		this.note = note;
	}

	/**
	 * Returns the stored ProcedureFocalDevice list by reference, or null until setFocalDevice is
	 * called.
	 */
	public java.util.List<ProcedureFocalDevice> getFocalDevice() {
		return focalDevice;
	}

	public void setFocalDevice(final java.util.List<ProcedureFocalDevice> focalDevice) {
		this.focalDevice = focalDevice;
	}

	public java.util.List<Reference> getUsedReference() {
		return usedReference;
	}

	public void setUsedReference(final java.util.List<Reference> usedReference) {
		this.usedReference = usedReference;
	}

	public java.util.List<CodeableConcept> getUsedCode() {
		return usedCode;
	}

	/**
	 * Like every setter in this class, stores the reference with no copying or validation, so an
	 * empty list and null stay distinct values.
	 */
	public void setUsedCode(final java.util.List<CodeableConcept> usedCode) {
		this.usedCode = usedCode;
	}

	/**
	 * A state code - whether the procedure has been performed.
	 */
	public enum Status {
		/**
		 * Each constant carries the lowercase, hyphenated code used in serialized form; the Java
		 * constant name is never written out. The declaration order here is the order values()
		 * returns and the order fromValue searches.
		 */
		VALUE_PREPARATION("preparation"), VALUE_IN_PROGRESS("in-progress"), VALUE_SUSPENDED("suspended"), VALUE_ABORTED(
			"aborted"), VALUE_COMPLETED("completed"), VALUE_ENTERED_IN_ERROR("entered-in-error"), VALUE_UNKNOWN(
				"unknown");

		/**
		 * Final and assigned once in the constructor, so a constant's code cannot change at run
		 * time.
		 */
		private final String value;

		Status(final String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Status fromValue(final String value) {
			// Linear scan over the seven constants, so each call makes at most seven comparisons.
			for (final Status c : values()) {
				// Calling equals on the constant's own code, not on the argument, means a null
				// argument cannot throw here; null simply matches nothing. The match is exact and
				// case-sensitive: "in-progress" gives VALUE_IN_PROGRESS, while "In-Progress"
				// matches nothing.
				if (c.value().equals(value)) {
					return c;
				}
			}
			// Reached for any unmatched input, including null, which yields the message "Unknown
			// enum constant null". During Jackson deserialization this exception ends the read of
			// the whole value.
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}
	}
}
