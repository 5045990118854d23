/*
 * Backbone element for the context of a DocumentReference; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;

public class DocumentReferenceContext extends BackboneElement {

	private static final long serialVersionUID = 1303487350L;
	public static final String TYPE_NAME = "/fhir/core/backbone/DocumentReferenceContext";

}
