/*
 * The assigner reference inside an Identifier (the counterpart of
 * ReferenceInnerIdentifier); adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

import java.io.Serializable;

public class IdentifierInnerReference implements Serializable {

	private static final long serialVersionUID = 2711922586L;
	public static final String TYPE_NAME = "/fhir/core/IdentifierInnerReference";

}
