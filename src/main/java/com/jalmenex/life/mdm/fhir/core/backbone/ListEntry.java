/*
 * Backbone element for an entry of a List; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class ListEntry extends BackboneElement {

	private static final long serialVersionUID = 2661652140L;
	public static final String TYPE_NAME = "/fhir/core/backbone/ListEntry";

}
