/*
 * Element type for a single code from a code system; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Coding extends Element {

	private static final long serialVersionUID = 3506114966L;
	public static final String TYPE_NAME = "/fhir/core/element/Coding";

}
