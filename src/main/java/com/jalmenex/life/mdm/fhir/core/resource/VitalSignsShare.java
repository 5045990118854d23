/*
 * Serializable holder that pairs a list of shared elements, each an id with a version, with a list
 * of OperationOutcomeShare entries, each exposed by a plain getter and setter.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class VitalSignsShare implements Serializable {

    private static final long serialVersionUID = 3008990873L;

	public static final String TYPE_NAME = "/fhir/core/resource/VitalSignsShare";

    /** sharedMdos **/
	private java.util.List<VitalSignsShareElement> sharedMdos;
    public java.util.List<VitalSignsShareElement> getSharedMdos() {
        return sharedMdos;
    }

    /**
     * Stores the given list reference as it is, without a copy, so later changes the caller makes
     * to that list show through the getter; null is accepted.
     */
    public void setSharedMdos(java.util.List<VitalSignsShareElement> sharedMdos) {
        this.sharedMdos = sharedMdos;
    }

    /** operationOutcome **/
	private java.util.List<OperationOutcomeShare> operationOutcome;
    public java.util.List<OperationOutcomeShare> getOperationOutcome() {
        return operationOutcome;
    }

    public void setOperationOutcome(java.util.List<OperationOutcomeShare> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }

}
