package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.ServicePin;

import javax.annotation.Nonnull;

/**
 * Service for managing the service pin
 */
public interface SupportService extends NamedService {

	public static final String SERVICE_NAME = "SupportService";

	/**
	 * Returns the service pin. If none present, creates one
	 */
	@Nonnull
	ServicePin getServicePin();

	/**
	 * Creates a new service pin whenever called
	 */
	ServicePin rollServicePin();
}
