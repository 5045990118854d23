/*
 * Backbone element for an initial value of an item of a Questionnaire; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class QuestionnaireItemInitialValue extends BackboneElement {

	private static final long serialVersionUID = 866421523L;
	public static final String TYPE_NAME = "/fhir/core/backbone/QuestionnaireItemInitialValue";

}
