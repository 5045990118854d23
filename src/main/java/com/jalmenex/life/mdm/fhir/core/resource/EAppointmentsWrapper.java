package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class EAppointmentsWrapper implements Serializable {
	private static final long serialVersionUID = 946323670L;

	public static final String TYPE_NAME = "/fhir/core/resource/EAppointmentsWrapper";

	/**
	 * Gets the element property value.
	 * List of elements to update.
	 * <p>
	 */
	private java.util.List<EAppointmentsElement> element;

	/**
	 * Gets the operationOutcome property value.
	 * <p>
	 */
	private java.util.List<OperationOutcomeElement> operationOutcome;

	/**
	 * Gets the element property value.
	 * List of elements to update.
	 * <p>
	 */
	public java.util.List<EAppointmentsElement> getElement() {
		return element;
	}

	/**
	 * Sets the element property value.
	 * List of elements to update.
	 * <p>
	 */
	public void setElement(java.util.List<EAppointmentsElement> element) {
		this.element = element;
	}

	/**
	 * Gets the operationOutcome property value.
	 * <p>
	 */
	public java.util.List<OperationOutcomeElement> getOperationOutcome() {
		return operationOutcome;
	}

	/**
	 * Sets the operationOutcome property value.
	 * <p>
	 */
	public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
		this.operationOutcome = operationOutcome;
	}
}
