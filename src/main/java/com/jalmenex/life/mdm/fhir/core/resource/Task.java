/*
 * Holds one task record as a mutable bean extending DomainResource, with one field per task
 * attribute. Each field has a getter and setter that store and return the reference as given, with
 * no validation, copying or defaults, so unset fields read as null. Three nested enums, Status,
 * Intent and Priority, restrict the coded fields. Jackson writes each enum as its lower-case code
 * through value() and reads it back through a linear fromValue lookup that throws on unknown
 * codes. The string fields definitionUri, description, authoredOn and lastModified, and the three
 * enum fields, each have an underscore-prefixed Element companion with its own accessors, and
 * nothing ties a field to its companion.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * This resource represent the task that something needs to be done, whether that is dispensing the
 * product of a pharmacy order (MedicationRequest), or calling a patient to ask them some questions,
 * and then submitting a claim for questionnaire production.
 */
public class Task extends DomainResource {

    /**
     * Java serialization compares this value when reading a stored instance. A stored form written
     * under a different value is rejected with InvalidClassException.
     */
    private static final long serialVersionUID = 2262041025L;

    /**
     * Same slash-path pattern as the sibling resources: the last package segments plus the class
     * name.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Task";

    /**
     * External ids for this task
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier;

    /**
     * Formal definition of task
     * <p>
     * e.g. http://hl7.org/fhir/Task/ExampleTaskA
     */
    private java.lang.String definitionUri;
    /**
     * placeholder for a single valued Element `definitionUri`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _definitionUri;

    /**
     * Formal definition of task
     * <p>
     * e.g. Referenced by module, plan, order/request, etc.
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference definitionReference;

    /**
     * Request fulfilled by this task
     * <p>
     * e.g. Fulfilled by referenced “workflow” resource like PlanDefinition or “order” resource like
     * ServiceRequest
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn;

    /**
     * The current status of the task
     */
    private com.jalmenex.life.mdm.fhir.core.resource.Task.Status status;
    /**
     * placeholder for & valued Elements of the field `status`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _status;

    /**
     * Refinement of task status
     * <p>
     * e.g. Captures current workflow state or sub-state
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept statusReason;

    /**
     * Task Intent
     * <p>
     * e.g. proposed-plan-promised, order-replace, etc.
     */
    private com.jalmenex.life.mdm.fhir.core.resource.Task.Intent intent;
    /**
     * placeholder for & valued Elements of the field `intent`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _intent;

    /**
     * Indicates how quickly the Task should be addressed with respect to other requests
     */
    private com.jalmenex.life.mdm.fhir.core.resource.Task.Priority priority;
    /**
     * placeholder for & valued Elements of the field `priority`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _priority;

    /**
     * The “type” of task to perform
     * <p>
     * e.g. OrderFill, OrderRefill, OrderReplace, Approval, etc.
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code;

    /**
     * Human-readable explanation of task
     */
    private java.lang.String description;
    /**
     * placeholder for a single valued Element `description`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _description;

    /**
     * What task is acting on
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference focus;

    /**
     * `Reference(Patient | Group)

     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference theFor;

    /**
     * Healthcare event during which this task originated
     * <p>
     * e.g. Performed during an Encounter and / or EpisodeOfCare
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference context;

    /**
     * Start and end time of execution
     * <p>
     * e.g. Acceptable to perform between March 7th and March 17th
     */
    private com.jalmenex.life.mdm.fhir.core.element.Period executionPeriod;

    /**
     * `dateTime`

     */
    private java.lang.String authoredOn;
    /**
     * placeholder for a single valued Element `authoredOn`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _authoredOn;

    /**
     * `dateTime`

     */
    private java.lang.String lastModified;
    /**
     * placeholder for a single valued Element `lastModified`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _lastModified;

    /**
     * Who is asking for task to be done
     * <p>
     * e.g. Requester is on Task when Task is based on an order (ServiceRequest, Request, etc.)
     */
    private com.jalmenex.life.mdm.fhir.core.backbone.TaskRequester requester;

    /**
     * Requested performer
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> performerType;

    /**
     * `Reference(Practitioner | PractitionerRole | Organization | CareTeam | HealthcareService | Patient | Device | RelatedPerson)

     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference owner;

    /**
     * Why task is needed
     * <p>
     * e.g. There may be different reason codes for different focus codes
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept reason;

    /**
     * Comments made about the task
     * <p>
     * e.g. ‘PA needed as the patient has seen both a GP and a Specialist’
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note;

    /**
     * Key events in history of the Task
     * <p>
     * e.g. Events such as Suspended, Cancelled, Failed Attempt, Performing Billing Status, etc.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> relevantHistory;

    /**
     * Constraints on fulfillment tasks
     */
    private com.jalmenex.life.mdm.fhir.core.backbone.TaskRestriction restriction;

    /**
     * Information used to perform task
     * <p>
     * e.g. For this order: refills, try generics, fax results
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.TaskInput> input;

    /**
     * Information produced as part of task
     * <p>
     * e.g. Claim number or list of unique patients
     */
    private com.jalmenex.life.mdm.fhir.core.backbone.TaskOutput output;

    /**
     * Returns the stored list itself, or null before setIdentifier is called, so edits through it
     * change this task directly.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the caller's list rather than a copy; null clears the field.
     */
    public void setIdentifier(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * definitionUri and definitionReference are separate fields with no cross-check, so both, one
     * or neither may be set.
     */
    public java.lang.String getDefinitionUri() {
        return definitionUri;
    }

    /**
     * Stored as given; nothing checks that the text is a well-formed URI.
     */
    public void setDefinitionUri(java.lang.String definitionUri) {
        this.definitionUri = definitionUri;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_definitionUri() {
        return _definitionUri;
    }

    /**
     * Writes only the companion Element; definitionUri itself is unchanged.
     */
    public void set_definitionUri(com.jalmenex.life.mdm.fhir.core.Element _definitionUri) {
        this._definitionUri = _definitionUri;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getDefinitionReference() {
        return definitionReference;
    }

    public void setDefinitionReference(com.jalmenex.life.mdm.fhir.core.element.Reference definitionReference) {
        this.definitionReference = definitionReference;
    }

    /**
     * basedOn is a list of References kept as the caller supplied it; the referenced resource
     * types are not checked.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn) {
        this.basedOn = basedOn;
    }

    public com.jalmenex.life.mdm.fhir.core.resource.Task.Status getStatus() {
        return status;
    }

    /**
     * Sets only the enum value; _status and statusReason are each written only by their own
     * setters, so changing status leaves a stale reason in place.
     */
    public void setStatus(com.jalmenex.life.mdm.fhir.core.resource.Task.Status status) {
        this.status = status;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_status() {
        return _status;
    }

    public void set_status(com.jalmenex.life.mdm.fhir.core.Element _status) {
        this._status = _status;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getStatusReason() {
        return statusReason;
    }

    /**
     * statusReason is a free CodeableConcept with no link to the current status value.
     */
    public void setStatusReason(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept statusReason) {
        this.statusReason = statusReason;
    }

    public com.jalmenex.life.mdm.fhir.core.resource.Task.Intent getIntent() {
        return intent;
    }

    /**
     * Sets only the enum; the _intent companion is left as it was.
     */
    public void setIntent(com.jalmenex.life.mdm.fhir.core.resource.Task.Intent intent) {
        this.intent = intent;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_intent() {
        return _intent;
    }

    public void set_intent(com.jalmenex.life.mdm.fhir.core.Element _intent) {
        this._intent = _intent;
    }

    public com.jalmenex.life.mdm.fhir.core.resource.Task.Priority getPriority() {
        return priority;
    }

    /**
     * No default is applied, so priority stays null until set, and nothing assumes VALUE_ROUTINE
     * when it is absent.
     */
    public void setPriority(com.jalmenex.life.mdm.fhir.core.resource.Task.Priority priority) {
        this.priority = priority;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_priority() {
        return _priority;
    }

    public void set_priority(com.jalmenex.life.mdm.fhir.core.Element _priority) {
        this._priority = _priority;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getCode() {
        return code;
    }

    public void setCode(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code) {
        this.code = code;
    }

    public java.lang.String getDescription() {
        return description;
    }

    /**
     * Plain text stored unchanged; _description is kept apart and written only by set_description.
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_description() {
        return _description;
    }

    public void set_description(com.jalmenex.life.mdm.fhir.core.Element _description) {
        this._description = _description;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getFocus() {
        return focus;
    }

    /**
     * focus takes any Reference; nothing checks which resource it names.
     */
    public void setFocus(com.jalmenex.life.mdm.fhir.core.element.Reference focus) {
        this.focus = focus;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getTheFor() {
        return theFor;
    }

    /**
     * theFor holds one Reference and accepts any target; no resource type check is made here.
     */
    public void setTheFor(com.jalmenex.life.mdm.fhir.core.element.Reference theFor) {
        this.theFor = theFor;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getContext() {
        return context;
    }

    public void setContext(com.jalmenex.life.mdm.fhir.core.element.Reference context) {
        this.context = context;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Period getExecutionPeriod() {
        return executionPeriod;
    }

    /**
     * executionPeriod is a single Period stored whole; nothing compares it with authoredOn or
     * lastModified.
     */
    public void setExecutionPeriod(com.jalmenex.life.mdm.fhir.core.element.Period executionPeriod) {
        this.executionPeriod = executionPeriod;
    }

    public java.lang.String getAuthoredOn() {
        return authoredOn;
    }

    /**
     * Raw text with no dateTime parsing. Nothing compares it with lastModified, so a lastModified
     * earlier than authoredOn is accepted.
     */
    public void setAuthoredOn(java.lang.String authoredOn) {
        this.authoredOn = authoredOn;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_authoredOn() {
        return _authoredOn;
    }

    public void set_authoredOn(com.jalmenex.life.mdm.fhir.core.Element _authoredOn) {
        this._authoredOn = _authoredOn;
    }

    public java.lang.String getLastModified() {
        return lastModified;
    }

    /**
     * Raw text like authoredOn, and not updated automatically when other setters run; callers must
     * set it themselves.
     */
    public void setLastModified(java.lang.String lastModified) {
        this.lastModified = lastModified;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_lastModified() {
        return _lastModified;
    }

    public void set_lastModified(com.jalmenex.life.mdm.fhir.core.Element _lastModified) {
        this._lastModified = _lastModified;
    }

    public com.jalmenex.life.mdm.fhir.core.backbone.TaskRequester getRequester() {
        return requester;
    }

    /**
     * requester is a single TaskRequester, so setRequester replaces the whole object rather than
     * merging fields.
     */
    public void setRequester(com.jalmenex.life.mdm.fhir.core.backbone.TaskRequester requester) {
        this.requester = requester;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getPerformerType() {
        return performerType;
    }

    /**
     * performerType holds a list of codes while owner below is a single Reference; the two are
     * independent and neither is derived from the other.
     */
    public void setPerformerType(java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> performerType) {
        this.performerType = performerType;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getOwner() {
        return owner;
    }

    /**
     * Any Reference is accepted; nothing checks that the owner matches a performerType code.
     */
    public void setOwner(com.jalmenex.life.mdm.fhir.core.element.Reference owner) {
        this.owner = owner;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getReason() {
        return reason;
    }

    public void setReason(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept reason) {
        this.reason = reason;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> getNote() {
        return note;
    }

    public void setNote(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note) {
        this.note = note;
    }

    /**
     * relevantHistory is a Reference list; its order and contents are kept exactly as supplied,
     * with no sorting or deduplication.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getRelevantHistory() {
        return relevantHistory;
    }

    public void setRelevantHistory(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> relevantHistory) {
        this.relevantHistory = relevantHistory;
    }

    public com.jalmenex.life.mdm.fhir.core.backbone.TaskRestriction getRestriction() {
        return restriction;
    }

    /**
     * restriction is one TaskRestriction object, replaced whole by this setter.
     */
    public void setRestriction(com.jalmenex.life.mdm.fhir.core.backbone.TaskRestriction restriction) {
        this.restriction = restriction;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.TaskInput> getInput() {
        return input;
    }

    /**
     * input holds a list of TaskInput while output holds a single TaskOutput, so setOutput
     * replaces the entire output.
     */
    public void setInput(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.TaskInput> input) {
        this.input = input;
    }

    public com.jalmenex.life.mdm.fhir.core.backbone.TaskOutput getOutput() {
        return output;
    }

    public void setOutput(com.jalmenex.life.mdm.fhir.core.backbone.TaskOutput output) {
        this.output = output;
    }

    /* Value set :
    When to perform the request */
    public enum Priority {

        /**
         * Declaration order is routine, urgent, asap, stat. ordinal() and compareTo follow this
         * order, and fromValue scans in it.
         */
        VALUE_ROUTINE("routine"),

        VALUE_URGENT("urgent"),

        VALUE_ASAP("asap"),

        VALUE_STAT("stat");

        private final java.lang.String value;

        Priority(java.lang.String value) {
            this.value = value;
        }

        /**
         * With JsonValue, Jackson writes a Priority as its bare code, e.g. VALUE_ASAP as "asap".
         */
        @com.fasterxml.jackson.annotation.JsonValue
        public java.lang.String value() {
            return this.value;
        }

        /**
         * Linear scan over values(). fromValue("stat") fails against routine, urgent and asap,
         * then returns VALUE_STAT on the fourth comparison.
         */
        @com.fasterxml.jackson.annotation.JsonCreator
        public static com.jalmenex.life.mdm.fhir.core.resource.Task.Priority fromValue(java.lang.String value) {
            for (com.jalmenex.life.mdm.fhir.core.resource.Task.Priority item : values()) {
                // Case-sensitive equals on the constant's code, so "STAT" and null never match.
                if (item.value().equals(value)) {
                    return item;
                }
            }
            // Reached for any code not in the list, so deserialization fails instead of yielding a
            // null priority.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /* Value set :
    Distinguishes the kind of task. */
    public enum Intent {

        /**
         * Hyphenated codes map to underscore names, e.g. "original-order" to VALUE_ORIGINAL_ORDER;
         * only the code string, never the name, is used when reading or writing JSON.
         */
        VALUE_PROPOSAL("proposal"),

        VALUE_PLAN("plan"),

        VALUE_ORDER("order"),

        VALUE_ORIGINAL_ORDER("original-order"),

        VALUE_REFLEX_ORDER("reflex-order"),

        VALUE_FILLER_ORDER("filler-order"),

        VALUE_INSTANCE_ORDER("instance-order"),

        VALUE_OPTION("option");

        private final java.lang.String value;

        Intent(java.lang.String value) {
            this.value = value;
        }

        /**
         * Jackson emits this code, so VALUE_REFLEX_ORDER serializes as "reflex-order".
         */
        @com.fasterxml.jackson.annotation.JsonValue
        public java.lang.String value() {
            return this.value;
        }

        /**
         * fromValue("filler-order") walks proposal, plan, order, original-order and reflex-order,
         * then returns VALUE_FILLER_ORDER on the sixth comparison.
         */
        @com.fasterxml.jackson.annotation.JsonCreator
        public static com.jalmenex.life.mdm.fhir.core.resource.Task.Intent fromValue(java.lang.String value) {
            for (com.jalmenex.life.mdm.fhir.core.resource.Task.Intent item : values()) {
                if (item.value().equals(value)) {
                    return item;
                }
            }
            // Inputs such as "Order", "filler_order" or null match no code and end here with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /* Value set :
    The current status of the task. */
    public enum Status {

        /**
         * Twelve codes in declaration order. Their order has no effect on lookup results because
         * each code is distinct.
         */
        VALUE_DRAFT("draft"),

        VALUE_REQUESTED("requested"),

        VALUE_RECEIVED("received"),

        VALUE_ACCEPTED("accepted"),

        VALUE_REJECTED("rejected"),

        VALUE_READY("ready"),

        VALUE_CANCELLED("cancelled"),

        VALUE_IN_PROGRESS("in-progress"),

        VALUE_ON_HOLD("on-hold"),

        VALUE_FAILED("failed"),

        VALUE_COMPLETED("completed"),

        VALUE_ENTERED_IN_ERROR("entered-in-error");

        private final java.lang.String value;

        Status(java.lang.String value) {
            this.value = value;
        }

        /**
         * Jackson emits this code, so VALUE_ON_HOLD serializes as "on-hold".
         */
        @com.fasterxml.jackson.annotation.JsonValue
        public java.lang.String value() {
            return this.value;
        }

        /**
         * fromValue("in-progress") returns VALUE_IN_PROGRESS on the eighth comparison, while
         * "in_progress" matches nothing and reaches the throw.
         */
        @com.fasterxml.jackson.annotation.JsonCreator
        public static com.jalmenex.life.mdm.fhir.core.resource.Task.Status fromValue(java.lang.String value) {
            for (com.jalmenex.life.mdm.fhir.core.resource.Task.Status item : values()) {
                if (item.value().equals(value)) {
                    return item;
                }
            }
            // The message includes the rejected input, which helps trace which status code a
            // payload carried.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
