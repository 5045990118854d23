package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;

import javax.annotation.Nonnull;

/**
 * Client appointment-related service.
 * <p>
 */
public interface LifeClientAppointmentService extends NamedService {

	String SERVICE_NAME = "LifeClientAppointmentService";
	
	/**
	 * Gets Institution-exId by appointment2-exId.
	 *
	 * @param appointmentId
	 * 		The exId of the appointment.
	 * @return Institution exId.
	 */
	@Nonnull
	String getInstitutionIdByAppointmentId(@Nonnull String appointmentId);
}
