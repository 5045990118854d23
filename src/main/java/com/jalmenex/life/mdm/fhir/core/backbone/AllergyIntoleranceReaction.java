/*
 * Backbone element for a reaction of a AllergyIntolerance; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class AllergyIntoleranceReaction extends BackboneElement {

	private static final long serialVersionUID = 4067001073L;
	public static final String TYPE_NAME = "/fhir/core/backbone/AllergyIntoleranceReaction";

}
