/*
 * Data holder for one care-team member: the role, the member reference, an optional organization
 * reference and the period of involvement. The four fields are independent and set by reference
 * without checks, so a participant with only a period, or with nothing set, can be stored.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

/**
 * A participant in a care team.
 * 
 */
@SuppressWarnings("all")
public class CareTeamParticipant extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/CareTeamParticipant";

    private static final long serialVersionUID = 3110991142L;

    /**
     * Type of involvement
     * 
     */
    private CodeableConcept role;

    /**
     * Who is involved
     * 
     */
    private Reference member;

    /**
     * Organization of the practitioner
     * 
     */
    private Reference onBehalfOf;

    /**
     * Time period of participant
     * 
     */
    private Period period;

    public CodeableConcept getRole() {
        return role;
    }

    public void setRole(CodeableConcept role) {
        this.role = role;
    }

    public Reference getMember() {
        return member;
    }

    public void setMember(Reference member) {
        this.member = member;
    }

    public Reference getOnBehalfOf() {
        return onBehalfOf;
    }

    public void setOnBehalfOf(Reference onBehalfOf) {
        this.onBehalfOf = onBehalfOf;
    }

    public Period getPeriod() {
        return period;
    }

    /**
     * Keeps the caller's Period object, so later changes to it show through getPeriod; the order
     * of start and end is not checked here.
     */
    public void setPeriod(Period period) {
        this.period = period;
    }

}
