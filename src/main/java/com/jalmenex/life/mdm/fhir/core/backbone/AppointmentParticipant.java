/*
 * Mutable data holder for one appointment participant: the roles, the actor, whether attendance is
 * needed and how the actor answered. Jackson binds it through the get/set pairs, and the two
 * nested enums convert between their constants and lowercase wire strings in both directions. Each
 * coded value sits beside an underscore-named Element that carries its extensions, so a value and
 * its extension data are set and read separately. No setter checks or copies its argument.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * A participant in an appointment.
 * 
 */
@SuppressWarnings("all")
public class AppointmentParticipant extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/AppointmentParticipant";

    private static final long serialVersionUID = 407127699L;

    /**
     * Role of participant in the appointment.
     * 
     */
    private List<CodeableConcept> type;

    /**
     * A Person, Location/HealthcareService or Device that is participating in the appointment.
     * 
     */
    private Reference actor;

    /**
     * required | optional | information-only
     * 
     */
    private Required required;

    /**
     * Extensions for required
     * 
     */
    private Element _required;

    /**
     * Participation status of the actor.
     * 
     */
    private Status status;

    /**
     * Extensions for status
     * 
     */
    private Element _status;

    public List<CodeableConcept> getType() {
        return type;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getType; null is accepted and not replaced by an empty list.
     */
    public void setType(List<CodeableConcept> type) {
        this.type = type;
    }

    public Reference getActor() {
        return actor;
    }

    public void setActor(Reference actor) {
        this.actor = actor;
    }

    public Required getRequired() {
        return required;
    }

    public void setRequired(Required required) {
        this.required = required;
    }

    public Element get_required() {
        return _required;
    }

    public void set_required(Element _required) {
        this._required = _required;
    }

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

    public enum Required {

        VALUE_REQUIRED("required"),
        VALUE_OPTIONAL("optional"),
        VALUE_INFORMATION_ONLY("information-only");

        private final String value;

        Required(String value) {
            this.value = value;
        }

        /**
         * Jackson writes the lowercase code rather than the constant name, e.g.
         * VALUE_INFORMATION_ONLY appears as "information-only".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Scans the constants in declaration order and compares strings exactly, so "optional"
         * gives VALUE_OPTIONAL, while "Optional" or null matches nothing and throws
         * IllegalArgumentException; as the Jackson creator, that failure rejects the input value.
         */
        @JsonCreator
        public static Required fromValue(String value) {
            for (Required req : Required.values()) {
                if (req.value().equals(value)) {
                    return req;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    public enum Status {

        VALUE_ACCEPTED("accepted"),
        VALUE_DECLINED("declined"),
        VALUE_TENTATIVE("tentative"),
        VALUE_NEEDS_ACTION("needs-action");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Uses the same exact, case-sensitive lookup as Required.fromValue: "needs-action" yields
         * VALUE_NEEDS_ACTION, whereas "needs_action" or null throws.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            for (Status s : Status.values()) {
                if (s.value().equals(value)) {
                    return s;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
