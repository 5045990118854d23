/*
 * Base of the FHIR data types: the element types in core.element and, through
 * BackboneElement, the backbone elements. Adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

import java.io.Serializable;

public class Element implements Serializable {

	private static final long serialVersionUID = 3382454295L;
	public static final String TYPE_NAME = "/fhir/core/Element";

}
