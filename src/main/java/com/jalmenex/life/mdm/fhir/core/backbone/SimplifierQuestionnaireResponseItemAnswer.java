/*
 * Backbone element for an answer of an item of a SimplifierQuestionnaireResponse; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class SimplifierQuestionnaireResponseItemAnswer extends BackboneElement {

	private static final long serialVersionUID = 2625113941L;
	public static final String TYPE_NAME = "/fhir/core/backbone/SimplifierQuestionnaireResponseItemAnswer";

}
