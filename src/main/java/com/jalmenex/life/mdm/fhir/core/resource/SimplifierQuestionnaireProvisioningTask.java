/*
 * Task subclass that adds only its own type name and serialization version, with no extra fields.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class SimplifierQuestionnaireProvisioningTask extends Task {

	private static final long serialVersionUID = 271264339L;
	public static final String TYPE_NAME = "/fhir/core/resource/SimplifierQuestionnaireProvisioningTask";

	public SimplifierQuestionnaireProvisioningTask() {
	}

}
