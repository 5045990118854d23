/*
 * Holds a DeviceRequest resource as a Jackson-mapped bean, with one private field, getter and
 * setter per property and no behaviour of its own. Two nested enums, Status and Priority, convert
 * between constants and their lower-case JSON codes and reject any other code when reading. Where
 * FHIR offers a choice of types, each variant is its own property: codeCodeableConcept or
 * codeReference, and occurrenceDateTime, occurrencePeriod or occurrenceTiming. The class keeps
 * these independent, so keeping only one of a group filled is up to the code that builds or reads
 * the object. Primitive strings again pair with underscore-named Element companions.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.DeviceRequestRequester;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.Timing;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class DeviceRequest extends DomainResource {

    /**
     * Serialization id for this class alone; the four resource classes each carry a different
     * value.
     */
    private static final long serialVersionUID = 1610741405L;
    public static final String TYPE_NAME = "/fhir/core/resource/DeviceRequest";

    public java.util.List<Identifier> getIdentifier() { return identifier; }
    public void setIdentifier(java.util.List<Identifier> identifier) { this.identifier = identifier; }
    private java.util.List<Identifier> identifier;
    public java.util.List<Reference> getDefinition() { return definition; }
    public void setDefinition(java.util.List<Reference> definition) { this.definition = definition; }
    private java.util.List<Reference> definition;
    public java.util.List<Reference> getBasedOn() { return basedOn; }
    public void setBasedOn(java.util.List<Reference> basedOn) { this.basedOn = basedOn; }
    private java.util.List<Reference> basedOn;
    public java.util.List<Reference> getPriorRequest() { return priorRequest; }
    public void setPriorRequest(java.util.List<Reference> priorRequest) { this.priorRequest = priorRequest; }
    private java.util.List<Reference> priorRequest;
    public Identifier getGroupIdentifier() { return groupIdentifier; }
    public void setGroupIdentifier(Identifier groupIdentifier) { this.groupIdentifier = groupIdentifier; }
    private Identifier groupIdentifier;
    /**
     * fromValue walks these seven codes in this order, so VALUE_UNKNOWN, the last, costs seven
     * comparisons before it matches.
     */
    public static enum Status{
        /**
        * The request has been created but is not yet complete or ready for action.
        */
        VALUE_DRAFT("draft"),
        VALUE_ACTIVE("active"),
        /**
        * The request is in a suspended state. This can indicate that that action is planned to be restarted at a future time.
        */
        VALUE_SUSPENDED("suspended"),
        VALUE_CANCELLED("cancelled"),
        /**
        * The activity described by the request has been fully performed.
        */
        VALUE_COMPLETED("completed"),
        /**
        * This electronic record should never have existed, though it is possible that real-world decisions were based on it. (If real-world activity has occurred, the status should be "revoked" rather than "entered-in-error".)
        */
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        /**
        * The authoring system does not know which of the status values currently applies for this request.  Note: This concept is not to be used for "other" - one of the listed statuses is presumed to apply, it's just not known which one.
        */
        VALUE_UNKNOWN("unknown");

        /**
         * Code text for the constant; it is final and set once per constant, so the mapping cannot
         * change at run time.
         */
        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Does a case-sensitive match over values(), so entered-in-error returns
         * VALUE_ENTERED_IN_ERROR. entered_in_error or ENTERED-IN-ERROR throw
         * IllegalArgumentException, which stops Jackson from building the request.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            for (Status status : Status.values()) {
                if (status.value().equals(value)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    private Status status;
    public Element get_status() { return _status; }
    public void set_status(Element _status) { this._status = _status; }
    private Element _status;
    /**
     * intent is a free CodeableConcept rather than an enum, so any coding is accepted without the
     * checks that Status and Priority apply.
     */
    public CodeableConcept getIntent() { return intent; }
    public void setIntent(CodeableConcept intent) { this.intent = intent; }
    private CodeableConcept intent;
    /**
     * Follows the same pattern as Status: each constant owns its exact lower-case code, and there
     * is no default constant for missing values.
     */
    public static enum Priority{
        VALUE_ROUTINE("routine"),
        VALUE_URGENT("urgent"),
        VALUE_ASAP("asap"),
        VALUE_STAT("stat");

        private final String value;

        Priority(String value) {
            this.value = value;
        }

        /**
         * Writes VALUE_ASAP as asap and VALUE_STAT as stat, not as the Java names.
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Returns the first constant whose code equals value; with four distinct codes, at most
         * four comparisons run. A null or unlisted code such as high reaches the throw below.
         */
        @JsonCreator
        public static Priority fromValue(String value) {
            for (Priority priority : Priority.values()) {
                if (priority.value().equals(value)) {
                    return priority;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }
    /**
     * priority and _priority are separate fields, so setting one never changes the other.
     */
    public Priority getPriority() { return priority; }
    public void setPriority(Priority priority) { this.priority = priority; }
    private Priority priority;
    public Element get_priority() { return _priority; }
    public void set_priority(Element _priority) { this._priority = _priority; }
    private Element _priority;
    /**
     * First of the code choice pair; nothing here clears codeReference when this is set, so both
     * may end up filled.
     */
    public CodeableConcept getCodeCodeableConcept() { return codeCodeableConcept; }
    public void setCodeCodeableConcept(CodeableConcept codeCodeableConcept) { this.codeCodeableConcept = codeCodeableConcept; }
    private CodeableConcept codeCodeableConcept;
    public Reference getCodeReference() { return codeReference; }
    public void setCodeReference(Reference codeReference) { this.codeReference = codeReference; }
    private Reference codeReference;
    public Reference getSubject() { return subject; }
    public void setSubject(Reference subject) { this.subject = subject; }
    private Reference subject;
    public Reference getContext() { return context; }
    public void setContext(Reference context) { this.context = context; }
    private Reference context;
    /**
     * One of three occurrence variants, held as unparsed text; occurrencePeriod and
     * occurrenceTiming are set through their own setters without touching this one.
     */
    public String getOccurrenceDateTime() { return occurrenceDateTime; }
    public void setOccurrenceDateTime(String occurrenceDateTime) { this.occurrenceDateTime = occurrenceDateTime; }
    private String occurrenceDateTime;
    /**
     * Companion of occurrenceDateTime, read and written as _occurrenceDateTime, carrying its id
     * and extensions.
     */
    public Element get_occurrenceDateTime() { return _occurrenceDateTime; }
    public void set_occurrenceDateTime(Element _occurrenceDateTime) { this._occurrenceDateTime = _occurrenceDateTime; }
    private Element _occurrenceDateTime;
    public Period getOccurrencePeriod() { return occurrencePeriod; }
    public void setOccurrencePeriod(Period occurrencePeriod) { this.occurrencePeriod = occurrencePeriod; }
    private Period occurrencePeriod;
    public Timing getOccurrenceTiming() { return occurrenceTiming; }
    public void setOccurrenceTiming(Timing occurrenceTiming) { this.occurrenceTiming = occurrenceTiming; }
    private Timing occurrenceTiming;
    /**
     * Stored as raw text; no ordering against occurrenceDateTime is checked.
     */
    public String getAuthoredOn() { return authoredOn; }
    public void setAuthoredOn(String authoredOn) { this.authoredOn = authoredOn; }
    private String authoredOn;
    public Element get_authoredOn() { return _authoredOn; }
    public void set_authoredOn(Element _authoredOn) { this._authoredOn = _authoredOn; }
    private Element _authoredOn;
    /**
     * The requester is held as a DeviceRequestRequester object rather than a bare Reference like
     * performer.
     */
    public DeviceRequestRequester getRequester() { return requester; }
    public void setRequester(DeviceRequestRequester requester) { this.requester = requester; }
    private DeviceRequestRequester requester;
    public CodeableConcept getPerformerType() { return performerType; }
    public void setPerformerType(CodeableConcept performerType) { this.performerType = performerType; }
    private CodeableConcept performerType;
    public Reference getPerformer() { return performer; }
    public void setPerformer(Reference performer) { this.performer = performer; }
    private Reference performer;
    /**
     * reasonCode and reasonReference are separate lists that may both be filled; the setters keep
     * the caller's list objects.
     */
    public java.util.List<CodeableConcept> getReasonCode() { return reasonCode; }
    public void setReasonCode(java.util.List<CodeableConcept> reasonCode) { this.reasonCode = reasonCode; }
    private java.util.List<CodeableConcept> reasonCode;
    public java.util.List<Reference> getReasonReference() { return reasonReference; }
    public void setReasonReference(java.util.List<Reference> reasonReference) { this.reasonReference = reasonReference; }
    private java.util.List<Reference> reasonReference;
    public java.util.List<Reference> getSupportingInfo() { return supportingInfo; }
    public void setSupportingInfo(java.util.List<Reference> supportingInfo) { this.supportingInfo = supportingInfo; }
    private java.util.List<Reference> supportingInfo;
    public java.util.List<Annotation> getNote() { return note; }
    public void setNote(java.util.List<Annotation> note) { this.note = note; }
    private java.util.List<Annotation> note;
    /**
     * The stored list is the caller's own; a null argument leaves the property null rather than
     * empty.
     */
    public java.util.List<Reference> getRelevantHistory() { return relevantHistory; }
    public void setRelevantHistory(java.util.List<Reference> relevantHistory) { this.relevantHistory = relevantHistory; }
    private java.util.List<Reference> relevantHistory;
}
