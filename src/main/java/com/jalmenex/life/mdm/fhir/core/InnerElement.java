/*
 * One entry of the _id list of an ExtensionInnerElement; adds only a serialization id
 * and type name.
 */
package com.jalmenex.life.mdm.fhir.core;

import java.io.Serializable;

public class InnerElement implements Serializable {

	private static final long serialVersionUID = 2950579172L;
	public static final String TYPE_NAME = "/fhir/core/InnerElement";

}
