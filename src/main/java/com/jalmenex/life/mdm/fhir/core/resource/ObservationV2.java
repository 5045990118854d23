/*
 * DomainResource for version 2 of the observation, the base of LaboratoryTestResultObservationV2; adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class ObservationV2 extends DomainResource {

	private static final long serialVersionUID = 225920307L;
	public static final String TYPE_NAME = "/fhir/core/resource/ObservationV2";

}
