/*
 * Holds one condition record as a mutable bean with a smaller field set than Condition: onset and
 * abatement exist only as date-time strings with their Element companions, with no Age, Period,
 * Range, Boolean or String alternatives. As in Condition, every getter returns the stored object
 * and every setter replaces it, with no validation or copying. Its nested ClinicalStatus and
 * VerificationStatus enums are separate types from Condition's even though they hold the same
 * codes, so moving a status between the two classes goes through value() and fromValue.
 * ClinicalStatus also carries lowercase static aliases pointing at its constants.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ConditionEvidence;
import com.jalmenex.life.mdm.fhir.core.backbone.ConditionStage;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A clinical condition, problem, diagnosis, or other event, situation, issue, or 
 * clinical concept that has risen to a level of concern.
 */
public class ConditionV2 extends DomainResource {

    /**
     * Serialization stamp for this class alone, unrelated to Condition's; changing it breaks
     * reading of ConditionV2 instances serialized before the change.
     */
    private static final long serialVersionUID = 1330500923L;
    /**
     * Type key distinct from Condition.TYPE_NAME, so this constant tells the two classes apart
     * even though their fields overlap.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/ConditionV2";

    /**
     * This records identifiers associated with this condition that are defined by 
     * business processes and/or used to refer to it when a direct URL reference to the 
     * resource itself is not appropriate.
     */
    private java.util.List<Identifier> identifier;
    /**
     * The clinical status of the condition.
     */
    private ClinicalStatus clinicalStatus;
    /**
     * Element companion for clinicalStatus, carrying the primitive's id and extensions under the
     * underscore FHIR JSON convention; it is set separately from the enum.
     */
    private Element _clinicalStatus;
    /**
     * The verification status to support the clinical status of the condition.
     */
    private VerificationStatus verificationStatus;
    private Element _verificationStatus;
    /**
     * A category assigned to the condition.
     */
    private java.util.List<CodeableConcept> category;
    /**
     * A subjective assessment of the severity of the condition as evaluated by the 
     * clinician.
     */
    private CodeableConcept severity;
    /**
     * Identification of the condition, problem or diagnosis.
     */
    private CodeableConcept code;
    /**
     * The anatomical location where this condition manifests itself.
     */
    private java.util.List<CodeableConcept> bodySite;
    /**
     * Indicates the patient or group who the condition record is associated with.
     */
    private Reference subject;
    /**
     * Encounter created as part of encounter/admission/stay.
     */
    private Reference context;
    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    private String onsetDateTime;
    /**
     * Companion to onsetDateTime, the only onset form here; a Condition's onsetAge, onsetPeriod,
     * onsetRange or onsetString has no field to land in.
     */
    private Element _onsetDateTime;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private String abatementDateTime;
    /**
     * Companion to abatementDateTime, the only abatement form here; an abatement given as Boolean
     * or Age in Condition has nowhere to go in this class.
     */
    private Element _abatementDateTime;
    /**
     * The recordedDate represents when this particular Condition record was created in 
     * the system, which is often a system-generated date.
     */
    private String assertedDate;
    private Element _assertedDate;
    /**
     * Individual who is making the condition statement.
     */
    private Reference asserter;
    /**
     * Clinical stage or grade of a condition. May include formal severity assessments.
     */
    private ConditionStage stage;
    /**
     * Supporting evidence / manifestations that are the basis on which this condition is 
     * suspected or confirmed.
     */
    private java.util.List<ConditionEvidence> evidence;
    /**
     * Additional information about the Condition. This is a general notes/comments 
     * entry  for description of the Condition, its diagnosis and prognosis.
     */
    private java.util.List<Annotation> note;

    /**
     * This records identifiers associated with this condition that are defined by 
     * business processes and/or used to refer to it when a direct URL reference to the 
     * resource itself is not appropriate.
     */
    public java.util.List<Identifier> getIdentifier() {
        // Returns the stored list itself or null; callers must null-check before iterating.
        return identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * The clinical status of the condition.
     */
    public ClinicalStatus getClinicalStatus() {
        return clinicalStatus;
    }

    public void setClinicalStatus(ClinicalStatus clinicalStatus) {
        // Takes ConditionV2.ClinicalStatus; a Condition.ClinicalStatus value must be converted,
        // for example ConditionV2.ClinicalStatus.fromValue(c.getClinicalStatus().value()).
        this.clinicalStatus = clinicalStatus;
    }

    public Element get_clinicalStatus() {
        return _clinicalStatus;
    }

    public void set_clinicalStatus(Element _ClinicalStatus) {
        this._clinicalStatus = _ClinicalStatus;
    }

    /**
     * The verification status to support the clinical status of the condition.
     */
    public VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(VerificationStatus verificationStatus) {
        // Like setClinicalStatus, it needs this class's own VerificationStatus type and leaves
        // _verificationStatus unchanged.
        this.verificationStatus = verificationStatus;
    }

    public Element get_verificationStatus() {
        return _verificationStatus;
    }

    public void set_verificationStatus(Element _VerificationStatus) {
        this._verificationStatus = _VerificationStatus;
    }

    /**
     * A category assigned to the condition.
     */
    public java.util.List<CodeableConcept> getCategory() {
        return category;
    }

    public void setCategory(java.util.List<CodeableConcept> category) {
        this.category = category;
    }

    /**
     * A subjective assessment of the severity of the condition as evaluated by the 
     * clinician.
     */
    public CodeableConcept getSeverity() {
        return severity;
    }

    public void setSeverity(CodeableConcept severity) {
        this.severity = severity;
    }

    /**
     * Identification of the condition, problem or diagnosis.
     */
    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    /**
     * The anatomical location where this condition manifests itself.
     */
    public java.util.List<CodeableConcept> getBodySite() {
        return bodySite;
    }

    public void setBodySite(java.util.List<CodeableConcept> bodySite) {
        this.bodySite = bodySite;
    }

    /**
     * Indicates the patient or group who the condition record is associated with.
     */
    public Reference getSubject() {
        return subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    /**
     * Encounter created as part of encounter/admission/stay.
     */
    public Reference getContext() {
        return context;
    }

    public void setContext(Reference context) {
        this.context = context;
    }

    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    public String getOnsetDateTime() {
        return onsetDateTime;
    }

    public void setOnsetDateTime(String onsetDateTime) {
        // Raw text, not parsed; this is the only way to record onset in this class.
        this.onsetDateTime = onsetDateTime;
    }

    public Element get_onsetDateTime() {
        return _onsetDateTime;
    }

    public void set_onsetDateTime(Element _OnsetDateTime) {
        this._onsetDateTime = _OnsetDateTime;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public String getAbatementDateTime() {
        return abatementDateTime;
    }

    public void setAbatementDateTime(String abatementDateTime) {
        // Raw text, not parsed; abatement has no other form here.
        this.abatementDateTime = abatementDateTime;
    }

    public Element get_abatementDateTime() {
        return _abatementDateTime;
    }

    public void set_abatementDateTime(Element _AbatementDateTime) {
        this._abatementDateTime = _AbatementDateTime;
    }

    /**
     * The recordedDate represents when this particular Condition record was created in 
     * the system, which is often a system-generated date.
     */
    public String getAssertedDate() {
        return assertedDate;
    }

    public void setAssertedDate(String assertedDate) {
        // Plain text, with no check that it is a date or that it follows onsetDateTime.
        this.assertedDate = assertedDate;
    }

    public Element get_assertedDate() {
        return _assertedDate;
    }

    public void set_assertedDate(Element _AssertedDate) {
        this._assertedDate = _AssertedDate;
    }

    /**
     * Individual who is making the condition statement.
     */
    public Reference getAsserter() {
        return asserter;
    }

    public void setAsserter(Reference asserter) {
        this.asserter = asserter;
    }

    /**
     * Clinical stage or grade of a condition. May include formal severity assessments.
     */
    public ConditionStage getStage() {
        return stage;
    }

    public void setStage(ConditionStage stage) {
        this.stage = stage;
    }

    /**
     * Supporting evidence / manifestations that are the basis on which this condition is 
     * suspected or confirmed.
     */
    public java.util.List<ConditionEvidence> getEvidence() {
        return evidence;
    }

    public void setEvidence(java.util.List<ConditionEvidence> evidence) {
        // Keeps the caller's evidence list by reference; null clears it.
        this.evidence = evidence;
    }

    /**
     * Additional information about the Condition. This is a general notes/comments 
     * entry  for description of the Condition, its diagnosis and prognosis.
     */
    public java.util.List<Annotation> getNote() {
        return note;
    }

    public void setNote(java.util.List<Annotation> note) {
        this.note = note;
    }

    /**
     * The verification status to support the clinical status of the condition.
     */
    public enum VerificationStatus {

        /**
         * Same six codes as Condition.VerificationStatus, in the same order, but a separate enum
         * type, so the two are not assignable to each other.
         */
        VALUE_PROVISIONAL("provisional"),
        VALUE_DIFFERENTIAL("differential"),
        VALUE_CONFIRMED("confirmed"),
        VALUE_REFUTED("refuted"),
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_UNKNOWN("unknown");
        private final String value;

        private VerificationStatus(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Jackson reads verificationStatus strings through fromValue, so an unknown code makes the
         * read fail.
         */
        @JsonCreator
        public static VerificationStatus fromValue(String v) {
            for (VerificationStatus e : VerificationStatus.values()) {
                // Case-sensitive exact match; null matches no constant.
                if (e.value.equals(v)) {
                    return e;
                }
            }
            // Also reached for null input, giving the message text "Unknown enum constant null".
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

    /**
     * The clinical status of the condition.
     */
    public enum ClinicalStatus {

        /**
         * The five codes. The lowercase fields further down are plain static fields, not extra
         * constants, so values() still returns exactly these five; they are initialised after the
         * constants, so they are never null and compare == to them.
         */
        VALUE_ACTIVE("active"),
        VALUE_RECURRENCE("recurrence"),
        VALUE_INACTIVE("inactive"),
        VALUE_REMISSION("remission"),
        VALUE_RESOLVED("resolved");
        private final String value;

        private ClinicalStatus(String v) {
            value = v;
        }

        /**
         * Serializes as the code string; an alias such as active is the same object as
         * VALUE_ACTIVE, so it is written as "active" too.
         */
        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static ClinicalStatus fromValue(String v) {
            // Iterates values(), which lists only the five declared constants; the aliases are
            // never visited and add no matches.
            for (ClinicalStatus e : ClinicalStatus.values()) {
                if (e.value.equals(v)) {
                    return e;
                }
            }
            // Any code outside the five is rejected; the aliases do not widen what fromValue
            // accepts, and Enum.valueOf("active") would still throw because it matches constant
            // names only.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

        /**
         * Deprecated. Use Code {@link #VALUE_ACTIVE}.
         */
        @Deprecated
        public static final ClinicalStatus active = VALUE_ACTIVE;
        /**
         * Deprecated. Use Code {@link #VALUE_RECURRENCE}.
         */
        @Deprecated
        public static final ClinicalStatus recurrence = VALUE_RECURRENCE;
        /**
         * Deprecated. Use Code {@link #VALUE_INACTIVE}.
         */
        @Deprecated
        public static final ClinicalStatus inactive = VALUE_INACTIVE;
        /**
         * Deprecated. Use Code {@link #VALUE_REMISSION}.
         */
        @Deprecated
        public static final ClinicalStatus remission = VALUE_REMISSION;
        /**
         * Deprecated. Use Code {@link #VALUE_RESOLVED}.
         */
        @Deprecated
        public static final ClinicalStatus resolved = VALUE_RESOLVED;
    }

}
