/*
 * Holds one record of freedom-restricting measures with the same fields as
 * FreedomRestrictingMeasures, plus a performedDateTime string and its paired Element. These let
 * the performed time be given either as a Period or as a date-time text. All fields start as null,
 * and getters and setters pass the stored objects and lists through by reference, with no copying
 * or checks. The nested Status enum is a separate type from the one in FreedomRestrictingMeasures.
 * It maps constants to lowercase codes for Jackson through value() and back through fromValue(),
 * which throws on unknown codes.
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
public class FreedomRestrictingMeasuresV2 extends Resource {
	/**
	 * Java serialization version for this class, distinct from the one in
	 * FreedomRestrictingMeasures. If instances are serialized, changing it makes data written
	 * under the old number unreadable.
	 */
	private static final long serialVersionUID = 3521133309L;
	/**
	 * Path-style type name ending in V2, which keeps this class's identifier distinct from
	 * FreedomRestrictingMeasures.TYPE_NAME.
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/FreedomRestrictingMeasuresV2";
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
	 * Kept as a raw String with no parsing, so any text, including one that is not a valid
	 * date-time, is stored and returned unchanged.
	 */
	private String performedDateTime;
	/**
	 * Element paired with performedDateTime by the leading underscore. It is stored independently,
	 * so it may be set while performedDateTime is null, or the other way round.
	 */
	private Element _performedDateTime;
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
	 * Returns the stored Narrative itself, or null when none was set.
	 */
	public Narrative getText() {
		return text;
	}

	public void setText(final Narrative text) {
		this.text = text;
	}

	/**
	 * Returns the contained list by reference; changes made through it change this record, and the
	 * result is null until setContained runs.
	 */
	public java.util.List<Resource> getContained() {
		return contained;
	}

	/**
	 * Stores the caller's list without copying, so the caller and this record share it afterwards.
	 */
	public void setContained(final java.util.List<Resource> contained) {
		this.contained = contained;
	}

	/**
	 * Reads null until set; no value is derived from TYPE_NAME or the class name.
	 */
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(final String resourceType) {
		this.resourceType = resourceType;
	}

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
	 * Null means no status was given; no rule links status to notDone in this class.
	 */
	public Status getStatus() {
		return status;
	}

	public void setStatus(final Status status) {
		this.status = status;
	}

	/**
	 * Returns the Element paired with status. It is held separately, so it can exist with or
	 * without a status value.
	 */
	public Element get_status() {
		return _status;
	}

	public void set_status(final Element _status) {
		this._status = _status;
	}

	/**
	 * Boxed Boolean with three states: true, false, or null when absent. Unboxing a null result
	 * throws NullPointerException.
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
	 * Nothing here links performedPeriod and performedDateTime. Setting one leaves the other
	 * untouched, so both can be present at once and a reader must decide which one to use.
	 */
	public Period getPerformedPeriod() {
		return performedPeriod;
	}

	public void setPerformedPeriod(final Period performedPeriod) {
		this.performedPeriod = performedPeriod;
	}

	/**
	 * Returns the string exactly as stored, without normalization or time-zone handling.
	 */
	public String getPerformedDateTime() {
		return performedDateTime;
	}

	/**
	 * Accepts any string or null, so any format check must happen before this call.
	 */
	public void setPerformedDateTime(final String performedDateTime) {
		this.performedDateTime = performedDateTime;
	}

	/**
	 * Returns the Element stored for performedDateTime, or null when none was set.
	 */
	public Element get_performedDateTime() {
		return _performedDateTime;
	}

	public void set_performedDateTime(final Element _performedDateTime) {
		this._performedDateTime = _performedDateTime;
	}

	/**
	 * Returns the shared ProcedurePerformer list, not a copy.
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
	 * A single CodeableConcept, while complication and followUp are lists of them.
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

	public java.util.List<ProcedureFocalDevice> getFocalDevice() {
		return focalDevice;
	}

	public void setFocalDevice(final java.util.List<ProcedureFocalDevice> focalDevice) {
		this.focalDevice = focalDevice;
	}

	/**
	 * Returns the usedReference list by reference, or null until set.
	 */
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
	 * Like the other setters, stores the list reference as given, so an empty list and null stay
	 * different.
	 */
	public void setUsedCode(final java.util.List<CodeableConcept> usedCode) {
		this.usedCode = usedCode;
	}

	/**
	 * A state code - whether the procedure has been performed.
	 */
	public enum Status {
		/**
		 * Same codes as FreedomRestrictingMeasures.Status, but a different Java type, so values
		 * cannot be assigned across. Convert one with
		 * FreedomRestrictingMeasuresV2.Status.fromValue(other.value()).
		 */
		VALUE_PREPARATION("preparation"), VALUE_IN_PROGRESS("in-progress"), VALUE_SUSPENDED("suspended"), VALUE_ABORTED(
			"aborted"), VALUE_COMPLETED("completed"), VALUE_ENTERED_IN_ERROR("entered-in-error"), VALUE_UNKNOWN(
				"unknown");

		/**
		 * Final and assigned only by the constructor, so each constant keeps its code for the life
		 * of the program.
		 */
		private final String value;

		/**
		 * Runs once per constant when the enum is initialized, storing the code passed in the
		 * constant list.
		 */
		Status(final String value) {
			this.value = value;
		}

		@JsonValue
		public String value() {
			return value;
		}

		@JsonCreator
		public static Status fromValue(final String value) {
			// Searches the constants in declaration order, making at most seven comparisons per
			// call.
			for (final Status c : values()) {
				// equals is called on the constant's code, so a null argument never throws here;
				// it just matches nothing. The match is case-sensitive, so "Aborted" fails while
				// "aborted" returns VALUE_ABORTED.
				if (c.value().equals(value)) {
					return c;
				}
			}
			// Thrown for every unmatched input, including null and codes with different case.
			// Under Jackson this exception ends deserialization of the value.
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}
	}
}
