/*
 * Holds the data of one encounter as a mutable bean. Every field is private and reached through a
 * plain getter and setter pair, with no validation, defaults or derived values. Fields start as
 * null, and each list is stored and returned as the same reference. Callers must therefore
 * null-check, and any change to a list after setting it shows through the getter. The nested
 * Status enum converts between its constants and lowercase hyphenated labels, which Jackson uses
 * when the status is written or read. No method depends on another, so setters may be called in
 * any order.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterClassHistory;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterDiagnosis;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterHospitalization;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterLocation;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterParticipant;
import com.jalmenex.life.mdm.fhir.core.backbone.EncounterStatusHistory;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.PeriodEncounter;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Duration;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * status keeps the coded value as an enum and _status keeps its extension Element. The two are set
 * independently, so writing one never clears or changes the other.
 */
public class Encounter extends DomainResource {

    /**
     * Fixed serialization version. 4049396343 exceeds the int maximum of 2147483647, so the
     * literal needs its L suffix to compile.
     */
    private static final long serialVersionUID = 4049396343L;
    /**
     * Follows the same path pattern as the other resources in this package, ending in the class's
     * simple name.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Encounter";
    //Identifier for the encounter 
    private java.util.List<Identifier> identifier;
    //planned | arrived | triaged | in-progress | onleave | finished | cancelled +
    private Status status;
    //Extensions for status
    private Element _status;
    //List of past encounter statuses 
    private java.util.List<EncounterStatusHistory> statusHistory;
    //Classification of patient encounter
    private Coding theClass;
    //List of past encounter classes 
    private java.util.List<EncounterClassHistory> classHistory;
    //Specific type of encounter (e.g. e-mail consultation, surgical day-care, ...) 
    private java.util.List<CodeableConcept> type;
    //Indicates the urgency of the encounter 
    private CodeableConcept priority;
    //The patient or group present at the encounter 
    private Reference subject;
    //Episode(s) of care that this encounter should be recorded against 
    private java.util.List<Reference> episodeOfCare;
    //The ReferralRequest that initiated this encounter 
    private java.util.List<Reference> incomingReferral;
    //List of participants involved in the encounter 
    private java.util.List<EncounterParticipant> participant;
    //The appointment that scheduled this encounter 
    private Reference appointment;
    //The start and end time of the encounter 
    private PeriodEncounter period;
    //Quantity of time the encounter lasted (less time absent) 
    private Duration length;
    //Coded reason the encounter takes place 
    private java.util.List<CodeableConcept> reason;
    //The list of diagnosis relevant to this encounter 
    private java.util.List<EncounterDiagnosis> diagnosis;
    //The set of accounts that may be used for billing for this Encounter 
    private java.util.List<Reference> account;
    //Details about the admission to a healthcare service 
    private EncounterHospitalization hospitalization;
    //List of locations where the patient has been 
    private java.util.List<EncounterLocation> location;
    //The custodian organization of this Encounter record
    private Reference serviceProvider;
    //Another Encounter this encounter is part of 
    private Reference partOf;

    /**
     * Returns the stored list itself, or null if it was never set. Adding to the returned list
     * changes this encounter directly.
     */
    public java.util.List<Identifier> getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the caller's list by reference rather than copying it. Every list setter in this class
     * behaves the same way.
     */
    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns the enum constant, not its label. Call value() on it to get text such as
     * in-progress.
     */
    public Encounter.Status getStatus() {
        return status;
    }

    /**
     * Accepts null, which clears the status. Nothing keeps status in step with statusHistory,
     * which must be updated separately.
     */
    public void setStatus(Encounter.Status status) {
        this.status = status;
    }

    public Element get_status() {
        return _status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public java.util.List<EncounterStatusHistory> getStatusHistory() {
        return statusHistory;
    }

    public void setStatusHistory(java.util.List<EncounterStatusHistory> statusHistory) {
        this.statusHistory = statusHistory;
    }

    /**
     * A single Coding, unlike type, which is a list of CodeableConcept. The name avoids the
     * reserved word class.
     */
    public Coding getTheClass() {
        return theClass;
    }

    public void setTheClass(Coding theClass) {
        this.theClass = theClass;
    }

    public java.util.List<EncounterClassHistory> getClassHistory() {
        return classHistory;
    }

    /**
     * Independent of theClass: replacing theClass does not append an entry here.
     */
    public void setClassHistory(java.util.List<EncounterClassHistory> classHistory) {
        this.classHistory = classHistory;
    }

    public java.util.List<CodeableConcept> getType() {
        return type;
    }

    public void setType(java.util.List<CodeableConcept> type) {
        this.type = type;
    }

    public CodeableConcept getPriority() {
        return priority;
    }

    public void setPriority(CodeableConcept priority) {
        this.priority = priority;
    }

    public Reference getSubject() {
        return subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    public java.util.List<Reference> getEpisodeOfCare() {
        return episodeOfCare;
    }

    public void setEpisodeOfCare(java.util.List<Reference> episodeOfCare) {
        this.episodeOfCare = episodeOfCare;
    }

    public java.util.List<Reference> getIncomingReferral() {
        return incomingReferral;
    }

    public void setIncomingReferral(java.util.List<Reference> incomingReferral) {
        this.incomingReferral = incomingReferral;
    }

    public java.util.List<EncounterParticipant> getParticipant() {
        return participant;
    }

    public void setParticipant(java.util.List<EncounterParticipant> participant) {
        this.participant = participant;
    }

    public Reference getAppointment() {
        return appointment;
    }

    public void setAppointment(Reference appointment) {
        this.appointment = appointment;
    }

    /**
     * Uses PeriodEncounter rather than the Period type used by Endpoint and EpisodeOfCare.
     */
    public PeriodEncounter getPeriod() {
        return period;
    }

    public void setPeriod(PeriodEncounter period) {
        this.period = period;
    }

    public Duration getLength() {
        return length;
    }

    /**
     * Not checked against period, so length can be set without a period or differ from it.
     */
    public void setLength(Duration length) {
        this.length = length;
    }

    public java.util.List<CodeableConcept> getReason() {
        return reason;
    }

    public void setReason(java.util.List<CodeableConcept> reason) {
        this.reason = reason;
    }

    public java.util.List<EncounterDiagnosis> getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(java.util.List<EncounterDiagnosis> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public java.util.List<Reference> getAccount() {
        return account;
    }

    public void setAccount(java.util.List<Reference> account) {
        this.account = account;
    }

    public EncounterHospitalization getHospitalization() {
        return hospitalization;
    }

    public void setHospitalization(EncounterHospitalization hospitalization) {
        this.hospitalization = hospitalization;
    }

    public java.util.List<EncounterLocation> getLocation() {
        return location;
    }

    public void setLocation(java.util.List<EncounterLocation> location) {
        this.location = location;
    }

    public Reference getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(Reference serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Reference getPartOf() {
        return partOf;
    }

    public void setPartOf(Reference partOf) {
        this.partOf = partOf;
    }

    /**
     * Constant names differ from the labels, so Status.valueOf("in-progress") fails. Convert text
     * with fromValue instead.
     */
    public enum Status {

        VALUE_PLANNED("planned"),
        VALUE_ARRIVED("arrived"),
        VALUE_TRIAGED("triaged"),
        VALUE_IN_PROGRESS("in-progress"),
        VALUE_ONLEAVE("onleave"),
        VALUE_FINISHED("finished"),
        VALUE_CANCELLED("cancelled"),
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_UNKNOWN("unknown");
        private final String value;

        /**
         * Each constant stores its label once, and the final field keeps it fixed for the life of
         * the program.
         */
        Status(String label) {
            this.value = label;
        }

        /**
         * Jackson writes a Status as this label: VALUE_IN_PROGRESS becomes "in-progress", not the
         * constant name.
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Jackson calls this factory when reading, so unmatched text raises an exception instead
         * of yielding null.
         */
        @JsonCreator
        public static Encounter.Status fromValue(String value) {
            // Scans all nine constants in declaration order. The match is exact and
            // case-sensitive, so "Finished" or " finished" does not match.
            Encounter.Status[] enums = values();
            for (Encounter.Status v : enums) {
                // equals is called on the constant's label, so a null argument never matches and
                // reaches the throw rather than a NullPointerException.
                if (v.value().equals(value)) {
                    return v;
                }
            }
            // The message carries the rejected text; input done gives "Unknown enum constant
            // done".
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }
}
