/*
 * Element type for a usage context; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class UsageContext extends Element {

	private static final long serialVersionUID = 826690878L;
	public static final String TYPE_NAME = "/fhir/core/element/UsageContext";

}
