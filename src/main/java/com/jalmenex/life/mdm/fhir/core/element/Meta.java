/*
 * Element type for the metadata of a resource; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Meta extends Element {

	private static final long serialVersionUID = 2937141319L;
	public static final String TYPE_NAME = "/fhir/core/element/Meta";

}
