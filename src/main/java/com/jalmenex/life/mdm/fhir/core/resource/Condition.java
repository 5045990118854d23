/*
 * Holds one condition record as a plain mutable bean: every field starts null and changes only
 * through its own setter, and no method validates, copies or links fields to each other.
 * Primitive-valued fields come in pairs, a value plus an underscore-prefixed Element exposed
 * through get_/set_ methods, so a value and its extensions are set by two separate calls. Onset
 * and abatement are each spread over several alternative typed fields, one per form the value can
 * take. The two nested enums map between constant names and code strings, with @JsonValue writing
 * the code and @JsonCreator reading it back through fromValue.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ConditionEvidence;
import com.jalmenex.life.mdm.fhir.core.backbone.ConditionStage;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Range;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Age;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A clinical condition, problem, diagnosis, or other event, situation, issue, or 
 * clinical concept that has risen to a level of concern.
 */
public class Condition extends DomainResource {

    /**
     * If instances go through Java serialization, this stamp must match on both ends; changing it
     * makes streams written before the change fail to read back.
     */
    private static final long serialVersionUID = 1663952479L;
    /**
     * Public path-style key for this type; ConditionV2 declares its own, different key, so code
     * reading TYPE_NAME sees two distinct types.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Condition";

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
     * Companion Element for clinicalStatus, following the FHIR JSON convention where an
     * underscore-prefixed property carries a primitive's id and extensions; it is independent of
     * the enum field, so either can be set without the other.
     */
    private Element _clinicalStatus;
    /**
     * The verification status to support the clinical status of the condition.
     */
    private VerificationStatus verificationStatus;
    /**
     * Same pairing for verificationStatus: the enum holds the code, this Element holds the extra
     * element data that travels with it.
     */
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
     * Element companion to onsetDateTime only; onsetAge, onsetPeriod and onsetRange are complex
     * types with no underscore twin, and onsetString has its own below.
     */
    private Element _onsetDateTime;
    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    private Age onsetAge;
    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    private Period onsetPeriod;
    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    private Range onsetRange;
    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    private String onsetString;
    /**
     * Companion to onsetString. Nothing in the class keeps the five onset fields exclusive, so a
     * record can carry several at once and readers must decide which one to use.
     */
    private Element _onsetString;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private String abatementDateTime;
    /**
     * Companion to abatementDateTime; like onset, abatement is split across DateTime, Age,
     * Boolean, Period, Range and String fields with no check that only one is filled.
     */
    private Element _abatementDateTime;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private Age abatementAge;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private Boolean abatementBoolean;
    /**
     * Companion to abatementBoolean; it gets an Element twin because Boolean is a primitive value,
     * while abatementAge, abatementPeriod and abatementRange do not.
     */
    private Element _abatementBoolean;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private Period abatementPeriod;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private Range abatementRange;
    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    private String abatementString;
    /**
     * Companion to abatementString, set and read independently of the text itself.
     */
    private Element _abatementString;
    /**
     * The recordedDate represents when this particular Condition record was created in 
     * the system, which is often a system-generated date.
     */
    private String assertedDate;
    /**
     * Companion to assertedDate, which is held as a raw String with no date parsing, so any text
     * is accepted and kept as given.
     */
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
        // Returns the stored list itself, not a copy, so callers that add to it change this
        // record; the result is null until setIdentifier has been called, never an empty list by
        // default.
        return identifier;
    }

    /**
     * Keeps the caller's list reference; passing null clears the field, and later edits to the
     * passed list show through getIdentifier.
     */
    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * The clinical status of the condition.
     */
    public ClinicalStatus getClinicalStatus() {
        return clinicalStatus;
    }

    /**
     * Accepts any ClinicalStatus constant or null and leaves _clinicalStatus untouched, so
     * clearing the status does not clear its extensions.
     */
    public void setClinicalStatus(ClinicalStatus clinicalStatus) {
        this.clinicalStatus = clinicalStatus;
    }

    /**
     * Returns the companion Element, or null when none was set; under Jackson's default bean
     * naming the get_ prefix yields the property name _clinicalStatus.
     */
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

    /**
     * Stores the text as given, valid date or not; no format check happens here and the other
     * onset fields are not cleared.
     */
    public void setOnsetDateTime(String onsetDateTime) {
        this.onsetDateTime = onsetDateTime;
    }

    public Element get_onsetDateTime() {
        return _onsetDateTime;
    }

    public void set_onsetDateTime(Element _OnsetDateTime) {
        this._onsetDateTime = _OnsetDateTime;
    }

    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    public Age getOnsetAge() {
        return onsetAge;
    }

    /**
     * Sets the Age form of onset without clearing onsetDateTime, onsetPeriod, onsetRange or
     * onsetString; callers switching forms must null the old field themselves.
     */
    public void setOnsetAge(Age onsetAge) {
        this.onsetAge = onsetAge;
    }

    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    public Period getOnsetPeriod() {
        return onsetPeriod;
    }

    public void setOnsetPeriod(Period onsetPeriod) {
        this.onsetPeriod = onsetPeriod;
    }

    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    public Range getOnsetRange() {
        return onsetRange;
    }

    public void setOnsetRange(Range onsetRange) {
        this.onsetRange = onsetRange;
    }

    /**
     * Estimated or actual date or date-time  the condition began, in the opinion of the 
     * clinician.
     */
    public String getOnsetString() {
        return onsetString;
    }

    /**
     * Free-text onset; stored without trimming or checking and independent of the other onset
     * forms.
     */
    public void setOnsetString(String onsetString) {
        this.onsetString = onsetString;
    }

    public Element get_onsetString() {
        return _onsetString;
    }

    public void set_onsetString(Element _OnsetString) {
        this._onsetString = _OnsetString;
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

    /**
     * Stores abatement as raw text; like setOnsetDateTime it neither parses nor clears the sibling
     * abatement fields.
     */
    public void setAbatementDateTime(String abatementDateTime) {
        this.abatementDateTime = abatementDateTime;
    }

    public Element get_abatementDateTime() {
        return _abatementDateTime;
    }

    public void set_abatementDateTime(Element _AbatementDateTime) {
        this._abatementDateTime = _AbatementDateTime;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public Age getAbatementAge() {
        return abatementAge;
    }

    public void setAbatementAge(Age abatementAge) {
        this.abatementAge = abatementAge;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public Boolean getAbatementBoolean() {
        return abatementBoolean;
    }

    /**
     * Boxed Boolean, so null (not recorded) stays distinct from false; this class never turns a
     * null into false.
     */
    public void setAbatementBoolean(Boolean abatementBoolean) {
        this.abatementBoolean = abatementBoolean;
    }

    public Element get_abatementBoolean() {
        return _abatementBoolean;
    }

    public void set_abatementBoolean(Element _AbatementBoolean) {
        this._abatementBoolean = _AbatementBoolean;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public Period getAbatementPeriod() {
        return abatementPeriod;
    }

    public void setAbatementPeriod(Period abatementPeriod) {
        this.abatementPeriod = abatementPeriod;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public Range getAbatementRange() {
        return abatementRange;
    }

    public void setAbatementRange(Range abatementRange) {
        this.abatementRange = abatementRange;
    }

    /**
     * The date or estimated date that the condition resolved or went into remission. 
     * This is called "abatement" because of the many overloaded connotations associated 
     * with "remission" or "resolution" - Conditions are never really resolved, but they 
     * can abate.
     */
    public String getAbatementString() {
        return abatementString;
    }

    public void setAbatementString(String abatementString) {
        this.abatementString = abatementString;
    }

    public Element get_abatementString() {
        return _abatementString;
    }

    public void set_abatementString(Element _AbatementString) {
        this._abatementString = _AbatementString;
    }

    /**
     * The recordedDate represents when this particular Condition record was created in 
     * the system, which is often a system-generated date.
     */
    public String getAssertedDate() {
        return assertedDate;
    }

    /**
     * Held as plain text; any ordering against onsetDateTime or abatementDateTime is not checked
     * here.
     */
    public void setAssertedDate(String assertedDate) {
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

    /**
     * Stores the caller's evidence list as is; its ConditionEvidence entries are shared, not
     * copied.
     */
    public void setEvidence(java.util.List<ConditionEvidence> evidence) {
        this.evidence = evidence;
    }

    /**
     * Additional information about the Condition. This is a general notes/comments 
     * entry  for description of the Condition, its diagnosis and prognosis.
     */
    public java.util.List<Annotation> getNote() {
        return note;
    }

    /**
     * Same reference-keeping behaviour as the other list setters: null clears the notes, and an
     * empty list stays an empty list.
     */
    public void setNote(java.util.List<Annotation> note) {
        this.note = note;
    }

    /**
     * The verification status to support the clinical status of the condition.
     */
    public enum VerificationStatus {

        /**
         * Each constant carries the exact code string; the constant name differs from the code, so
         * Enum.valueOf("provisional") would throw while fromValue("provisional") returns this
         * constant.
         */
        VALUE_PROVISIONAL("provisional"),
        VALUE_DIFFERENTIAL("differential"),
        VALUE_CONFIRMED("confirmed"),
        VALUE_REFUTED("refuted"),
        /**
         * The code contains hyphens, so it cannot be a Java name; fromValue("entered-in-error")
         * maps it here, whereas the underscore spelling "entered_in_error" is rejected.
         */
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_UNKNOWN("unknown");
        /**
         * Code string fixed at construction; being final, every constant maps to one code for the
         * life of the program.
         */
        private final String value;

        private VerificationStatus(String v) {
            value = v;
        }

        /**
         * Makes Jackson write the enum as its code, for example VALUE_CONFIRMED is written as
         * "confirmed" rather than its constant name.
         */
        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Makes Jackson build the enum from a string through fromValue, so reading and writing use
         * the same code table and a written value always reads back to the same constant.
         */
        @JsonCreator
        public static VerificationStatus fromValue(String v) {
            // Linear scan over the six constants in declaration order; no lookup map is kept.
            for (VerificationStatus e : VerificationStatus.values()) {
                // Exact, case-sensitive match: "Confirmed" finds nothing, and a null argument
                // matches nothing because equals(null) is false, so null ends in the exception
                // below.
                if (e.value.equals(v)) {
                    return e;
                }
            }
            // Unknown or null codes are rejected rather than mapped to VALUE_UNKNOWN; during a
            // Jackson read this makes the read fail.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

    /**
     * The clinical status of the condition.
     */
    public enum ClinicalStatus {

        /**
         * Five clinical status codes; values(), and so fromValue, scan them in this order, though
         * with unique codes the order never changes which constant is found.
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
         * Writes the code, for example VALUE_REMISSION becomes "remission".
         */
        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static ClinicalStatus fromValue(String v) {
            // Same lookup as VerificationStatus.fromValue: "resolved" returns VALUE_RESOLVED after
            // five comparisons, the worst case.
            for (ClinicalStatus e : ClinicalStatus.values()) {
                if (e.value.equals(v)) {
                    return e;
                }
            }
            // Thrown for any code outside the five, including null and a different capitalisation.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }

    }

}
