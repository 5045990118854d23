/*
 * Serializable container outside the resource class hierarchy. It pairs a list of
 * VitalSignsElement entries with a list of OperationOutcomeElement entries, each a plain field
 * with a getter and setter and no default.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

/**
 * Enables the processing of all values of a vital sign set measured at the same point in time.
 */
public class VitalSigns implements Serializable {

    private static final long serialVersionUID = 2118742246L;

    public static final String TYPE_NAME = "/fhir/core/resource/VitalSigns";
    /**
     * Null until setElement is called, and the getter returns this same list, so edits through it
     * change this object.
     */
    private java.util.List<VitalSignsElement> element;

    private java.util.List<OperationOutcomeElement> operationOutcome;

    public java.util.List<VitalSignsElement> getElement() {
        return element;
    }

    public void setElement(java.util.List<VitalSignsElement> element) {
        this.element = element;
    }

    public java.util.List<OperationOutcomeElement> getOperationOutcome() {
        return operationOutcome;
    }

    public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }

}
