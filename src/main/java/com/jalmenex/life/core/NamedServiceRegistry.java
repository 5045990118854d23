package com.jalmenex.life.core;

import com.jalmenex.life.common.exceptions.BadStateException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A NamedServiceRegistry allows registering and retrieving named services which extends the interface {@link NamedService}.
 */
public class NamedServiceRegistry
{
	private final Map<String, NamedService> services = new ConcurrentHashMap<String, NamedService>();

	/**
	 * Registers a named service, it is illegal to register another service with the same NamedService.serviceName.
	 * @param namedService The named service to register with the object specific serviceName
	 */
	public synchronized void register(NamedService namedService)
	{
		if (services.containsKey(namedService.getServiceName()))
		{
			throw new BadStateException(String.format("Service with name %s was already registered", namedService.getServiceName()));
		}
		this.services.put(namedService.getServiceName(), namedService);
	}

	/**
	 * Tries to lookup a service by the name of the service, may return null.
	 * @param serviceName the name of the service to lookup
	 * @return the {@link NamedService} registered with the given identifier, null if service not found
	 */
	public NamedService lookup(String serviceName)
	{
		return this.services.get(serviceName);
	}
}
