/*
 * Element type for a range of quantities; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Range extends Element {

	private static final long serialVersionUID = 771008885L;
	public static final String TYPE_NAME = "/fhir/core/element/Range";

}
