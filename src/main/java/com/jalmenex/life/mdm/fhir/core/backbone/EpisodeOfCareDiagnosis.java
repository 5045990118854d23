/*
 * Backbone element for a diagnosis of a EpisodeOfCare; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EpisodeOfCareDiagnosis extends BackboneElement {

	private static final long serialVersionUID = 4111234105L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EpisodeOfCareDiagnosis";

}
