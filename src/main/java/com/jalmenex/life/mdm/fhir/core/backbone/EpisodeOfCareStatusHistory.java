/*
 * Backbone element for a past status of a EpisodeOfCare; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EpisodeOfCareStatusHistory extends BackboneElement {

	private static final long serialVersionUID = 893712133L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EpisodeOfCareStatusHistory";

}
