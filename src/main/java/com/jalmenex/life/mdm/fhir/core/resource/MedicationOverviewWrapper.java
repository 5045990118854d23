/*
 * Bundles a list of typed element references with a list of OperationOutcomeElement items in one
 * serializable object; the two lists are set and read independently.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class MedicationOverviewWrapper implements Serializable {

	private static final long serialVersionUID = 3122023247L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationOverviewWrapper";

	/**
	 * Each entry carries a type, an id and an objectVersion; order is kept as given and nothing
	 * checks for duplicate ids.
	 */
	private java.util.List<MedicationOverviewWrapperElement> element;

	/**
	 * May be set while element is null or empty, or the reverse; this class ties neither list to
	 * the other.
	 */
	private java.util.List<OperationOutcomeElement> operationOutcome;

	/**
	 * Gets element of type java.util.List<MedicationOverviewWrapperElement>
	 */
	public java.util.List<MedicationOverviewWrapperElement> getElement() {
		return element;
	}

	/**
	 * Sets element of type java.util.List<MedicationOverviewWrapperElement>
	 */
	public void setElement(java.util.List<MedicationOverviewWrapperElement> element) {
		this.element = element;
	}

	/**
	 * Gets operationOutcome of type java.util.List<OperationOutcomeElement>
	 */
	public java.util.List<OperationOutcomeElement> getOperationOutcome() {
		return operationOutcome;
	}

	/**
	 * Sets operationOutcome of type java.util.List<OperationOutcomeElement>
	 */
	public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
		this.operationOutcome = operationOutcome;
	}

}
