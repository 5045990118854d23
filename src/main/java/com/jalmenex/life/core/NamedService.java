package com.jalmenex.life.core;

/**
 * Interface to be implemented for services which are registered at the NamedServiceRegistry
 *
 */
public interface NamedService 
{
    /**
     * Returns the name of the named service, this name is used to register the service at the NamedServiceRegistry via register.
     * @return The name of the named service
     */
    public String getServiceName();
}
