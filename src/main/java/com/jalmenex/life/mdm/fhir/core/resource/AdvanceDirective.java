/*
 * A Consent subtype adding no fields or behaviour, only its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * 预先指示 (同意)
 *
 */
public class AdvanceDirective extends Consent {

	private static final long serialVersionUID = 1655587881L;
	public static final String TYPE_NAME = "/fhir/core/resource/AdvanceDirective";

}
