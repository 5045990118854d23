/*
 * Records whether substitution is allowed for a medication request, using a Boolean with its
 * underscore-prefixed Element companion, plus a coded reason.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * Indicates whether or not substitution can or should be performed.
 * 
 */
public class MedicationRequestSubstitution extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 3797913214L;

    public static final String TYPE_NAME = "/fhir/core/backbone/MedicationRequestSubstitution";

    /**
     * True if the prescriber allows a different drug to be dispensed from what was prescribed.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _allowed;

    /**
     * True if the prescriber allows a different drug to be dispensed from what was prescribed.
     * 
     */
    private Boolean allowed;

    /**
     * Indicates the reason for the substitution (or lack of substitution) from what was prescribed.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept reason;

    public com.jalmenex.life.mdm.fhir.core.Element get_allowed() {
        return _allowed;
    }

    /**
     * Holds extra data for allowed and is stored independently of it.
     */
    public void set_allowed(com.jalmenex.life.mdm.fhir.core.Element _allowed) {
        this._allowed = _allowed;
    }

    public Boolean getAllowed() {
        return allowed;
    }

    /**
     * Accepts null, which leaves the permission unstated rather than false.
     */
    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getReason() {
        return reason;
    }

    /**
     * The reason code is stored without any check against the value of allowed.
     */
    public void setReason(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept reason) {
        this.reason = reason;
    }
}
