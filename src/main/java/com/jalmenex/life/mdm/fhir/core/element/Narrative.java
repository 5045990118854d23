/*
 * Element type for the human-readable narrative of a resource; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Narrative extends Element {

	private static final long serialVersionUID = 905211749L;
	public static final String TYPE_NAME = "/fhir/core/element/Narrative";

}
