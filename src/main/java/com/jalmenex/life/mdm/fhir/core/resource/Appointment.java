/*
 * Models a scheduled appointment as a mutable Jackson-bound bean: plain fields with getters and
 * setters, a nested Status enum that maps each constant to its JSON text, and underscore-prefixed
 * Element companions for status, priority, description, start, end, minutesDuration, created and
 * comment. Values pass straight through. No accessor parses the date-time strings, checks the
 * numbers, or links start, end and minutesDuration to one another. Lists and elements are stored
 * and returned by reference, and every field stays null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.AppointmentParticipant;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

/**
 * Declares no constructor and adds no behaviour beyond storage on top of DomainResource, so every
 * field declared here begins as null.
 */
public class Appointment extends DomainResource {

    /**
     * Fixed serial version for Java serialization; altering it breaks reading of streams written
     * with the old value.
     */
    private final static long serialVersionUID = 2942342115L;
    /**
     * Companion element for status. With Jackson's default bean naming, get_status/set_status bind
     * to a property literally named _status, sitting beside status in the JSON.
     */
    private Element _status;
    /**
     * Companion for priority, whose value is a BigDecimal; the two are set separately and nothing
     * copies data between them.
     */
    private Element _priority;
    private Element _description;
    /**
     * Companions for the start and end strings, kept independently, so clearing start leaves
     * _start in place.
     */
    private Element _start;
    private Element _end;
    /**
     * Companion for the numeric minutesDuration; like the others, it is neither read nor checked
     * by the value's accessors.
     */
    private Element _minutesDuration;
    /**
     * Companions for created and comment, the remaining string primitives of this resource.
     */
    private Element _created;
    private Element _comment;

    public Element get_status() {
		// Returns the stored Element itself rather than a copy, so edits through it change this
		// appointment.
		return _status;
	}

	public void set_status(Element _status) {
		// Stores the reference as given; passing null removes the companion without touching
		// status.
		this._status = _status;
	}

	public Element get_priority() {
		return _priority;
	}

	public void set_priority(Element _priority) {
		this._priority = _priority;
	}

	public Element get_description() {
		return _description;
	}

	public void set_description(Element _description) {
		this._description = _description;
	}

	public Element get_start() {
		return _start;
	}

	public void set_start(Element _start) {
		this._start = _start;
	}

	public Element get_end() {
		return _end;
	}

	public void set_end(Element _end) {
		this._end = _end;
	}

	public Element get_minutesDuration() {
		return _minutesDuration;
	}

	public void set_minutesDuration(Element _minutesDuration) {
		this._minutesDuration = _minutesDuration;
	}

	public Element get_created() {
		return _created;
	}

	public void set_created(Element _created) {
		this._created = _created;
	}

	public Element get_comment() {
		return _comment;
	}

	public void set_comment(Element _comment) {
		this._comment = _comment;
	}

	/**
     * The overall status of the appointment
     * 
     */
    public enum Status {

        /**
         * proposed
         * 
         */
        VALUE_PROPOSED("proposed"),
        /**
         * pending
         * 
         */
        VALUE_PENDING("pending"),
        /**
         * booked
         * 
         */
        VALUE_BOOKED("booked"),
        /**
         * arrived
         * 
         */
        VALUE_ARRIVED("arrived"),
        /**
         * fulfilled
         * 
         */
        VALUE_FULFILLED("fulfilled"),
        /**
         * cancelled
         * 
         */
        VALUE_CANCELLED("cancelled"),
        /**
         * noshow
         * 
         */
        VALUE_NOSHOW("noshow"),
        /**
         * entered-in-error
         * 
         */
        VALUE_ENTERED_IN_ERROR("entered-in-error");
        /**
         * Wire text for the constant, set once at construction and used both for writing JSON and
         * for lookup.
         */
        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Appointment.Status fromValue(String value) {
            // values() hands back a new array each call; the loop then scans the eight constants
            // in declaration order.
            Appointment.Status[] constants = Appointment.Status.values();
            for (Appointment.Status c: constants) {
                // Case-sensitive exact match: "noshow" gives VALUE_NOSHOW, but "no-show" or
                // "NoShow" matches nothing and reaches the exception.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Thrown for unknown text and for null, since equals(null) is false on every constant;
            // under Jackson this stops reading the appointment.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Public type-name constant formed from the package path and class name; nothing in this class
     * reads it.
     */
    public final static String TYPE_NAME = "/fhir/core/resource/Appointment";
    /**
     * External Ids for this item.
     * 
     */
    private java.util.List<Identifier> identifier;
    /**
     * The overall status of the appointment
     * 
     */
    private Appointment.Status status;
    /**
     * Broad category of the service to be performed during this appointment.
     * 
     */
    private CodeableConcept serviceCategory;
    /**
     * The specific service that is to be performed during this appointment.
     * 
     */
    private java.util.List<CodeableConcept> serviceType;
    /**
     * The specialty of a practitioner that would be required to perform the service requested in this appointment.
     * 
     */
    private java.util.List<CodeableConcept> specialty;
    /**
     * The style of appointment or patient that has been booked in the slot (not service type).
     * 
     */
    private CodeableConcept appointmentType;
    /**
     * The coded reason that this appointment is being scheduled. This is more clinical than administrative.
     * 
     */
    private java.util.List<CodeableConcept> reason;
    /**
     * Reason the appointment has been scheduled to take place, as specified using information from another resource. When the patient arrives and the encounter begins it may be used as the admission diagnosis. The indication will typically be a Condition (with other resources referenced in the evidence.detail), or a Procedure.
     * 
     */
    private java.util.List<Reference> indication;
    /**
     * The priority of the appointment. Can be used to make informed decisions if needing to re-prioritize appointments. (The iCal Standard specifies 0 as undefined, 1 as highest, 9 as lowest priority).
     * 
     */
    private BigDecimal priority;
    /**
     * The brief description of the appointment as would be shown on a subject line in a meeting request, or appointment list. Detailed or expanded information should be put in the comment field.
     * 
     */
    private String description;
    /**
     * Additional information to support the appointment provided when making the appointment.
     * 
     */
    private java.util.List<Reference> supportingInformation;
    /**
     * Date/Time that the appointment is to take place.
     * 
     */
    private String start;
    /**
     * Date/Time that the appointment is to conclude.
     * 
     */
    private String end;
    /**
     * Number of minutes that the appointment is to take. This can be less than the duration between the start and end times. For example, where the actual time of appointment is only an estimate or if a 30 minute appointment is being requested, but any time would work.  Also, if there is, for example, a planned 15 minute break in the middle of a long appointment, the duration may be 15 minutes less than the difference between the start and end.
     * 
     */
    private BigDecimal minutesDuration;
    /**
     * The slots from the participants' schedules that will be filled by the appointment.
     * 
     */
    private java.util.List<Reference> slot;
    /**
     * The date that this appointment was initially created. This could be different to the meta.lastModified value on the initial entry, as this could have been before the resource was created on the FHIR server, and should remain unchanged over the lifespan of the appointment.
     * 
     */
    private String created;
    /**
     * Additional comments about the appointment.
     * 
     */
    private String comment;
    /**
     * The referral request this appointment is allocated to assess (incoming referral).
     * 
     */
    private java.util.List<Reference> incomingReferral;
    /**
     * List of participants involved in the appointment.
     * 
     */
    private java.util.List<AppointmentParticipant> participant;
    /**
     * A set of date ranges (potentially including times) that the appointment is preferred to be scheduled within.
     * <p>
     * The duration (usually in minutes) could also be provided to indicate the length of the appointment to fill and populate the start/end times for the actual allocated time. However, in other situations the duration may be calculated by the scheduling system.
     * 
     */
    private java.util.List<Period> requestedPeriod;

    /**
     * External Ids for this item.
     * 
     */
    public java.util.List<Identifier> getIdentifier() {
        // Returns the caller's list itself, or null when never set; mutating it changes this
        // appointment's identifiers.
        return identifier;
    }

    /**
     * External Ids for this item.
     * 
     */
    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    /**
     * The overall status of the appointment
     * 
     */
    public Appointment.Status getStatus() {
        // Returns null when no status has been set; there is no default such as proposed.
        return status;
    }

    /**
     * The overall status of the appointment
     * 
     */
    public void setStatus(Appointment.Status status) {
        this.status = status;
    }

    /**
     * Broad category of the service to be performed during this appointment.
     * 
     */
    public CodeableConcept getServiceCategory() {
        return serviceCategory;
    }

    /**
     * Broad category of the service to be performed during this appointment.
     * 
     */
    public void setServiceCategory(CodeableConcept serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    /**
     * The specific service that is to be performed during this appointment.
     * 
     */
    public java.util.List<CodeableConcept> getServiceType() {
        // Returns the stored list reference unchanged, with any duplicates or nulls it was given.
        return serviceType;
    }

    /**
     * The specific service that is to be performed during this appointment.
     * 
     */
    public void setServiceType(java.util.List<CodeableConcept> serviceType) {
        // Keeps the given list object, so later edits by the caller are visible through
        // getServiceType.
        this.serviceType = serviceType;
    }

    /**
     * The specialty of a practitioner that would be required to perform the service requested in this appointment.
     * 
     */
    public java.util.List<CodeableConcept> getSpecialty() {
        return specialty;
    }

    /**
     * The specialty of a practitioner that would be required to perform the service requested in this appointment.
     * 
     */
    public void setSpecialty(java.util.List<CodeableConcept> specialty) {
        this.specialty = specialty;
    }

    /**
     * The style of appointment or patient that has been booked in the slot (not service type).
     * 
     */
    public CodeableConcept getAppointmentType() {
        return appointmentType;
    }

    /**
     * The style of appointment or patient that has been booked in the slot (not service type).
     * 
     */
    public void setAppointmentType(CodeableConcept appointmentType) {
        this.appointmentType = appointmentType;
    }

    /**
     * The coded reason that this appointment is being scheduled. This is more clinical than administrative.
     * 
     */
    public java.util.List<CodeableConcept> getReason() {
        return reason;
    }

    /**
     * The coded reason that this appointment is being scheduled. This is more clinical than administrative.
     * 
     */
    public void setReason(java.util.List<CodeableConcept> reason) {
        this.reason = reason;
    }

    /**
     * Reason the appointment has been scheduled to take place, as specified using information from another resource. When the patient arrives and the encounter begins it may be used as the admission diagnosis. The indication will typically be a Condition (with other resources referenced in the evidence.detail), or a Procedure.
     * 
     */
    public java.util.List<Reference> getIndication() {
        // Returns the stored references as given; nothing checks what kind of resource each one
        // points to.
        return indication;
    }

    /**
     * Reason the appointment has been scheduled to take place, as specified using information from another resource. When the patient arrives and the encounter begins it may be used as the admission diagnosis. The indication will typically be a Condition (with other resources referenced in the evidence.detail), or a Procedure.
     * 
     */
    public void setIndication(java.util.List<Reference> indication) {
        this.indication = indication;
    }

    /**
     * The priority of the appointment. Can be used to make informed decisions if needing to re-prioritize appointments. (The iCal Standard specifies 0 as undefined, 1 as highest, 9 as lowest priority).
     * 
     */
    public BigDecimal getPriority() {
        // Returned as the stored BigDecimal. Compare priorities with compareTo, since
        // BigDecimal.equals also compares scale and treats 1 and 1.0 as different.
        return priority;
    }

    /**
     * The priority of the appointment. Can be used to make informed decisions if needing to re-prioritize appointments. (The iCal Standard specifies 0 as undefined, 1 as highest, 9 as lowest priority).
     * 
     */
    public void setPriority(BigDecimal priority) {
        // Any BigDecimal is accepted, including negatives, fractions such as 2.5, or values above
        // 9; no range is enforced here.
        this.priority = priority;
    }

    /**
     * The brief description of the appointment as would be shown on a subject line in a meeting request, or appointment list. Detailed or expanded information should be put in the comment field.
     * 
     */
    public String getDescription() {
        // Returned exactly as stored, with no length limit or trimming applied.
        return description;
    }

    /**
     * The brief description of the appointment as would be shown on a subject line in a meeting request, or appointment list. Detailed or expanded information should be put in the comment field.
     * 
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Additional information to support the appointment provided when making the appointment.
     * 
     */
    public java.util.List<Reference> getSupportingInformation() {
        return supportingInformation;
    }

    /**
     * Additional information to support the appointment provided when making the appointment.
     * 
     */
    public void setSupportingInformation(java.util.List<Reference> supportingInformation) {
        this.supportingInformation = supportingInformation;
    }

    /**
     * Date/Time that the appointment is to take place.
     * 
     */
    public String getStart() {
        // Plain text; no parsing or time-zone handling happens here, and start is never compared
        // with end.
        return start;
    }

    /**
     * Date/Time that the appointment is to take place.
     * 
     */
    public void setStart(String start) {
        // Accepts any string, so an end earlier than start can be stored without complaint.
        this.start = start;
    }

    /**
     * Date/Time that the appointment is to conclude.
     * 
     */
    public String getEnd() {
        return end;
    }

    /**
     * Date/Time that the appointment is to conclude.
     * 
     */
    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Number of minutes that the appointment is to take. This can be less than the duration between the start and end times. For example, where the actual time of appointment is only an estimate or if a 30 minute appointment is being requested, but any time would work.  Also, if there is, for example, a planned 15 minute break in the middle of a long appointment, the duration may be 15 minutes less than the difference between the start and end.
     * 
     */
    public BigDecimal getMinutesDuration() {
        // Not derived from start and end. With start 09:00, end 10:00 and minutesDuration set to
        // 45, this still returns 45; if it was never set, it returns null rather than 60.
        return minutesDuration;
    }

    /**
     * Number of minutes that the appointment is to take. This can be less than the duration between the start and end times. For example, where the actual time of appointment is only an estimate or if a 30 minute appointment is being requested, but any time would work.  Also, if there is, for example, a planned 15 minute break in the middle of a long appointment, the duration may be 15 minutes less than the difference between the start and end.
     * 
     */
    public void setMinutesDuration(BigDecimal minutesDuration) {
        // Stores zero, negative or fractional minutes as given; setting it does not update start
        // or end.
        this.minutesDuration = minutesDuration;
    }

    /**
     * The slots from the participants' schedules that will be filled by the appointment.
     * 
     */
    public java.util.List<Reference> getSlot() {
        // Returns the stored slot references; nothing links them to start, end or participant.
        return slot;
    }

    /**
     * The slots from the participants' schedules that will be filled by the appointment.
     * 
     */
    public void setSlot(java.util.List<Reference> slot) {
        this.slot = slot;
    }

    /**
     * The date that this appointment was initially created. This could be different to the meta.lastModified value on the initial entry, as this could have been before the resource was created on the FHIR server, and should remain unchanged over the lifespan of the appointment.
     * 
     */
    public String getCreated() {
        // Plain text returned verbatim; nothing here stops it being overwritten by a later
        // setCreated call.
        return created;
    }

    /**
     * The date that this appointment was initially created. This could be different to the meta.lastModified value on the initial entry, as this could have been before the resource was created on the FHIR server, and should remain unchanged over the lifespan of the appointment.
     * 
     */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Additional comments about the appointment.
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Additional comments about the appointment.
     * 
     */
    public void setComment(String comment) {
        // Stores the comment as given; it is unrelated to _comment, which keeps its own value.
        this.comment = comment;
    }

    /**
     * The referral request this appointment is allocated to assess (incoming referral).
     * 
     */
    public java.util.List<Reference> getIncomingReferral() {
        return incomingReferral;
    }

    /**
     * The referral request this appointment is allocated to assess (incoming referral).
     * 
     */
    public void setIncomingReferral(java.util.List<Reference> incomingReferral) {
        this.incomingReferral = incomingReferral;
    }

    /**
     * List of participants involved in the appointment.
     * 
     */
    public java.util.List<AppointmentParticipant> getParticipant() {
        // Returns the participant list itself, or null when unset, so callers must null-check
        // before iterating.
        return participant;
    }

    /**
     * List of participants involved in the appointment.
     * 
     */
    public void setParticipant(java.util.List<AppointmentParticipant> participant) {
        this.participant = participant;
    }

    /**
     * A set of date ranges (potentially including times) that the appointment is preferred to be scheduled within.
     * <p>
     * The duration (usually in minutes) could also be provided to indicate the length of the appointment to fill and populate the start/end times for the actual allocated time. However, in other situations the duration may be calculated by the scheduling system.
     * 
     */
    public java.util.List<Period> getRequestedPeriod() {
        // Returns the stored periods as given; they are not checked against start and end or
        // sorted.
        return requestedPeriod;
    }

    /**
     * A set of date ranges (potentially including times) that the appointment is preferred to be scheduled within.
     * <p>
     * The duration (usually in minutes) could also be provided to indicate the length of the appointment to fill and populate the start/end times for the actual allocated time. However, in other situations the duration may be calculated by the scheduling system.
     * 
     */
    public void setRequestedPeriod(java.util.List<Period> requestedPeriod) {
        // Replaces the reference only; the earlier list object keeps its contents for anyone still
        // holding it.
        this.requestedPeriod = requestedPeriod;
    }

}
