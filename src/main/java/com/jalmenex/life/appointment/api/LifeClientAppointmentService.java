/*
 * Remote EJB contract with a single lookup that resolves an appointment id to its institution id
 * and never returns null.
 */
package com.jalmenex.life.appointment.api;

import com.jalmenex.life.common.annotations.Keywords;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@Keywords({"practice_desktop", "appointment"})
public interface LifeClientAppointmentService {

	@Nonnull String getInstitutionIdByAppointmentId(@Nonnull String appointmentId);

}
