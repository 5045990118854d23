/*
 * Subclass of Appointment that adds no fields, only its own TYPE_NAME and serialVersionUID.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

public class NLAppointment extends Appointment {

	private static final long serialVersionUID = 837230181L;
	public static final String TYPE_NAME = "/fhir/core/resource/NLAppointment";

}
