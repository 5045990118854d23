/*
 * Holds a lot number and an expiration date for one production run, both as raw strings with
 * underscore-prefixed Element companions. It implements Serializable directly rather than
 * extending BackboneElement.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * Identifies a single production run of the medication.
 * 
 */
public class MedicationPackageBatch implements java.io.Serializable {

    /**
     * Fixed serialization identifier; if it changes, previously serialized batches can no longer
     * be deserialized.
     */
    private static final long serialVersionUID = 1882588034L;

    public static final String TYPE_NAME = "/fhir/core/backbone/MedicationPackageBatch";

    /**
     * The assigned lot number of a batch of the specified product.
     * 
     */
    private String lotNumber;

    /**
     * The assigned lot number of a batch of the specified product.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _lotNumber;

    /**
     * When this specific batch of product will expire.
     * 
     */
    private String expirationDate;

    /**
     * When this specific batch of product will expire.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _expirationDate;

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    /**
     * Returns the Element paired with lotNumber, which may be set or null independently of the lot
     * number itself.
     */
    public com.jalmenex.life.mdm.fhir.core.Element get_lotNumber() {
        return _lotNumber;
    }

    public void set_lotNumber(com.jalmenex.life.mdm.fhir.core.Element _lotNumber) {
        this._lotNumber = _lotNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * The date is kept as unparsed text, so invalid or partial dates pass through and no expiry
     * comparison happens here.
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_expirationDate() {
        return _expirationDate;
    }

    public void set_expirationDate(com.jalmenex.life.mdm.fhir.core.Element _expirationDate) {
        this._expirationDate = _expirationDate;
    }
}
