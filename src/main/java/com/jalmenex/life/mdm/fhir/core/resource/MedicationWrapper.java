/*
 * Bundles a list of MedicationWrapperElement entries with a list of OperationOutcomeElement
 * entries, both null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class MedicationWrapper implements Serializable {

	private static final long serialVersionUID = 556879880L;
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationWrapper";

	/**
	 * Both lists are kept and returned as the caller's own objects, and Java serialization of a
	 * wrapper also needs every object in them to be serializable.
	 */
	private java.util.List<MedicationWrapperElement> element;
	private java.util.List<OperationOutcomeElement> operationOutcome;

	public java.util.List<MedicationWrapperElement> getElement() {
		return element;
	}

	public void setElement(java.util.List<MedicationWrapperElement> element) {
		this.element = element;
	}

	public java.util.List<OperationOutcomeElement> getOperationOutcome() {
		return operationOutcome;
	}

	public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
		this.operationOutcome = operationOutcome;
	}

}
