/*
 * Groups two lists of coded reasons, one explaining why a vaccine was given and one explaining why
 * it was not; nothing stops both lists from being filled at once.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import java.util.List;

/**
 * 
 * Reasons why a vaccine was or was not administered.
 * 
 */
public class ImmunizationExplanation extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 2195716632L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationExplanation";

    /**
     * Reasons why a vaccine was administered.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> reason;

    /**
     * Reason why a vaccine was not administered.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> reasonNotGiven;

    public List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getReason() {
        return reason;
    }

    /**
     * Keeps the caller's list object, so edits made to it afterwards are visible through
     * getReason; null is kept as null.
     */
    public void setReason(List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> reason) {
        this.reason = reason;
    }

    public List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getReasonNotGiven() {
        return reasonNotGiven;
    }

    /**
     * Same as setReason: the list reference is stored without copying or validation.
     */
    public void setReasonNotGiven(List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> reasonNotGiven) {
        this.reasonNotGiven = reasonNotGiven;
    }
}
