/*
 * Pairs a coded date classification with the date it qualifies, so the meaning of value depends
 * entirely on code. The date is kept as unparsed text with an underscore-prefixed Element
 * companion.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * 
 * Vaccine date recommendations.  For example, earliest date to administer, latest date to administer, etc.
 * 
 */
public class ImmunizationRecommendationDateCriterion extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 1737053529L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationRecommendationDateCriterion";

    /**
     * Date classification of recommendation.  For example, earliest date to give, latest date to give, etc.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code;

    /**
     * The date whose meaning is specified by dateCriterion.code.
     * 
     */
    private String value;

    /**
     * The date whose meaning is specified by dateCriterion.code.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _value;

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getCode() {
        return code;
    }

    public void setCode(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    /**
     * The date string is stored unparsed; no check ties it to the classification in code, so a
     * value set without a code keeps no stated meaning.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_value() {
        return _value;
    }

    /**
     * Holds extra data for value and can be set while value is still null.
     */
    public void set_value(com.jalmenex.life.mdm.fhir.core.Element _value) {
        this._value = _value;
    }
}
