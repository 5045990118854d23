/*
 * An Extension as held in the extension lists of the resources; adds nothing but its
 * own serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

public class ComplexExtension extends Extension {

	private static final long serialVersionUID = 3352378607L;
	public static final String TYPE_NAME = "/fhir/core/ComplexExtension";

}
