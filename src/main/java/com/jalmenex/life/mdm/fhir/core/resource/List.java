package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Extension;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.backbone.ListEntry;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Narrative;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Information summarized from a list of other resources
 * <p/>
 * A list is a curated collection of resources.
 */

public class List extends Resource {

    public static final String TYPE_NAME = "/fhir/core/resource/List";
    private static final long serialVersionUID = 2261810394L;
    /**
     * Business identifier
     * <p/>
     * Identifier for the List assigned for business purposes outside the context of FHIR.
     */
    private java.util.List<Identifier> identifier;
    /**
     * current | retired | entered-in-error
     * <p/>
     * Indicates the current state of this list.
     */
    private Status status;
    /**
     * Extension container element for status
     */
    private Element _status;
    /**
     * working | snapshot | changes
     * <p/>
     * How this list should be understood - as a 'working' list that is updated, a 'snapshot' list that is not intended to be standalone, or a list of 'changes' (usually a snapshot) relative to some other list.
     */
    private Mode mode;
    /**
     * Extension container element for mode
     */
    private Element _mode;
    /**
     * Descriptive name for the list
     * <p/>
     * A descriptive name for the list.
     */
    private String title;
    /**
     * Extension container element for title
     */
    private Element _title;
    /**
     * What the purpose of this list is
     * <p/>
     * This code defines the purpose of the list - why it was created.
     */
    private CodeableConcept code;
    /**
     * If all resources have the same subject
     * <p/>
     * The common subject (or patient) of the resources that are in the list, if there is one.
     */
    private Reference subject;
    /**
     * Context in which list created
     * <p/>
     * The encounter that is the context in which this list was created.
     */
    private Reference encounter;
    /**
     * When the list was prepared
     * <p/>
     * The date that the list was prepared.
     */
    private String date;
    /**
     * Extension container element for date
     */
    private Element _date;
    /**
     * Who and/or what defined the list contents (aka Author)
     * <p/>
     * The entity responsible for deciding what the contents of the list were.
     */
    private Reference source;
    /**
     * What order the list has
     * <p/>
     * Specifies the order in which entries in the list have been placed in the list.
     */
    private CodeableConcept orderedBy;
    /**
     * Comments about the list
     * <p/>
     * Comments that apply to the overall list.
     */
    private java.util.List<Annotation> note;
    /**
     * Entries in the list
     * <p/>
     * Entries in this list.
     */
    private java.util.List<ListEntry> entry;
    /**
     * Why list is empty
     * <p/>
     * If the list has no entries, why this should be the case.
     */
    private CodeableConcept emptyReason;
    /**
     * Text summary of the resource, for human interpretation
     * <p/>
     * A human-readable narrative that contains a summary of the resource and can be used to represent the content of the resource to a human. The narrative need not encode all the structured data, but is required to contain sufficient detail to make it "clinically safe" for a human to just read the narrative. Resource definitions may define what content should be represented in the narrative to ensure clinical safety.
     */
    private Narrative text;
    /**
     * Contained, inline Resources
     * <p/>
     * These resources do not have an independent existence apart from the resource that contains them - they cannot be identified independently, and nor can they have their own independent transaction scope. This is allowed to be a Parameters resource if and only if it is referenced by a resource that provides context/meaning.
     */
    private java.util.List<Resource> contained;
    /**
     * Extensions that cannot be ignored
     * <p/>
     * May be used to represent additional information that is not part of the basic definition of the resource and that modifies the understanding of the element that contains it. Usually modifier elements provide negation or qualification. To make the use of extensions safe and manageable, there is a strict set of governance  applied to the definition and use of extensions. Though any implementer could define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension.
     */
    private java.util.List<Extension> modifierExtension;
    /**
     * Value of this element is ignored.  Required by JSON schema.
     */
    private String resourceType;

    public java.util.List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Element get_status() {
        return this._status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public Mode getMode() {
        return this.mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Element get_mode() {
        return this._mode;
    }

    public void set_mode(Element _mode) {
        this._mode = _mode;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Element get_title() {
        return this._title;
    }

    public void set_title(Element _title) {
        this._title = _title;
    }

    public CodeableConcept getCode() {
        return this.code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    public Reference getSubject() {
        return this.subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    public Reference getEncounter() {
        return this.encounter;
    }

    public void setEncounter(Reference encounter) {
        this.encounter = encounter;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Element get_date() {
        return this._date;
    }

    public void set_date(Element _date) {
        this._date = _date;
    }

    public Reference getSource() {
        return this.source;
    }

    public void setSource(Reference source) {
        this.source = source;
    }

    public CodeableConcept getOrderedBy() {
        return this.orderedBy;
    }

    public void setOrderedBy(CodeableConcept orderedBy) {
        this.orderedBy = orderedBy;
    }

    public java.util.List<Annotation> getNote() {
        return this.note;
    }

    public void setNote(java.util.List<Annotation> note) {
        this.note = note;
    }

    public java.util.List<ListEntry> getEntry() {
        return this.entry;
    }

    public void setEntry(java.util.List<ListEntry> entry) {
        this.entry = entry;
    }

    public CodeableConcept getEmptyReason() {
        return this.emptyReason;
    }

    public void setEmptyReason(CodeableConcept emptyReason) {
        this.emptyReason = emptyReason;
    }

    public Narrative getText() {
        return this.text;
    }

    public void setText(Narrative text) {
        this.text = text;
    }

    public java.util.List<Resource> getContained() {
        return this.contained;
    }

    public void setContained(java.util.List<Resource> contained) {
        this.contained = contained;
    }

    public java.util.List<Extension> getModifierExtension() {
        return this.modifierExtension;
    }

    public void setModifierExtension(java.util.List<Extension> modifierExtension) {
        this.modifierExtension = modifierExtension;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public enum Mode {

        VALUE_WORKING("working"),
        VALUE_SNAPSHOT("snapshot"),
        VALUE_CHANGES("changes");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Mode fromValue(String value) {
            Mode[] valueTypes = Mode.values();
            for (Mode valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

    public enum Status {

        VALUE_CURRENT("current"),
        VALUE_RETIRED("retired"),
        VALUE_ENTERED_IN_ERROR("entered-in-error");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Status fromValue(String value) {
            Status[] valueTypes = Status.values();
            for (Status valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

}
