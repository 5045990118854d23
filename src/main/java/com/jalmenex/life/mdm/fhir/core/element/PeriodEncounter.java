/*
 * Element type for the period of an Encounter; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class PeriodEncounter extends Element {

	private static final long serialVersionUID = 797565197L;
	public static final String TYPE_NAME = "/fhir/core/element/PeriodEncounter";

}
