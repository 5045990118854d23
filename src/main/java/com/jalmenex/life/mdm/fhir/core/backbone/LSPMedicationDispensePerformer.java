/*
 * Wraps a single Reference to whoever performed a medication dispense, with a plain get/set pair.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * Performer for the dispense.
 * 
 */
public class LSPMedicationDispensePerformer extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 2380757976L;

    public static final String TYPE_NAME = "/fhir/core/backbone/LSPMedicationDispensePerformer";

    /**
     * The device, practitioner, etc. who performed the action.  It should be assumed that the actor is the dispenser of the medication.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference actor;

    public com.jalmenex.life.mdm.fhir.core.element.Reference getActor() {
        return actor;
    }

    /**
     * Stores the Reference as given; nothing here checks what kind of resource it points to.
     */
    public void setActor(com.jalmenex.life.mdm.fhir.core.element.Reference actor) {
        this.actor = actor;
    }
}
