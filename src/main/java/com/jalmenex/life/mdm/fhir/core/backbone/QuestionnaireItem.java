/*
 * Backbone element for an item of a Questionnaire; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class QuestionnaireItem extends BackboneElement {

	private static final long serialVersionUID = 690567528L;
	public static final String TYPE_NAME = "/fhir/core/backbone/QuestionnaireItem";

}
