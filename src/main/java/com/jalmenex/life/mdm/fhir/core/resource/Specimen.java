/*
 * Holds one specimen record as a mutable bean extending DomainResource. Each field is a private
 * reference behind a getter and setter that store and return it as given, with no validation,
 * copying or defaults, so an unset field reads as null. The coded status is limited to the nested
 * Status enum, which Jackson writes through value() and reads back through fromValue(). Fields
 * status and receivedTime each have an underscore-prefixed Element companion with its own accessor
 * pair, and nothing links a field to its companion.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * Representation of a specimen Sample for analysis.
 */
public class Specimen extends DomainResource {

    /**
     * Java serialization compares this value when reading a stored instance. A stored form written
     * under a different value is rejected with InvalidClassException.
     */
    private static final long serialVersionUID = 2936295748L;

    /**
     * Slash path made of the last package segments plus the class name, the same pattern the
     * sibling resource classes use.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Specimen";

    /**
     * The identifier of an element of the business entity
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier;

    /**
     * The identifier/designator of an element of the business entity common for all items of this business
     * entity and assigned by the placer or laboratory
     */
    private com.jalmenex.life.mdm.fhir.core.element.Identifier accessionIdentifier;

    /**
     * The state of the business entity
     */
    private com.jalmenex.life.mdm.fhir.core.resource.Specimen.Status status;
    /**
     * placeholder for & valued Elements of the field `status`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _status;

    /**
     * The kind of business entity
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept type;

    /**
     * The entity (e.g. the patient) the entity (e.g. the sample) being examined has been obtained from
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference subject;

    /**
     * `dateTime`

     */
    private java.lang.String receivedTime;

    /**
     * placeholder for a single valued Element `receivedTime`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _receivedTime;

    /**
     * Entities that are parents of the instance but not entities of the same kind as the instance itself.
     * E.g. the urine sediment analysis has the urine sample as its parent
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> parent;

    /**
     * A pending service request in the context of which the specimen was gained
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> request;

    /**
     * The collection process of the sample
     */
    private com.jalmenex.life.mdm.fhir.core.backbone.SpecimenCollection collection;

    /**
     * The processes that were applied to the specimen before its analysis
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenProcessing> processing;

    /**
     * Specimen recipient/container of samples
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenContainer> container;

    /**
     * Comments on specimen are held here
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note;

    /**
     * Returns the stored list itself, or null before setIdentifier is called, so edits through the
     * returned list change this specimen directly.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getIdentifier; passing null clears the field.
     */
    public void setIdentifier(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier) {
        this.identifier = identifier;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Identifier getAccessionIdentifier() {
        return accessionIdentifier;
    }

    public void setAccessionIdentifier(com.jalmenex.life.mdm.fhir.core.element.Identifier accessionIdentifier) {
        this.accessionIdentifier = accessionIdentifier;
    }

    public com.jalmenex.life.mdm.fhir.core.resource.Specimen.Status getStatus() {
        return status;
    }

    /**
     * Sets only the enum value and leaves _status untouched; the companion is written only by
     * set_status.
     */
    public void setStatus(com.jalmenex.life.mdm.fhir.core.resource.Specimen.Status status) {
        this.status = status;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_status() {
        return _status;
    }

    public void set_status(com.jalmenex.life.mdm.fhir.core.Element _status) {
        this._status = _status;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getType() {
        return type;
    }

    public void setType(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept type) {
        this.type = type;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getSubject() {
        return subject;
    }

    public void setSubject(com.jalmenex.life.mdm.fhir.core.element.Reference subject) {
        this.subject = subject;
    }

    public java.lang.String getReceivedTime() {
        return receivedTime;
    }

    /**
     * The text is stored raw, with no parsing or dateTime check, so a malformed string is kept and
     * returned unchanged.
     */
    public void setReceivedTime(java.lang.String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_receivedTime() {
        return _receivedTime;
    }

    public void set_receivedTime(com.jalmenex.life.mdm.fhir.core.Element _receivedTime) {
        this._receivedTime = _receivedTime;
    }

    /**
     * parent and request both hold Reference lists that are read and written independently;
     * nothing checks which resource a reference names.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getParent() {
        return parent;
    }

    public void setParent(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> parent) {
        this.parent = parent;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getRequest() {
        return request;
    }

    public void setRequest(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> request) {
        this.request = request;
    }

    public com.jalmenex.life.mdm.fhir.core.backbone.SpecimenCollection getCollection() {
        return collection;
    }

    public void setCollection(com.jalmenex.life.mdm.fhir.core.backbone.SpecimenCollection collection) {
        this.collection = collection;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenProcessing> getProcessing() {
        return processing;
    }

    public void setProcessing(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenProcessing> processing) {
        this.processing = processing;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenContainer> getContainer() {
        return container;
    }

    public void setContainer(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.SpecimenContainer> container) {
        this.container = container;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> getNote() {
        return note;
    }

    public void setNote(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note) {
        this.note = note;
    }

    /* Value set :
    The availability of the specimen. */
    public enum Status {

        /**
         * Each constant carries the exact code used in serialized form, with the Java name as its
         * upper-case, underscore form, e.g. "entered-in-error" for VALUE_ENTERED_IN_ERROR.
         */
        VALUE_AVAILABLE("available"),

        VALUE_UNAVAILABLE("unavailable"),

        VALUE_UNSATISFACTORY("unsatisfactory"),

        VALUE_ENTERED_IN_ERROR("entered-in-error");

        private final java.lang.String value;

        Status(java.lang.String value) {
            this.value = value;
        }

        /**
         * Because of JsonValue, Jackson writes a Status as this bare code, so VALUE_UNSATISFACTORY
         * appears as "unsatisfactory" and not as the constant name.
         */
        @com.fasterxml.jackson.annotation.JsonValue
        public java.lang.String value() {
            return this.value;
        }

        /**
         * Jackson calls this to turn a JSON string back into a constant. The loop walks values()
         * in declaration order and returns the first exact match, so fromValue("unavailable")
         * fails against "available" and returns VALUE_UNAVAILABLE on the second step.
         */
        @com.fasterxml.jackson.annotation.JsonCreator
        public static com.jalmenex.life.mdm.fhir.core.resource.Specimen.Status fromValue(java.lang.String value) {
            for (com.jalmenex.life.mdm.fhir.core.resource.Specimen.Status item : values()) {
                // equals is called on the constant's code, so the match is case-sensitive and a
                // null input never matches and raises no NullPointerException.
                if (item.value().equals(value)) {
                    return item;
                }
            }
            // Any input outside the four codes, such as "Available" or null, ends here, so
            // deserialization fails instead of leaving status null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
