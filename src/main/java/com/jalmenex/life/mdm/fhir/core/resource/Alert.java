/*
 * A Flag subtype adding nothing but its own TYPE_NAME.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * 警报
 *
 */
public class Alert extends Flag {

	private static final long serialVersionUID = 1386562720L;
	public static final String TYPE_NAME = "/fhir/core/resource/Alert";

}
