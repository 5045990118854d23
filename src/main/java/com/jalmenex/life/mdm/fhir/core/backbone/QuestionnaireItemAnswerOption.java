/*
 * Backbone element for an answer option of an item of a Questionnaire; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class QuestionnaireItemAnswerOption extends BackboneElement {

	private static final long serialVersionUID = 3027937340L;
	public static final String TYPE_NAME = "/fhir/core/backbone/QuestionnaireItemAnswerOption";

}
