/*
 * Backbone element for an item of a SimplifierQuestionnaireResponse; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class SimplifierQuestionnaireResponseItem extends BackboneElement {

	private static final long serialVersionUID = 885289426L;
	public static final String TYPE_NAME = "/fhir/core/backbone/SimplifierQuestionnaireResponseItem";

}
