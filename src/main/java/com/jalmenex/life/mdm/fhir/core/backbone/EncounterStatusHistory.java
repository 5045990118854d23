/*
 * Records one entry of an encounter's status history: a Status, its Element companion, and the
 * Period during which that status held. Status lists the allowed encounter states and converts
 * between constants and their wire strings, writing through value() and reading through fromValue.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class EncounterStatusHistory extends BackboneElement {

    private static final long serialVersionUID = 2701917774L;

    public static final String TYPE_NAME = "/fhir/core/backbone/EncounterStatusHistory";

    /**
     * The status of the encounter at the specified time period.
     */
    private Status status;

    /**
     * Companion to status, exposed as _status and set independently of it.
     */
    private Element _status;

    /**
     * The time that the episode was in the specified status.
     */
    private Period period;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Element get_status() {
        return _status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public enum Status {
        VALUE_PLANNED("planned"),
        VALUE_ARRIVED("arrived"),
        VALUE_TRIAGED("triaged"),
        /**
         * Hyphenated wire strings such as "in-progress" and "entered-in-error" map to constants
         * with underscores.
         */
        VALUE_IN_PROGRESS("in-progress"),
        VALUE_ONLEAVE("onleave"),
        VALUE_FINISHED("finished"),
        VALUE_CANCELLED("cancelled"),
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_UNKNOWN("unknown");

        private final String value;

        Status(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Status fromValue(String v) {
            // Compares against all nine values in order and needs an exact match, so "finished"
            // works and "FINISHED" throws.
            for (Status c: Status.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            // Also reached for null, since no value equals null.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }

}
