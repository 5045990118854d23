/*
 * Serializable container that pairs a list of GGZElement entries with a list of
 * OperationOutcomeElement entries. Both lists start as null and are stored and returned by
 * reference, with no copying.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class GGZ implements Serializable {
    /**
     * Because the class implements Serializable, changing this number breaks deserialization of
     * instances serialized earlier.
     */
    private static final long serialVersionUID = 211503070L;
    public static final String TYPE_NAME = "/fhir/core/resource/GGZ";

    private java.util.List<GGZElement> element;
    private java.util.List<OperationOutcomeElement> operationOutcome;

    public java.util.List<GGZElement> getElement() {
        return element;
    }

    public void setElement(final java.util.List<GGZElement> element) {
        this.element = element;
    }

    public java.util.List<OperationOutcomeElement> getOperationOutcome() {
        return operationOutcome;
    }

    public void setOperationOutcome(final java.util.List<OperationOutcomeElement> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }
}
