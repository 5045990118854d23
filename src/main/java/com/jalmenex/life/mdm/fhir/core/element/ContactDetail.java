/*
 * Element type for a contact detail; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class ContactDetail extends Element {

	private static final long serialVersionUID = 722282842L;
	public static final String TYPE_NAME = "/fhir/core/element/ContactDetail";

}
