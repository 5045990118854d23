package com.jalmenex.life.pki.api;

import com.jalmenex.life.pki.dto.Credential;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * The Interface PkiManagementService.
 */
public interface PkiManagementService {

    /**
     * Gets the credentials.
     *
     * @param participantId the participant id
     * @return the credentials
     */
    Collection<Credential> getCredentials(@Nonnull final String participantId);

    /**
     * Enables the given credential.
     *
     * @param credentialId the credential id
     */
    void enableCredential(@Nonnull final String credentialId);

    /**
     * Disables the given credential.
     *
     * @param credentialId the credential id
     */
    void disableCredential(@Nonnull final String credentialId);

    /**
     * Credential revoke.
     *
     * @param credentialId the credential id
     */
    void destroyCredential(@Nonnull final String credentialId);
}
