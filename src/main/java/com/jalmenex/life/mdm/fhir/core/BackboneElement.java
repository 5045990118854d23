/*
 * Base of the backbone elements nested inside resources; an Element subtype that adds
 * only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

public class BackboneElement extends Element {

	private static final long serialVersionUID = 1979803928L;
	public static final String TYPE_NAME = "/fhir/core/BackboneElement";

}
