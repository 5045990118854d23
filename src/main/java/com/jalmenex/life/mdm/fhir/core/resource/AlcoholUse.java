/*
 * An Observation subtype with no added fields, only its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * 饮酒状况
 *
 */
public class AlcoholUse extends Observation {

	private static final long serialVersionUID = 711721685L;
	public static final String TYPE_NAME = "/fhir/core/resource/AlcoholUse";

}
