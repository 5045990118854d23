/*
 * Holds the data of one episode of care as a mutable bean of getter and setter pairs, without
 * validation, defaults or derived values. Every field starts as null, and lists are kept and
 * handed back by reference rather than copied. status and its extension Element _status are
 * separate fields. Nothing links status to statusHistory, so callers must keep them in step
 * themselves. The nested Status enum converts between constants and their lowercase labels when
 * Jackson writes or reads the status.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.EpisodeOfCareDiagnosis;
import com.jalmenex.life.mdm.fhir.core.backbone.EpisodeOfCareStatusHistory;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class EpisodeOfCare extends DomainResource {

    /**
     * Fixed serialization version. 4036391591 exceeds the int range, so the literal needs its L
     * suffix.
     */
    private static final long serialVersionUID = 4036391591L;
    public static final String TYPE_NAME = "/fhir/core/resource/EpisodeOfCare";
    //Extensions for status
    private Element _status;
    //The EpisodeOfCare Business Identifier 
    private java.util.List<Identifier> identifier;
    //planned | waitlist | active | onhold | finished | cancelled +
    private Status status;
    //Past list of status codes (the current status may be included to cover the start date of the status) 
    private java.util.List<EpisodeOfCareStatusHistory> statusHistory;
    //Type/class  - e.g. specialist referral, disease management 
    private java.util.List<CodeableConcept> type;
    //The list of diagnosis relevant to this episode of care 
    private java.util.List<EpisodeOfCareDiagnosis> diagnosis;
    //The patient that this EpisodeOfCare applies to 
    private Reference patient;
    //Organization that assumes care 
    private Reference managingOrganization;
    //Interval during responsibility is assumed 
    private Period period;
    //Originating Referral Request(s) 
    private java.util.List<Reference> referralRequest;
    //Care manager/care coordinator for the patient 
    private Reference careManager;
    //Other practitioners facilitating this episode of care 
    private java.util.List<Reference> team;
    //The set of accounts that may be used for billing for this EpisodeOfCare 
    private java.util.List<Reference> account;

    public Element get_status() {
        return _status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public java.util.List<Identifier> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns the enum constant; its label, such as onhold, comes from value().
     */
    public EpisodeOfCare.Status getStatus() {
        return status;
    }

    public void setStatus(EpisodeOfCare.Status status) {
        this.status = status;
    }

    /**
     * Entries are kept in the order the caller supplied, and nothing sorts or deduplicates them.
     */
    public java.util.List<EpisodeOfCareStatusHistory> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(java.util.List<EpisodeOfCareStatusHistory> statusHistory) {
        this.statusHistory = statusHistory;
    }

    public java.util.List<CodeableConcept> getType() {
        return type;
    }

    public void setType(java.util.List<CodeableConcept> type) {
        this.type = type;
    }

    public java.util.List<EpisodeOfCareDiagnosis> getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(java.util.List<EpisodeOfCareDiagnosis> diagnosis) {
        this.diagnosis = diagnosis;
    }

    /**
     * A Reference to the patient, not the patient data itself; it is null until set.
     */
    public Reference getPatient() {
        return patient;
    }

    public void setPatient(Reference patient) {
        this.patient = patient;
    }

    public Reference getManagingOrganization() {
        return managingOrganization;
    }

    public void setManagingOrganization(Reference managingOrganization) {
        this.managingOrganization = managingOrganization;
    }

    /**
     * A plain Period here, whereas Encounter uses PeriodEncounter.
     */
    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public java.util.List<Reference> getReferralRequest() {
        return referralRequest;
    }

    public void setReferralRequest(java.util.List<Reference> referralRequest) {
        this.referralRequest = referralRequest;
    }

    public Reference getCareManager() {
        return careManager;
    }

    public void setCareManager(Reference careManager) {
        this.careManager = careManager;
    }

    /**
     * A list of References kept apart from careManager, so setting careManager does not add it
     * here.
     */
    public java.util.List<Reference> getTeam() {
        return team;
    }

    public void setTeam(java.util.List<Reference> team) {
        this.team = team;
    }

    public java.util.List<Reference> getAccount() {
        return account;
    }

    public void setAccount(java.util.List<Reference> account) {
        this.account = account;
    }

    /**
     * Seven constants. Unlike Encounter.Status there is no unknown value, so "unknown" fails in
     * fromValue.
     */
    public enum Status {

        VALUE_PLANNED("planned"),
        VALUE_WAITLIST("waitlist"),
        VALUE_ACTIVE("active"),
        VALUE_ONHOLD("onhold"),
        VALUE_FINISHED("finished"),
        VALUE_CANCELLED("cancelled"),
        VALUE_ENTERED_IN_ERROR("entered-in-error");
        private final String value;

        Status(String label) {
            this.value = label;
        }

        /**
         * Jackson writes each constant as its label, so VALUE_WAITLIST appears as "waitlist".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Jackson uses this factory when reading. Any text outside the seven labels, null
         * included, ends in IllegalArgumentException.
         */
        @JsonCreator
        public static EpisodeOfCare.Status fromValue(String value) {
            EpisodeOfCare.Status[] enums = values();
            for (EpisodeOfCare.Status v : enums) {
                // The comparison is an exact equals, so "on-hold" with a hyphen does not match
                // VALUE_ONHOLD, whose label is onhold.
                if (v.value().equals(value)) {
                    return v;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }
}
