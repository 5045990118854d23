/*
 * Holds one vaccine administration recommendation: its creation date, the vaccine and target
 * disease codes, the next dose number, a forecast status, a list of date criteria, a single
 * protocol, and two lists of supporting References. The nested date criteria and protocol are the
 * sibling types ImmunizationRecommendationDateCriterion and ImmunizationRecommendationProtocol, so
 * a full recommendation forms a small tree. Only date and doseNumber carry underscore-prefixed
 * Element companions. Every setter stores its argument without copying or validating it.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import java.util.List;

/**
 * 
 * Vaccine administration recommendations.
 * 
 */
public class ImmunizationRecommendationRecommendation extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 991839667L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationRecommendationRecommendation";

    /**
     * The date the immunization recommendation was created.
     * 
     */
    private String date;

    /**
     * The date the immunization recommendation was created.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _date;

    /**
     * Vaccine that pertains to the recommendation.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept vaccineCode;

    /**
     * The targeted disease for the recommendation.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept targetDisease;

    /**
     * This indicates the next recommended dose number (e.g. dose 2 is the next recommended dose).  It is the number from the historical administration record, if possible.  This value is the next one in the list of FHIR doseNumbers. The dose number value has a minimum value of 1.
     * 
     */
    private java.math.BigDecimal doseNumber;

    /**
     * This indicates the next recommended dose number (e.g. dose 2 is the next recommended dose).  It is the number from the historical administration record, if possible.  This value is the next one in the list of FHIR doseNumbers. The dose number value has a minimum value of 1.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _doseNumber;

    /**
     * Vaccine administration status.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept forecastStatus;

    /**
     * Vaccine date recommendations.  For example, earliest date to administer, latest date to administer, etc.
     * 
     */
    private List<ImmunizationRecommendationDateCriterion> dateCriterion;

    /**
     * Contains information about the protocol under which the vaccine was administered.
     * 
     */
    private ImmunizationRecommendationProtocol protocol;

    /**
     * 
     * Immunization event information that supports the recommendation.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingImmunization;

    /**
     * Patient Information that supports the recommendation.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingPatientInformation;

    public String getDate() {
        return date;
    }

    /**
     * The creation date is stored as unparsed text; nothing compares it with the dates held in
     * dateCriterion.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_date() {
        return _date;
    }

    public void set_date(com.jalmenex.life.mdm.fhir.core.Element _date) {
        this._date = _date;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getVaccineCode() {
        return vaccineCode;
    }

    public void setVaccineCode(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept vaccineCode) {
        this.vaccineCode = vaccineCode;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getTargetDisease() {
        return targetDisease;
    }

    public void setTargetDisease(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept targetDisease) {
        this.targetDisease = targetDisease;
    }

    public java.math.BigDecimal getDoseNumber() {
        return doseNumber;
    }

    /**
     * The minimum of 1 given in the field's description is not enforced here: 0, a negative value,
     * or a fraction such as 1.5 is stored unchanged. When checking the value, compare it with
     * compareTo(), since a value of 2 and a value of 2.0 are not equal under equals().
     */
    public void setDoseNumber(java.math.BigDecimal doseNumber) {
        this.doseNumber = doseNumber;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_doseNumber() {
        return _doseNumber;
    }

    /**
     * Extra data for doseNumber; it can exist while doseNumber is null.
     */
    public void set_doseNumber(com.jalmenex.life.mdm.fhir.core.Element _doseNumber) {
        this._doseNumber = _doseNumber;
    }

    /**
     * A single coded status; no rule here links it to doseNumber or dateCriterion.
     */
    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getForecastStatus() {
        return forecastStatus;
    }

    public void setForecastStatus(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept forecastStatus) {
        this.forecastStatus = forecastStatus;
    }

    public List<ImmunizationRecommendationDateCriterion> getDateCriterion() {
        return dateCriterion;
    }

    /**
     * The list is kept by reference, so adding a criterion to the caller's list later also changes
     * this recommendation; duplicate criteria are allowed.
     */
    public void setDateCriterion(List<ImmunizationRecommendationDateCriterion> dateCriterion) {
        this.dateCriterion = dateCriterion;
    }

    public ImmunizationRecommendationProtocol getProtocol() {
        return protocol;
    }

    /**
     * A single nested protocol object, shared by reference with the caller rather than copied.
     */
    public void setProtocol(ImmunizationRecommendationProtocol protocol) {
        this.protocol = protocol;
    }

    public List<com.jalmenex.life.mdm.fhir.core.element.Reference> getSupportingImmunization() {
        return supportingImmunization;
    }

    /**
     * Stores the Reference list as given; the References are not resolved or checked for type.
     */
    public void setSupportingImmunization(List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingImmunization) {
        this.supportingImmunization = supportingImmunization;
    }

    public List<com.jalmenex.life.mdm.fhir.core.element.Reference> getSupportingPatientInformation() {
        return supportingPatientInformation;
    }

    /**
     * Same handling as supportingImmunization: the list reference is kept as passed, and null is
     * kept as null.
     */
    public void setSupportingPatientInformation(List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingPatientInformation) {
        this.supportingPatientInformation = supportingPatientInformation;
    }
}
