/*
 * Element type for a ratio of two quantities; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Ratio extends Element {

	private static final long serialVersionUID = 1108560707L;
	public static final String TYPE_NAME = "/fhir/core/element/Ratio";

}
