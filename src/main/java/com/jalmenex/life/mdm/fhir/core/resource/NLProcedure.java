/*
 * Subclass of Procedure adding nothing but its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLProcedure extends Procedure {

	private static final long serialVersionUID = 3179822873L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLProcedure";

}
