/*
 * Holds one consent record as a mutable bean: each field starts null, getters hand back the stored
 * object, and setters replace it without checks or copies. Primitive values such as status,
 * dateTime and policyRule are paired with an underscore Element for their id and extensions, set
 * through separate get_/set_ calls. The source of the consent is spread over three alternative
 * fields (attachment, identifier, reference), with nothing keeping them exclusive. The nested
 * Status enum maps constant names to code strings both ways, writing through @JsonValue and
 * reading through @JsonCreator with a case-sensitive scan that rejects unknown codes.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ConsentActor;
import com.jalmenex.life.mdm.fhir.core.backbone.ConsentData;
import com.jalmenex.life.mdm.fhir.core.backbone.ConsentExcept;
import com.jalmenex.life.mdm.fhir.core.backbone.ConsentPolicy;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A record of a healthcare consumer’s choices, which permits or denies identified 
 * recipient(s) or recipient role(s) to perform one or more actions within a given 
 * policy context, for specific purposes and periods of time.
 */
public class Consent extends DomainResource {

    /**
     * Serialization stamp; changing it stops instances written before the change from being read
     * back by Java serialization.
     */
    private static final long serialVersionUID = 2916137566L;
    /**
     * Type key for this class, distinct from the Condition keys in the same package.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Consent";

    /**
     * Unique identifier for this copy of the Consent Statement.
     */
    private Identifier identifier;
    /**
     * Indicates the current state of this Consent.
     */
    private Status status;
    /**
     * Element companion for status, holding its id and extensions under the underscore JSON
     * convention; changing status never updates it.
     */
    private Element _status;
    /**
     * A classification of the type of consents found in the statement. This element 
     * supports indexing and retrieval of consent statements.
     */
    private java.util.List<CodeableConcept> category;
    /**
     * The patient/healthcare consumer to whom this consent applies.
     */
    private Reference patient;
    /**
     * Relevant time or time-period when this Consent is applicable.
     */
    private Period period;
    /**
     * When this  Consent was issued / created / indexed.
     */
    private String dateTime;
    /**
     * Companion to dateTime; the value itself is plain text with no date parsing.
     */
    private Element _dateTime;
    /**
     * The organization or patient, practitioner or device which is responsible for 
     * receiving or collecting the consent, for the recording and/or ongoing management 
     * of the consent.
     */
    private java.util.List<Reference> consentingParty;
    /**
     * The organization or patient, practitioner or device which is responsible for 
     * receiving or collecting the consent, for the recording and/or ongoing management 
     * of the consent.
     */
    private java.util.List<ConsentActor> actor;
    /**
     * Action  to take - instance specific.
     */
    private java.util.List<CodeableConcept> action;
    /**
     * The resource is scoped to limit what is affected by the consent to a specific set 
     * of the patients' information.
     */
    private java.util.List<Reference> organization;
    /**
     * The source on which this consent statement is based.
     */
    private Attachment sourceAttachment;
    /**
     * The source on which this consent statement is based.
     */
    private Identifier sourceIdentifier;
    /**
     * The source on which this consent statement is based.
     */
    private Reference sourceReference;
    /**
     * Inherit a policy by urn, url, or name (e.g. from policy document or generated from 
     * a policy engine).
     */
    private java.util.List<ConsentPolicy> policy;
    /**
     * What policy rule defines the effects of this consent statement, if any. This 
     * element is for automated processing of this statement.
     */
    private String policyRule;
    /**
     * Companion to policyRule, the third primitive field here with an underscore twin.
     */
    private Element _policyRule;
    /**
     * A security label, comprised of 0..* security label fields 
     * (Privacy/Confidentiality/Integrity), that define the disposition and protection of 
     * the information or resources to which this Consent applies. These apply to the 
     * Consent resource as a whole.
     */
    private java.util.List<Coding> securityLabel;
    /**
     * The context of the activities the user is consenting to engage in or expected to 
     * engage in under the consent.
     */
    private java.util.List<Coding> purpose;
    /**
     * If access it limited to certain time period(s). Note that the data items in scope 
     * is defined below, and the period here is a period that occurs on or within this 
     * limited period.
     */
    private Period dataPeriod;
    /**
     * The resources that this consent statement relates to. It does not need to limit 
     * the referenced type to those in the provision. A point of clarification is that 
     * IHE implementations of consent directives may have one consent per patient that 
     * covers many instances of a resource type of the same type.
     */
    private java.util.List<ConsentData> data;
    /**
     * An exception to the base policy of this consent.
     */
    private java.util.List<ConsentExcept> except;

    /**
     * Unique identifier for this copy of the Consent Statement.
     */
    public Identifier getIdentifier() {
        // Returns a single Identifier, unlike the identifier lists in the Condition classes; null
        // until set.
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    /**
     * Indicates the current state of this Consent.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Accepts any Status constant or null with no transition rules applied, so a record can move
     * from VALUE_REJECTED straight back to VALUE_DRAFT.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public Element get_status() {
        return _status;
    }

    /**
     * Replaces the status Element only; status itself stays as it was.
     */
    public void set_status(Element _Status) {
        this._status = _Status;
    }

    /**
     * A classification of the type of consents found in the statement. This element 
     * supports indexing and retrieval of consent statements.
     */
    public java.util.List<CodeableConcept> getCategory() {
        return category;
    }

    public void setCategory(java.util.List<CodeableConcept> category) {
        this.category = category;
    }

    /**
     * The patient/healthcare consumer to whom this consent applies.
     */
    public Reference getPatient() {
        return patient;
    }

    /**
     * Stores the Reference as given, with no check of what it points at.
     */
    public void setPatient(Reference patient) {
        this.patient = patient;
    }

    /**
     * Relevant time or time-period when this Consent is applicable.
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Applicability period of the consent, separate from dataPeriod, which limits the data
     * covered; setting one never changes the other.
     */
    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * When this  Consent was issued / created / indexed.
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * Kept as text, with no format or time zone handling.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Element get_dateTime() {
        return _dateTime;
    }

    public void set_dateTime(Element _DateTime) {
        this._dateTime = _DateTime;
    }

    /**
     * The organization or patient, practitioner or device which is responsible for 
     * receiving or collecting the consent, for the recording and/or ongoing management 
     * of the consent.
     */
    public java.util.List<Reference> getConsentingParty() {
        return consentingParty;
    }

    /**
     * Independent of actor: the same party can be listed here and in actor, and neither setter
     * looks at the other list.
     */
    public void setConsentingParty(java.util.List<Reference> consentingParty) {
        this.consentingParty = consentingParty;
    }

    /**
     * The organization or patient, practitioner or device which is responsible for 
     * receiving or collecting the consent, for the recording and/or ongoing management 
     * of the consent.
     */
    public java.util.List<ConsentActor> getActor() {
        return actor;
    }

    public void setActor(java.util.List<ConsentActor> actor) {
        this.actor = actor;
    }

    /**
     * Action  to take - instance specific.
     */
    public java.util.List<CodeableConcept> getAction() {
        return action;
    }

    public void setAction(java.util.List<CodeableConcept> action) {
        this.action = action;
    }

    /**
     * The resource is scoped to limit what is affected by the consent to a specific set 
     * of the patients' information.
     */
    public java.util.List<Reference> getOrganization() {
        return organization;
    }

    public void setOrganization(java.util.List<Reference> organization) {
        this.organization = organization;
    }

    /**
     * The source on which this consent statement is based.
     */
    public Attachment getSourceAttachment() {
        return sourceAttachment;
    }

    /**
     * First of three source alternatives; setting it leaves sourceIdentifier and sourceReference
     * as they were, so more than one source can be present.
     */
    public void setSourceAttachment(Attachment sourceAttachment) {
        this.sourceAttachment = sourceAttachment;
    }

    /**
     * The source on which this consent statement is based.
     */
    public Identifier getSourceIdentifier() {
        return sourceIdentifier;
    }

    /**
     * Second source alternative; it neither clears nor is cleared by the others.
     */
    public void setSourceIdentifier(Identifier sourceIdentifier) {
        this.sourceIdentifier = sourceIdentifier;
    }

    /**
     * The source on which this consent statement is based.
     */
    public Reference getSourceReference() {
        return sourceReference;
    }

    /**
     * Third source alternative; readers that expect one source must choose among the non-null
     * fields themselves.
     */
    public void setSourceReference(Reference sourceReference) {
        this.sourceReference = sourceReference;
    }

    /**
     * Inherit a policy by urn, url, or name (e.g. from policy document or generated from 
     * a policy engine).
     */
    public java.util.List<ConsentPolicy> getPolicy() {
        return policy;
    }

    public void setPolicy(java.util.List<ConsentPolicy> policy) {
        this.policy = policy;
    }

    /**
     * What policy rule defines the effects of this consent statement, if any. This 
     * element is for automated processing of this statement.
     */
    public String getPolicyRule() {
        return policyRule;
    }

    /**
     * Stored as raw text; its meaning and format are not checked here.
     */
    public void setPolicyRule(String policyRule) {
        this.policyRule = policyRule;
    }

    public Element get_policyRule() {
        return _policyRule;
    }

    public void set_policyRule(Element _PolicyRule) {
        this._policyRule = _PolicyRule;
    }

    /**
     * A security label, comprised of 0..* security label fields 
     * (Privacy/Confidentiality/Integrity), that define the disposition and protection of 
     * the information or resources to which this Consent applies. These apply to the 
     * Consent resource as a whole.
     */
    public java.util.List<Coding> getSecurityLabel() {
        return securityLabel;
    }

    /**
     * Keeps the caller's Coding list by reference; null and an empty list remain different states.
     */
    public void setSecurityLabel(java.util.List<Coding> securityLabel) {
        this.securityLabel = securityLabel;
    }

    /**
     * The context of the activities the user is consenting to engage in or expected to 
     * engage in under the consent.
     */
    public java.util.List<Coding> getPurpose() {
        return purpose;
    }

    public void setPurpose(java.util.List<Coding> purpose) {
        this.purpose = purpose;
    }

    /**
     * If access it limited to certain time period(s). Note that the data items in scope 
     * is defined below, and the period here is a period that occurs on or within this 
     * limited period.
     */
    public Period getDataPeriod() {
        return dataPeriod;
    }

    /**
     * Time limit on the data in scope, null when unset; it is stored apart from period and never
     * derived from it.
     */
    public void setDataPeriod(Period dataPeriod) {
        this.dataPeriod = dataPeriod;
    }

    /**
     * The resources that this consent statement relates to. It does not need to limit 
     * the referenced type to those in the provision. A point of clarification is that 
     * IHE implementations of consent directives may have one consent per patient that 
     * covers many instances of a resource type of the same type.
     */
    public java.util.List<ConsentData> getData() {
        return data;
    }

    /**
     * Stores the ConsentData list by reference; entries are shared with the caller.
     */
    public void setData(java.util.List<ConsentData> data) {
        this.data = data;
    }

    /**
     * An exception to the base policy of this consent.
     */
    public java.util.List<ConsentExcept> getExcept() {
        return except;
    }

    /**
     * Stores the exception list by reference, keeping entries in the order the caller built them.
     */
    public void setExcept(java.util.List<ConsentExcept> except) {
        this.except = except;
    }

    /**
     * Indicates the current state of this Consent.
     */
    public enum Status {

        /**
         * Six status codes with their exact spellings; constant names differ from codes, so
         * lookups by code must go through fromValue.
         */
        VALUE_DRAFT("draft"),
        VALUE_PROPOSED("proposed"),
        VALUE_ACTIVE("active"),
        VALUE_REJECTED("rejected"),
        VALUE_INACTIVE("inactive"),
        /**
         * Hyphenated code that no Java name can spell; fromValue("entered-in-error") maps the text
         * to this constant.
         */
        VALUE_ENTERED_IN_ERROR("entered-in-error");
        private final String value;

        private Status(String v) {
            value = v;
        }

        /**
         * Jackson writes status as the code, for example VALUE_ENTERED_IN_ERROR as
         * "entered-in-error".
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Jackson reads status text through this method, so an unknown code makes the whole read
         * fail rather than leaving status null.
         */
        @JsonCreator
        public static Status fromValue(String v) {
            // Linear scan in declaration order; "inactive" is found on the fifth comparison.
            for (Status e : Status.values()) {
                // Case-sensitive: "Active" does not match VALUE_ACTIVE, and null never matches
                // since equals(null) is false.
                if (e.value.equals(v)) {
                    return e;
                }
            }
            // Reached for unknown codes and for null, with the rejected text named in the message.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
