/*
 * Serializable holder for an ordered list of MedicationOverviewResponseStructureElement items,
 * each naming an element type and an id.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class MedicationOverviewResponseStructure implements Serializable {

	private static final long serialVersionUID = 2682584558L;

	/**
	 * Defines the fully qualified name of the implemented type
	 */
	public static final String TYPE_NAME = "/fhir/core/resource/MedicationOverviewResponseStructure";

	/**
	 * Stored and returned by reference with no copy; null and an empty list are both kept exactly
	 * as given.
	 */
	private java.util.List<MedicationOverviewResponseStructureElement> element;

	/**
	 * Gets element of type java.util.List<MedicationOverviewResponseStructureElement>
	 */
	public java.util.List<MedicationOverviewResponseStructureElement> getElement() {
		return element;
	}

	/**
	 * Sets element of type java.util.List<MedicationOverviewResponseStructureElement>
	 */
	public void setElement(java.util.List<MedicationOverviewResponseStructureElement> element) {
		this.element = element;
	}

}
