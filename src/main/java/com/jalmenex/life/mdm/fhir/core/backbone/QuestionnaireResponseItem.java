/*
 * Backbone element for an item of a QuestionnaireResponse; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class QuestionnaireResponseItem extends BackboneElement {

	private static final long serialVersionUID = 1109642460L;
	public static final String TYPE_NAME = "/fhir/core/backbone/QuestionnaireResponseItem";

}
