/*
 * Backbone element for an answer of an item of a QuestionnaireResponse; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class QuestionnaireResponseItemAnswer extends BackboneElement {

	private static final long serialVersionUID = 1441910755L;
	public static final String TYPE_NAME = "/fhir/core/backbone/QuestionnaireResponseItemAnswer";

}
