/*
 * Describes the protocol behind an administered vaccine: the dose position, a description, the
 * publishing authority, the series name and its recommended dose count, the target diseases, and
 * whether the dose counts together with the reason why. The four primitive fields carry
 * underscore-prefixed Element companions, while the coded and Reference fields do not. Nothing
 * relates the numbers to each other, so the class accepts any combination.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import java.util.List;

/**
 * 
 * Contains information about the protocol under which the vaccine was administered.
 * 
 */
public class ImmunizationVaccinationProtocol extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 2128920828L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationVaccinationProtocol";

    /**
     * Nominal position in a series.
     * 
     */
    private java.math.BigDecimal doseSequence;

    /**
     * Nominal position in a series.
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

    /**
     * Recommended number of doses to achieve immunity.
     * 
     */
    private java.math.BigDecimal seriesDoses;

    /**
     * Recommended number of doses to achieve immunity.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _seriesDoses;

    /**
     * The targeted disease.
     * 
     */
    private List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> targetDisease;

    /**
     * Indicates if the immunization event should \"count\" against  the protocol.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept doseStatus;

    /**
     * Provides an explanation as to why an immunization event should or should not count  against the protocol.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.CodeableConcept doseStatusReason;

    public java.math.BigDecimal getDoseSequence() {
        return doseSequence;
    }

    /**
     * Stored unchecked; nothing compares it with seriesDoses, so dose 3 of a 2-dose series is
     * accepted as is.
     */
    public void setDoseSequence(java.math.BigDecimal doseSequence) {
        this.doseSequence = doseSequence;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_doseSequence() {
        return _doseSequence;
    }

    /**
     * Carries extra data for doseSequence independently of the number itself.
     */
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
     * Keeps the Reference as passed without resolving it.
     */
    public void setAuthority(com.jalmenex.life.mdm.fhir.core.element.Reference authority) {
        this.authority = authority;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_series() {
        return _series;
    }

    public void set_series(com.jalmenex.life.mdm.fhir.core.Element _series) {
        this._series = _series;
    }

    public java.math.BigDecimal getSeriesDoses() {
        return seriesDoses;
    }

    /**
     * Also a BigDecimal, so a value of 3 and a value of 3.00 differ under equals(); use
     * compareTo() when comparing it with doseSequence.
     */
    public void setSeriesDoses(java.math.BigDecimal seriesDoses) {
        this.seriesDoses = seriesDoses;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_seriesDoses() {
        return _seriesDoses;
    }

    public void set_seriesDoses(com.jalmenex.life.mdm.fhir.core.Element _seriesDoses) {
        this._seriesDoses = _seriesDoses;
    }

    public List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> getTargetDisease() {
        return targetDisease;
    }

    /**
     * Unlike the single targetDisease in ImmunizationRecommendationRecommendation, this holds a
     * list; it is stored by reference, and empty or duplicate entries are allowed.
     */
    public void setTargetDisease(List<com.jalmenex.life.mdm.fhir.core.element.CodeableConcept> targetDisease) {
        this.targetDisease = targetDisease;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getDoseStatus() {
        return doseStatus;
    }

    /**
     * A single code; it is not checked against doseStatusReason, so either one can be set without
     * the other.
     */
    public void setDoseStatus(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept doseStatus) {
        this.doseStatus = doseStatus;
    }

    public com.jalmenex.life.mdm.fhir.core.element.CodeableConcept getDoseStatusReason() {
        return doseStatusReason;
    }

    /**
     * Stored as given even when doseStatus is null.
     */
    public void setDoseStatusReason(com.jalmenex.life.mdm.fhir.core.element.CodeableConcept doseStatusReason) {
        this.doseStatusReason = doseStatusReason;
    }
}
