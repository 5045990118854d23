/*
 * Holds one ingredient as a code plus a Ratio amount. Unlike its siblings, it implements
 * Serializable directly instead of extending BackboneElement, so it does not inherit that class's
 * members.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

public class LSPMedicationIngredient implements java.io.Serializable {

    /**
     * Fixed serialization identifier; changing it makes streams written with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 745509578L;

    public static final String TYPE_NAME = "/fhir/core/backbone/LSPMedicationIngredient";

    /**
     * A code to identify a singular ingredient
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept itemCodeableConcept;

    /**
     * Quantity of ingredient present.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Ratio amount;

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getItemCodeableConcept() {
        return itemCodeableConcept;
    }

    public void setItemCodeableConcept(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept itemCodeableConcept) {
        this.itemCodeableConcept = itemCodeableConcept;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Ratio getAmount() {
        return amount;
    }

    /**
     * The Ratio is stored by reference; its numerator and denominator are not checked here.
     */
    public void setAmount(com.jalmenex.life.mdm.fhir.core.element.Ratio amount) {
        this.amount = amount;
    }
}
