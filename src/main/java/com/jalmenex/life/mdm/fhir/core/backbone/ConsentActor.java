/*
 * Pairs a role with a reference to name one actor in a consent. Both fields are optional, set by
 * reference and never checked, so a role without a reference, or a reference without a role, can
 * be stored.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

/**
 * A record of a healthcare consumer’s  choices  or choices made on their behalf by a third party, which permits or denies identified recipient(s) or recipient role(s) to perform one or more actions within a given policy context, for specific purposes and periods of time. 
 * 
 */
@SuppressWarnings("all")
public class ConsentActor extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/ConsentActor";

    private static final long serialVersionUID = 1674965306L;

    /**
     * How the actor is involved
     * 
     */
    private CodeableConcept role;

    /**
     * Resource for the actor (or group, by role)
     * 
     */
    private Reference reference;

    public CodeableConcept getRole() {
        return role;
    }

    public void setRole(CodeableConcept role) {
        this.role = role;
    }

    public Reference getReference() {
        return reference;
    }

    /**
     * Holds the caller's Reference object rather than a copy, so changes made to it later are
     * visible here.
     */
    public void setReference(Reference reference) {
        this.reference = reference;
    }

}
