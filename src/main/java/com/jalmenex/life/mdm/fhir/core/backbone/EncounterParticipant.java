/*
 * Backbone element for a participant of a Encounter; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class EncounterParticipant extends BackboneElement {

	private static final long serialVersionUID = 2246877992L;
	public static final String TYPE_NAME = "/fhir/core/backbone/EncounterParticipant";

}
