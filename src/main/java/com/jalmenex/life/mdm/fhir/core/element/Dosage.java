/*
 * Element type for a dosage instruction; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Dosage extends Element {

	private static final long serialVersionUID = 837797333L;
	public static final String TYPE_NAME = "/fhir/core/element/Dosage";

}
