/*
 * Backbone element for an event of a Composition; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class CompositionEvent extends BackboneElement {

	private static final long serialVersionUID = 3411598797L;
	public static final String TYPE_NAME = "/fhir/core/backbone/CompositionEvent";

}
