/*
 * Adds a list of ComplexExtension values to the List resource type it extends, with a plain getter
 * and setter and no other behaviour.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.ComplexExtension;

public class MedicationOverview extends List {

	private static final long serialVersionUID = 2692386980L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationOverview";

	/**
	 * Spelled java.util.List because the simple name List in this package refers to the
	 * superclass.
	 */
	private java.util.List<ComplexExtension> extension;

	/**
	 * Gets extension of type java.util.List<ComplexExtension>
	 */
	public java.util.List<ComplexExtension> getExtension() {
		return extension;
	}

	/**
	 * Sets extension of type java.util.List<ComplexExtension>
	 */
	public void setExtension(java.util.List<ComplexExtension> extension) {
		this.extension = extension;
	}

}
