/*
 * Records one period during which a healthcare service is closed, holding a text reason and the
 * Period it covers; the description has an underscore-prefixed Element companion for its extra
 * data. All members are plain get/set pairs with no checks, so null or empty values are stored
 * exactly as given.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * The HealthcareService is not available during this period of time due to the provided reason.
 * 
 */
public class HealthcareServiceNotAvailable extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 4048518783L;

    public static final String TYPE_NAME = "/fhir/core/backbone/HealthcareServiceNotAvailable";

    /**
     * The reason that can be presented to the user as to why this time is not available.
     * 
     */
    private String description;

    /**
     * The reason that can be presented to the user as to why this time is not available.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _description;

    /**
     * Service is not available (seasonally or for a public holiday) from this date.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Period during;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_description() {
        return _description;
    }

    /**
     * Holds the Element that pairs with description; it can be set even when description itself is
     * null.
     */
    public void set_description(com.jalmenex.life.mdm.fhir.core.Element _description) {
        this._description = _description;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Period getDuring() {
        return during;
    }

    /**
     * Stores the Period reference as given; its start and end are not checked against each other
     * here.
     */
    public void setDuring(com.jalmenex.life.mdm.fhir.core.element.Period during) {
        this.during = during;
    }
}
