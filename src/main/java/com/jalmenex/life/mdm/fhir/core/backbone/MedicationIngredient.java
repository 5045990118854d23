/*
 * Describes one constituent of a medication: either a coded item or a Reference to it, an active
 * or inactive flag with its Element companion, and a Ratio amount. It implements Serializable
 * directly rather than extending BackboneElement. Both item fields can be filled at the same time,
 * because nothing here makes them exclusive.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * 
 * Identifies a particular constituent of interest in the product.
 * 
 */
public class MedicationIngredient implements java.io.Serializable {

    /**
     * Fixed serialization identifier; altering it breaks the reading of instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 981887551L;

    public static final String TYPE_NAME = "/fhir/core/backbone/MedicationIngredient";

    /**
     * The actual ingredient or content.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept itemCodeableConcept;

    /**
     * The actual ingredient or content.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference itemReference;

    /**
     * If true, indicates that the ingredient is an active ingredient; if false, it is an inactive ingredient.
     * 
     */
    private Boolean isActive;

    /**
     * If true, indicates that the ingredient is an active ingredient; if false, it is an inactive ingredient.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _isActive;

    /**
     * Specifies how many (or how much) of the items there are in this Medication.  For example, 250 mg per tablet.  This is expressed as a ratio where the numerator is 250mg and the denominator is 1 tablet.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Ratio amount;

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getItemCodeableConcept() {
        return itemCodeableConcept;
    }

    public void setItemCodeableConcept(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept itemCodeableConcept) {
        this.itemCodeableConcept = itemCodeableConcept;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getItemReference() {
        return itemReference;
    }

    /**
     * Setting a Reference does not clear itemCodeableConcept, so a reader must decide which item
     * form to use when both are present.
     */
    public void setItemReference(com.jalmenex.life.mdm.fhir.core.element.Reference itemReference) {
        this.itemReference = itemReference;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Three states are possible: true, false, or null when activity was not stated.
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_isActive() {
        return _isActive;
    }

    /**
     * Holds extra data for isActive and can be set while isActive is null.
     */
    public void set_isActive(com.jalmenex.life.mdm.fhir.core.Element _isActive) {
        this._isActive = _isActive;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Ratio getAmount() {
        return amount;
    }

    /**
     * Stored by reference with no check that the denominator is non-zero.
     */
    public void setAmount(com.jalmenex.life.mdm.fhir.core.element.Ratio amount) {
        this.amount = amount;
    }
}
