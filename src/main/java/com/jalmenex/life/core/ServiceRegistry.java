package com.jalmenex.life.core;

import com.jalmenex.life.common.exceptions.BadStateException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A ServiceRegistry allows registering and retrieving services using a key.
 */
public class ServiceRegistry
{
	private final Map<String, Object> services = new ConcurrentHashMap<String, Object>();

	/**
	 * Registers a service, it is illegal to register another service with the same key
	 * @param serviceName The key, should be a unique identifier of the service
	 * @param service The service to register
	 * @param <API> Type of the service
	 */
	public synchronized <API> void register(String serviceName, API service)
	{
		if (services.containsKey(serviceName))
		{
			throw new BadStateException(String.format("Service with name %s was already registered", serviceName));
		}
		this.services.put(serviceName, service);
	}

	/**
	 * Tries to lookup a service by name, may return null
	 * @param serviceName the name of the service to lookup
	 * @return the service registered with the given identifier, null if service not found
	 */
	public Object lookup(String serviceName)
	{
		return this.services.get(serviceName);
	}
}
