/*
 * Holds a DeviceUseStatement resource as a Jackson bean of private fields with plain accessors and
 * no logic. The nested Status enum maps six constants to their JSON codes and accepts only exact
 * matches when reading. The timing choice is split into timingTiming, timingPeriod and
 * timingDateTime, which are kept independent of one another and of the separate whenUsed period.
 * Date-time values stay raw strings, paired with underscore-named Element companions for their
 * FHIR extensions.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.Timing;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class DeviceUseStatement extends DomainResource {

    private static final long serialVersionUID = 3347259482L;
    public static final String TYPE_NAME = "/fhir/core/resource/DeviceUseStatement";

    public java.util.List<Identifier> getIdentifier() { return identifier; }
    public void setIdentifier(java.util.List<Identifier> identifier) { this.identifier = identifier; }
    private java.util.List<Identifier> identifier;
    /**
     * Six codes with no descriptions; on-hold and entered-in-error keep their hyphens in the JSON,
     * while the constant names use underscores.
     */
    public static enum Status{
        VALUE_ACTIVE("active"),
        VALUE_COMPLETED("completed"),
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_INTENDED("intended"),
        VALUE_STOPPED("stopped"),
        VALUE_ON_HOLD("on-hold");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Scans the six constants in declaration order with a case-sensitive equals, so on-hold
         * returns VALUE_ON_HOLD. on_hold, onhold or null throw IllegalArgumentException naming the
         * rejected value.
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
    public Reference getSubject() { return subject; }
    public void setSubject(Reference subject) { this.subject = subject; }
    private Reference subject;
    /**
     * whenUsed is a separate property from the timing choice below, so a Period here leaves
     * timingPeriod untouched.
     */
    public Period getWhenUsed() { return whenUsed; }
    public void setWhenUsed(Period whenUsed) { this.whenUsed = whenUsed; }
    private Period whenUsed;
    /**
     * First of three timing variants; setting it does not clear timingPeriod or timingDateTime, so
     * keeping only one filled is up to the caller.
     */
    public Timing getTimingTiming() { return timingTiming; }
    public void setTimingTiming(Timing timingTiming) { this.timingTiming = timingTiming; }
    private Timing timingTiming;
    public Period getTimingPeriod() { return timingPeriod; }
    public void setTimingPeriod(Period timingPeriod) { this.timingPeriod = timingPeriod; }
    private Period timingPeriod;
    /**
     * Unparsed date-time text, paired below with _timingDateTime for its id and extensions.
     */
    public String getTimingDateTime() { return timingDateTime; }
    public void setTimingDateTime(String timingDateTime) { this.timingDateTime = timingDateTime; }
    private String timingDateTime;
    public Element get_timingDateTime() { return _timingDateTime; }
    public void set_timingDateTime(Element _timingDateTime) { this._timingDateTime = _timingDateTime; }
    private Element _timingDateTime;
    /**
     * Kept as written; no comparison with timingDateTime or whenUsed takes place.
     */
    public String getRecordedOn() { return recordedOn; }
    public void setRecordedOn(String recordedOn) { this.recordedOn = recordedOn; }
    private String recordedOn;
    public Element get_recordedOn() { return _recordedOn; }
    public void set_recordedOn(Element _recordedOn) { this._recordedOn = _recordedOn; }
    private Element _recordedOn;
    public Reference getSource() { return source; }
    public void setSource(Reference source) { this.source = source; }
    private Reference source;
    public Reference getDevice() { return device; }
    public void setDevice(Reference device) { this.device = device; }
    private Reference device;
    /**
     * indication is a list of codes; the setter stores the list itself, so the caller's later
     * edits show through.
     */
    public java.util.List<CodeableConcept> getIndication() { return indication; }
    public void setIndication(java.util.List<CodeableConcept> indication) { this.indication = indication; }
    private java.util.List<CodeableConcept> indication;
    public CodeableConcept getBodySite() { return bodySite; }
    public void setBodySite(CodeableConcept bodySite) { this.bodySite = bodySite; }
    private CodeableConcept bodySite;
    public java.util.List<Annotation> getNote() { return note; }
    public void setNote(java.util.List<Annotation> note) { this.note = note; }
    private java.util.List<Annotation> note;
}
