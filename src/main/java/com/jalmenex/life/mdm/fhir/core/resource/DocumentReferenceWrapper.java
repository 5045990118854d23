package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class DocumentReferenceWrapper implements Serializable {
	private static final long serialVersionUID = 486340671L;

	public static final String TYPE_NAME = "/fhir/core/resource/DocumentReferenceWrapper";

	/**
	 * Gets the element property value.
	 * List of elements to update.
	 * <p>
	 */
	private java.util.List<DocumentReferenceElement> element;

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
	public java.util.List<DocumentReferenceElement> getElement() {
		return element;
	}

	/**
	 * Sets the element property value.
	 * List of elements to update.
	 * <p>
	 */
	public void setElement(java.util.List<DocumentReferenceElement> element) {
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
