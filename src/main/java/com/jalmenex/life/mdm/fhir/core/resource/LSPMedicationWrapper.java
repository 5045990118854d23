/*
 * Holds one medication result as a list of LSPMedicationWrapperElement entries next to a list of
 * OperationOutcomeElement entries, and both are serialized with the wrapper. Neither list is
 * created by default, so each stays null until its setter runs.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

/**
 * LSP Medication Wrapper
 * <p/>
 */

public class LSPMedicationWrapper implements Serializable {

    public static final String TYPE_NAME = "/fhir/core/resource/LSPMedicationWrapper";
    private static final long serialVersionUID = 1144863287L;

    /**
     * List of Elements
     * <p/>
     * List of Elements
     */
    private java.util.List<LSPMedicationWrapperElement> element;

    /**
     * List of Operation Outcomes
     * <p/>
     * List of Operation Outcomes
     */
    private java.util.List<OperationOutcomeElement> operationOutcome;

    public java.util.List<LSPMedicationWrapperElement> getElement() {
        return this.element;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through getElement.
     */
    public void setElement(java.util.List<LSPMedicationWrapperElement> element) {
        this.element = element;
    }

    public java.util.List<OperationOutcomeElement> getOperationOutcome() {
        return this.operationOutcome;
    }

    public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }
}
