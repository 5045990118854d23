/*
 * Extension subtype for blood glucose values; adds nothing but its own serialization
 * id and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

public class BloodGlucoseExtension extends Extension {

	private static final long serialVersionUID = 1943370081L;
	public static final String TYPE_NAME = "/fhir/core/BloodGlucoseExtension";

}
