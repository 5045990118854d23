/*
 * Element type for a human name; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class HumanName extends Element {

	private static final long serialVersionUID = 271097882L;
	public static final String TYPE_NAME = "/fhir/core/element/HumanName";

}
