package com.jalmenex.clickdoc.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.appointment.dto.ElViUserInformationState;

import javax.annotation.Nonnull;

/**
 * Specification of ElViService.
 */
public interface ElViService extends NamedService {
    String SERVICE_NAME = "ElViService";

	/**
	 * Determine elvi related connection status for user by physician exId provided.
	 *
	 * @param physExId Physician exId
	 * @return result
	 */
	@Nonnull
	ElViUserInformationState determineUserConnectionStatusByPhysicianExId(@Nonnull String physExId);
}
