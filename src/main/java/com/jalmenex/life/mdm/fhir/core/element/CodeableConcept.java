/*
 * Element type for a coded concept; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class CodeableConcept extends Element {

	private static final long serialVersionUID = 2093761661L;
	public static final String TYPE_NAME = "/fhir/core/element/CodeableConcept";

}
