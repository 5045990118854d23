/*
 * Backbone element for a contact of a Organization; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class OrganizationContact extends BackboneElement {

	private static final long serialVersionUID = 818689654L;
	public static final String TYPE_NAME = "/fhir/core/backbone/OrganizationContact";

}
