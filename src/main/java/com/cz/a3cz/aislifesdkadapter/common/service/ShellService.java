package com.cz.a3cz.aislifesdkadapter.common.service;

import com.jalmenex.clickdoc.client.ClickdocClient;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Holds one LIFE SDK Shell per Institution and the time of its last Institution login validation.
 */
@Service
public class ShellService {

    private static final Logger logger = LoggerFactory.getLogger(ShellService.class);

    /**
     * How long an Institution login counts as valid after its last validation
     */
    private static final Duration INSTITUTION_LOGIN_VALIDITY = Duration.ofMinutes(30);

    private final Map<String, ClickdocClient> shells = new ConcurrentHashMap<>();

    private final Map<String, Instant> lastInstitutionLoginValidations = new ConcurrentHashMap<>();

    /**
     * @param institutionId
     * @return Shell of the Institution; a new one if the Institution has none yet
     */
    public ClickdocClient getShell(String institutionId) {
        return shells.computeIfAbsent(institutionId, id -> new ClickdocClient());
    }

    /**
     * Logs the Shell of the Institution out and forgets it.
     *
     * @param institutionId
     */
    public void logoutShell(String institutionId) {
        lastInstitutionLoginValidations.remove(institutionId);
        ClickdocClient shell = shells.remove(institutionId);

        if (shell == null) {
            return;
        }

        try {
            shell.getCachedLoginService().logout();
        } catch (Exception e) {
            logger.warn("Logout of Shell for Institution ID {} failed: {}", institutionId, e.getMessage());
        }
    }

    /**
     * @param institutionId
     * @return true if the last Institution login validation is older than the validity period (or there was none)
     */
    public boolean isShellLoginExpired(String institutionId) {
        Instant lastValidation = lastInstitutionLoginValidations.get(institutionId);

        return lastValidation == null || lastValidation.plus(INSTITUTION_LOGIN_VALIDITY).isBefore(Instant.now());
    }

    /**
     * Sets the time of the last Institution login validation to now.
     *
     * @param institutionId
     */
    public void refreshLastInstitutionLoginValidation(String institutionId) {
        lastInstitutionLoginValidations.put(institutionId, Instant.now());
    }
}
