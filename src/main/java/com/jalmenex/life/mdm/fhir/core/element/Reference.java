/*
 * Element type for a reference to another resource; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Reference extends Element {

	private static final long serialVersionUID = 2333570877L;
	public static final String TYPE_NAME = "/fhir/core/element/Reference";

}
