/*
 * Element type for a time period; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Period extends Element {

	private static final long serialVersionUID = 3932754362L;
	public static final String TYPE_NAME = "/fhir/core/element/Period";

}
