package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.shared.cdm.Hcp;

import javax.annotation.Nonnull;

/**
 * Provides access to the services related to Healthcare Professionals accounts (HCP).
 */
public interface HcpService extends NamedService {

    String SERVICE_NAME = "HcpService";

    /**
     * Updates the given {@link Hcp}.
     *
     * @param hcp the HCP object to update
     * @return the updated HCP stored on server-side as {@link Hcp}
     */
    @Nonnull
    Hcp update(@Nonnull Hcp hcp);

}
