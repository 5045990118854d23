package com.jalmenex.life.client;

import com.jalmenex.life.client.data.participant.CustodianMapping;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * Custodian mapping services for links between a custodian and
 * their clients.
 */
public interface CustodianMappingService extends NamedService
{
    /** Fixed service name */
    public static final String SERVICE_NAME = "LegacyCustodianMappingService";

    /**
     * Retrieves the custodian mapping for the given custodian institution
     * and client.
     *
     * @return the custodian mapping
     */
    public CustodianMapping getCustodianMapping(@Nonnull
            String custodianInstititutionId, @Nonnull String patientId);

    /**
     * Creates a link between custodian and client.
     *
     * @param mapping the custodian linkage data
     */
    public @Nonnull
    void createCustodianMapping(CustodianMapping mapping);

    /**
     * Retrieve the list of all custodian clients currently linked with
     * logged in user.
     *
     * @return the list of custodian clients
     */
    public @Nonnull
    Collection<String> getCustodianClients();
}
