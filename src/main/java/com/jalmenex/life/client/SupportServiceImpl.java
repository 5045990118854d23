/*
 * Wraps the remote IdentificationService for service pins. getServicePin returns the existing pin
 * and creates a fresh one through rollServicePin when the lookup returns null.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.participant.api.IdentificationService;
import com.jalmenex.life.participant.dto.ServicePin;

import javax.annotation.Nonnull;

public class SupportServiceImpl implements SupportService {

	private final IdentificationService identificationService;

	public SupportServiceImpl(IdentificationService identificationService){
		this.identificationService = identificationService;
	}

	/**
	 * Returns the service pin. If none present, creates one
	 */
	@Nonnull
	@Override
	public ServicePin getServicePin() {
		ServicePin servicePin = identificationService.getServicePin(null);
		// A null lookup result is the only case that creates a pin, which keeps the method's
		// @Nonnull promise as long as creation returns a pin.
		if(servicePin == null){
			servicePin = rollServicePin();
		}
		return servicePin;
	}

	/**
	 * Creates a new service pin whenever called
	 */
	@Override
	public ServicePin rollServicePin() {
		return identificationService.createServicePin();
	}

	@Override
	public String getServiceName(){
		return SERVICE_NAME;
	}
}
