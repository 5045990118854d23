/*
 * Describes the protocol behind an immunization recommendation: the dose position, a description,
 * a Reference to the publishing authority, and a series name. Each primitive has an
 * underscore-prefixed Element companion and is stored unchecked, while authority is a Reference
 * with no companion.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * 
 * Contains information about the protocol under which the vaccine was administered.
 * 
 */
public class ImmunizationRecommendationProtocol extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 2450200594L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationRecommendationProtocol";

    /**
     * Indicates the \"dose number\" within the series of vaccinations.
     * 
     */
    private java.math.BigDecimal doseSequence;

    /**
     * Indicates the \"dose number\" within the series of vaccinations.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _doseSequence;

    /**
     * Contains the description about the protocol under which the vaccine was administered.
     * 
     */
    private String description;

    /**
     * Contains the description about the protocol under which the vaccine was administered.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _description;

    /**
     * Indicates the authority who published the protocol.  E.g. ACIP.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference authority;

    /**
     * One possible path to achieve presumed immunity against a disease - within the context of an authority.  
     * 
     */
    private String series;

    /**
     * One possible path to achieve presumed immunity against a disease - within the context of an authority.  
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _series;

    public java.math.BigDecimal getDoseSequence() {
        return doseSequence;
    }

    /**
     * BigDecimal equality depends on scale: a value of 2 and a value of 2.0 are not equal with
     * equals() but compare as 0 with compareTo(), so compare values with compareTo().
     */
    public void setDoseSequence(java.math.BigDecimal doseSequence) {
        this.doseSequence = doseSequence;
    }

    /**
     * Carries extra data for doseSequence and may be set whether or not the number is present.
     */
    public com.jalmenex.life.mdm.fhir.core.Element get_doseSequence() {
        return _doseSequence;
    }

    public void set_doseSequence(com.jalmenex.life.mdm.fhir.core.Element _doseSequence) {
        this._doseSequence = _doseSequence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_description() {
        return _description;
    }

    public void set_description(com.jalmenex.life.mdm.fhir.core.Element _description) {
        this._description = _description;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getAuthority() {
        return authority;
    }

    /**
     * Stores the Reference as given; nothing here resolves it or checks what it points to.
     */
    public void setAuthority(com.jalmenex.life.mdm.fhir.core.element.Reference authority) {
        this.authority = authority;
    }

    public String getSeries() {
        return series;
    }

    /**
     * Free text with no format rule; an empty string is kept as is.
     */
    public void setSeries(String series) {
        this.series = series;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_series() {
        return _series;
    }

    public void set_series(com.jalmenex.life.mdm.fhir.core.Element _series) {
        this._series = _series;
    }
}
