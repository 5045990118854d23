/*
 * Adds no fields or behaviour; all state comes from Observation, plus its own serialization id.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

/**
 * GeneralMeasurement gedeelte van het resource Observation
 */
public class GeneralMeasurement extends Observation
{
	private static final long serialVersionUID = 2359430384L;

	public static final String TYPE_NAME = "/fhir/core/resource/GeneralMeasurement";

}
