/*
 * Holds one treatment-directive record whose comments and value set describe a consent: status,
 * patient, consenting parties, actors, actions, policies, security labels, purposes and data
 * rules. It extends Resource directly, unlike the DomainResource subclasses beside it, and
 * declares its own extension, text, contained, modifierExtension and resourceType fields. Every
 * field is a private reference behind a getter and setter that store and return it as given, with
 * no validation, copying or defaults, so anything unset reads as null. Jackson writes and reads
 * the Status enum as its lower-case code through value() and fromValue(). Fields status, dateTime
 * and policyRule each have a separate underscore-prefixed Element companion.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Resource;

/**
 * A patient and, optionally, an interested party, party, e.g. patient, grants, refuses, sets the
 * modalities of or withdraws consent for specific resourcesActionsCodes to specific actor(s) for
 * specific purposes for a period of time.
 */
public class TreatmentDirective extends Resource {

    /**
     * Java serialization compares this value when reading a stored instance. A stored form written
     * under a different value is rejected with InvalidClassException.
     */
    private static final long serialVersionUID = 4183976435L;

    /**
     * Same slash-path pattern as the sibling resources: the last package segments plus the class
     * name.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/TreatmentDirective";

    /**
     * Additional content defined by implementations
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.ComplexExtension> extension;

    /**
     * Identifier for this record (external references)
     */
    private com.jalmenex.life.mdm.fhir.core.element.Identifier identifier;

    /**
     * draft | proposed | active | rejected | inactive | entered-in-error
     * <p>
     * Indicates the state of the consent.
     */
    private com.jalmenex.life.mdm.fhir.core.resource.TreatmentDirective.Status status;
    /**
     * placeholder for & valued Elements of the field `status`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _status;

    /**
     * Classification of the consent statement - for indexing/retrieval
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> category;

    /**
     * `Reference(Patient)

     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference patient;

    /**
     * Period of this consent
     */
    private com.jalmenex.life.mdm.fhir.core.element.Period period;

    /**
     * `dateTime`

     */
    private java.lang.String dateTime;
    /**
     * placeholder for a single valued Element `dateTime`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _dateTime;

    /**
     * "`Reference(Patient | RelatedPerson)` |
     * `Reference(Patient | RelatedPerson)`"
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> consentingParty;

    /**
     * Who|what controlled by this rule (or group, by role)
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentActor> actor;

    /**
     * Actions controlled by this rule
     * <p>
     * The resourceType codes or Operation codes, or defined rules to which the consent applies.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> action;

    /**
     * Custodian of the consent
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> organization;

    /**
     * Consent Form
     * <p>
     * The source on which this consent statement is based.
     */
    private com.jalmenex.life.mdm.fhir.core.element.Attachment sourceAttachment;

    /**
     * Identifier for the Consent
     * <p>
     * A business identifier to identify an external standard consent or contract definition from which this
     * consent was created. If the official consent is a PDF it is referenced by attachment or url in the
     * Attachment data type.
     */
    private com.jalmenex.life.mdm.fhir.core.element.Identifier sourceIdentifier;

    /**
     * `Reference(Consent | DocumentReference | Contract | QuestionnaireResponse)

     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference sourceReference;

    /**
     * Policies covered by this consent
     * <p>
     * The references to the policies that are included in this consent scope. Policies may be organizational,
     * but are often defined jurisdictionally, or in law.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentPolicy> policy;

    /**
     * Policy Rules
     * <p>
     * A reference to the specific base computable policy rule that is the basis for this consent directive.
     */
    private java.lang.String policyRule;
    /**
     * placeholder for a single valued Element `policyRule`
     */
    private com.jalmenex.life.mdm.fhir.core.Element _policyRule;

    /**
     * Security Labels that define affected resources
     * <p>
     * A security label, comprised of 0..* security label fields (Privacy tags), which define which resources are
     * controlled by this consent.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> securityLabel;

    /**
     * Context of activities covered by this consent
     * <p>
     * The context of the activities a user is taking - why the user is accessing the data - that are controlled
     * by this consent.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> purpose;

    /**
     * Timeframe for data controlled by this consent
     * <p>
     * The timeframe in this consent is limited to the applicable period determined for the resources
     * controlled by this consent.
     */
    private com.jalmenex.life.mdm.fhir.core.element.Period dataPeriod;

    /**
     * Data controlled by this consent
     * <p>
     * This algorithm determines which security label, purpose, class, action rules are exercised at the
     * access controlled repository. Nested resources are not automatically inferred by base resource, should
     * create security label to have effect on nested resources.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentData> data;

    /**
     * Excptions to the base policy of this consent
     * <p>
     * An exception to the base policy of this consent. An exception can be an addition or removal of access
     * permissions.
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentExcept> except;

    /**
     * Text summary of the resource, for human interpretation
     */
    private com.jalmenex.life.mdm.fhir.core.element.Narrative text;

    /**
     * Contained, inline Resources
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.Resource> contained;

    /**
     * Extensions that cannot be ignored
     */
    private java.util.List<com.jalmenex.life.mdm.fhir.core.Extension> modifierExtension;

    /**
     * This is a TreatmentDirective resource
     */
    private java.lang.String resourceType;

    /**
     * extension holds ComplexExtension items, whereas modifierExtension further down holds
     * Extension items, so the two lists take different element types.
     */
    public java.util.List<com.jalmenex.life.mdm.fhir.core.ComplexExtension> getExtension() {
        return extension;
    }

    /**
     * Keeps the caller's list, not a copy; null clears it.
     */
    public void setExtension(java.util.List<com.jalmenex.life.mdm.fhir.core.ComplexExtension> extension) {
        this.extension = extension;
    }

    /**
     * A single Identifier here rather than a list, so setIdentifier replaces any previous one.
     */
    public com.jalmenex.life.mdm.fhir.core.element.Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(com.jalmenex.life.mdm.fhir.core.element.Identifier identifier) {
        this.identifier = identifier;
    }

    public com.jalmenex.life.mdm.fhir.core.resource.TreatmentDirective.Status getStatus() {
        return status;
    }

    /**
     * Sets only the enum value; _status is written only by set_status and is otherwise left as it
     * was.
     */
    public void setStatus(com.jalmenex.life.mdm.fhir.core.resource.TreatmentDirective.Status status) {
        this.status = status;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_status() {
        return _status;
    }

    public void set_status(com.jalmenex.life.mdm.fhir.core.Element _status) {
        this._status = _status;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getCategory() {
        return category;
    }

    /**
     * category is a list of codes stored as given, with no deduplication.
     */
    public void setCategory(java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> category) {
        this.category = category;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getPatient() {
        return patient;
    }

    /**
     * Accepts any Reference; nothing checks that it names a patient or that it appears among
     * consentingParty.
     */
    public void setPatient(com.jalmenex.life.mdm.fhir.core.element.Reference patient) {
        this.patient = patient;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Period getPeriod() {
        return period;
    }

    /**
     * period and dataPeriod are two independent Period fields; setting one never changes the
     * other.
     */
    public void setPeriod(com.jalmenex.life.mdm.fhir.core.element.Period period) {
        this.period = period;
    }

    public java.lang.String getDateTime() {
        return dateTime;
    }

    /**
     * Raw text with no dateTime parsing, so a malformed value is stored and returned unchanged.
     */
    public void setDateTime(java.lang.String dateTime) {
        this.dateTime = dateTime;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_dateTime() {
        return _dateTime;
    }

    public void set_dateTime(com.jalmenex.life.mdm.fhir.core.Element _dateTime) {
        this._dateTime = _dateTime;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getConsentingParty() {
        return consentingParty;
    }

    /**
     * consentingParty is a Reference list kept exactly as passed; it is not derived from patient.
     */
    public void setConsentingParty(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> consentingParty) {
        this.consentingParty = consentingParty;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentActor> getActor() {
        return actor;
    }

    /**
     * Each ConsentActor is held as given in the caller's list; this class adds no checks across
     * actors.
     */
    public void setActor(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentActor> actor) {
        this.actor = actor;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getAction() {
        return action;
    }

    /**
     * action is a CodeableConcept list with no link enforced to actor or data entries.
     */
    public void setAction(java.util.List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> action) {
        this.action = action;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getOrganization() {
        return organization;
    }

    /**
     * organization holds a list of References, so several custodians can be stored.
     */
    public void setOrganization(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> organization) {
        this.organization = organization;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Attachment getSourceAttachment() {
        return sourceAttachment;
    }

    /**
     * sourceAttachment, sourceIdentifier and sourceReference are three independent fields. Nothing
     * limits how many of them are set at once, so a reader has to decide which one to use.
     */
    public void setSourceAttachment(com.jalmenex.life.mdm.fhir.core.element.Attachment sourceAttachment) {
        this.sourceAttachment = sourceAttachment;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Identifier getSourceIdentifier() {
        return sourceIdentifier;
    }

    public void setSourceIdentifier(com.jalmenex.life.mdm.fhir.core.element.Identifier sourceIdentifier) {
        this.sourceIdentifier = sourceIdentifier;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getSourceReference() {
        return sourceReference;
    }

    public void setSourceReference(com.jalmenex.life.mdm.fhir.core.element.Reference sourceReference) {
        this.sourceReference = sourceReference;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentPolicy> getPolicy() {
        return policy;
    }

    /**
     * The policy list and the single policyRule string are separate fields; neither is computed
     * from the other.
     */
    public void setPolicy(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentPolicy> policy) {
        this.policy = policy;
    }

    public java.lang.String getPolicyRule() {
        return policyRule;
    }

    /**
     * Raw text stored unchanged; _policyRule is written only by set_policyRule.
     */
    public void setPolicyRule(java.lang.String policyRule) {
        this.policyRule = policyRule;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_policyRule() {
        return _policyRule;
    }

    public void set_policyRule(com.jalmenex.life.mdm.fhir.core.Element _policyRule) {
        this._policyRule = _policyRule;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> getSecurityLabel() {
        return securityLabel;
    }

    /**
     * securityLabel and purpose are both Coding lists, set and read independently.
     */
    public void setSecurityLabel(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> securityLabel) {
        this.securityLabel = securityLabel;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> getPurpose() {
        return purpose;
    }

    public void setPurpose(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Coding> purpose) {
        this.purpose = purpose;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Period getDataPeriod() {
        return dataPeriod;
    }

    /**
     * The Period is stored whole; nothing checks it against period or the entries in data.
     */
    public void setDataPeriod(com.jalmenex.life.mdm.fhir.core.element.Period dataPeriod) {
        this.dataPeriod = dataPeriod;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentData> getData() {
        return data;
    }

    /**
     * data holds ConsentData entries exactly as supplied, in the caller's order.
     */
    public void setData(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentData> data) {
        this.data = data;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentExcept> getExcept() {
        return except;
    }

    /**
     * except is a list of ConsentExcept entries stored as given; nothing here merges them with
     * policy or data.
     */
    public void setExcept(java.util.List<com.jalmenex.life.mdm.fhir.core.backbone.ConsentExcept> except) {
        this.except = except;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Narrative getText() {
        return text;
    }

    /**
     * text is a single Narrative that is not generated from the other fields.
     */
    public void setText(com.jalmenex.life.mdm.fhir.core.element.Narrative text) {
        this.text = text;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.Resource> getContained() {
        return contained;
    }

    /**
     * The list is typed as Resource, so any Resource subtype can be placed in it.
     */
    public void setContained(java.util.List<com.jalmenex.life.mdm.fhir.core.Resource> contained) {
        this.contained = contained;
    }

    public java.util.List<com.jalmenex.life.mdm.fhir.core.Extension> getModifierExtension() {
        return modifierExtension;
    }

    /**
     * Extension items here are separate from the ComplexExtension list in extension, and each list
     * is written only by its own setter.
     */
    public void setModifierExtension(java.util.List<com.jalmenex.life.mdm.fhir.core.Extension> modifierExtension) {
        this.modifierExtension = modifierExtension;
    }

    /**
     * A plain string with no default. It stays null until setResourceType is called and accepts
     * any text, with no check against the class name.
     */
    public java.lang.String getResourceType() {
        return resourceType;
    }

    public void setResourceType(java.lang.String resourceType) {
        this.resourceType = resourceType;
    }

    /* Value set :
    Indicates the state of the consent. */
    public enum Status {

        /**
         * Six codes in declaration order, each paired with the exact lower-case text used in
         * serialized form.
         */
        VALUE_DRAFT("draft"),

        VALUE_PROPOSED("proposed"),

        VALUE_ACTIVE("active"),

        VALUE_REJECTED("rejected"),

        VALUE_INACTIVE("inactive"),

        VALUE_ENTERED_IN_ERROR("entered-in-error");

        private final java.lang.String value;

        Status(java.lang.String value) {
            this.value = value;
        }

        /**
         * Jackson writes this code, so VALUE_ENTERED_IN_ERROR serializes as "entered-in-error".
         */
        @com.fasterxml.jackson.annotation.JsonValue
        public java.lang.String value() {
            return this.value;
        }

        /**
         * Linear scan over values(). fromValue("inactive") fails against draft, proposed, active
         * and rejected, then returns VALUE_INACTIVE on the fifth comparison.
         */
        @com.fasterxml.jackson.annotation.JsonCreator
        public static com.jalmenex.life.mdm.fhir.core.resource.TreatmentDirective.Status fromValue(java.lang.String value) {
            for (com.jalmenex.life.mdm.fhir.core.resource.TreatmentDirective.Status item : values()) {
                // Case-sensitive equals on the constant's code, so "Active" and null never match.
                if (item.value().equals(value)) {
                    return item;
                }
            }
            // Any other input ends here, so deserialization fails instead of leaving status null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
