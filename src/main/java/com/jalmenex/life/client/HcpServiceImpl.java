/*
 * Validates that an HCP is present and carries a cgm id, then delegates the update to the security
 * account service and returns the server's result.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.shared.cdm.Hcp;

import javax.annotation.Nonnull;

public class HcpServiceImpl implements HcpService {

    private final com.jalmenex.life.security.api.AccountService accountService;

    public HcpServiceImpl(com.jalmenex.life.security.api.AccountService accountService) {
        this.accountService = accountService;
    }

    @Nonnull
    @Override
    public Hcp update(@Nonnull Hcp hcp) {
        Preconditions.requireNotNull(hcp, "Submit an HCP object to update it.");
        // This check runs after the null check, so a null hcp fails with the first message instead
        // of a NullPointerException.
        Preconditions.requireNotNull(hcp.getCgmId(), "The HCP must contain a cgm id.");
        return accountService.updateHcp(hcp);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

}
