/*
 * Subclass of ProcedureRequest that adds no fields, only its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLProcedureRequest extends ProcedureRequest {

	private static final long serialVersionUID = 2902969654L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLProcedureRequest";

}
