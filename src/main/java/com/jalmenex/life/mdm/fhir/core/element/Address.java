/*
 * Element type for a postal address; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Address extends Element {

	private static final long serialVersionUID = 1510542251L;
	public static final String TYPE_NAME = "/fhir/core/element/Address";

}
