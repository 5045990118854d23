/*
 * Describes one reaction linked to an immunization: a date held as raw text, a Reference to the
 * reaction details, and a self-reported flag. The date and the flag each have an
 * underscore-prefixed Element companion, while the Reference has none.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * 
 * Categorical data indicating that an adverse event is associated in time to an immunization.
 * 
 */
public class ImmunizationReaction extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 1451574922L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ImmunizationReaction";

    /**
     * Date of reaction to the immunization.
     * 
     */
    private String date;

    /**
     * Date of reaction to the immunization.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _date;

    /**
     * Details of the reaction.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference detail;

    /**
     * Self-reported indicator.
     * 
     */
    private Boolean reported;

    /**
     * Self-reported indicator.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _reported;

    public String getDate() {
        return date;
    }

    /**
     * The date text is not parsed, so malformed or partial dates are stored unchanged.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_date() {
        return _date;
    }

    /**
     * Pairs with date by name; the two can be set independently of each other.
     */
    public void set_date(com.jalmenex.life.mdm.fhir.core.Element _date) {
        this._date = _date;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getDetail() {
        return detail;
    }

    public void setDetail(com.jalmenex.life.mdm.fhir.core.element.Reference detail) {
        this.detail = detail;
    }

    public Boolean getReported() {
        return reported;
    }

    /**
     * Boolean allows three states: true, false, and null when the flag was never given.
     */
    public void setReported(Boolean reported) {
        this.reported = reported;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_reported() {
        return _reported;
    }

    public void set_reported(com.jalmenex.life.mdm.fhir.core.Element _reported) {
        this._reported = _reported;
    }
}
