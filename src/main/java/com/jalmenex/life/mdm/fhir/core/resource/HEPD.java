/*
 * Bundles a list of HEPDElement entries with a list of OperationOutcomeElement entries; both are
 * mutable and null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

/**
 * HEPD
 */
public class HEPD implements Serializable
{
	private static final long serialVersionUID = 2261655501L;

	public static final String TYPE_NAME = "/fhir/core/resource/HEPD";

	private java.util.List< HEPDElement> element;

	private java.util.List< OperationOutcomeElement> operationOutcome;

	/**
	 * Returns the stored list itself, so changes made by the caller write through to this object.
	 */
	public java.util.List< HEPDElement> getElement()
	{
		return this.element;
	}

	public void setElement( final java.util.List< HEPDElement> element)
	{
		this.element = element;
	}

	public java.util.List< OperationOutcomeElement> getOperationOutcome()
	{
		return this.operationOutcome;
	}

	public void setOperationOutcome( final java.util.List< OperationOutcomeElement> operationOutcome)
	{
		this.operationOutcome = operationOutcome;
	}

}
