package com.jalmenex.life.pki.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.pki.dto.Claim;
import com.jalmenex.life.pki.dto.ClaimType;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.CredentialType;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.pki.dto.PublicCredential;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * The Interface CredentialService.
 */
@Remote
public interface CredentialService {

    /**
     * Gets the credential.
     *
     * @param credentialId the credential id
     * @return the credential
     */
    @Nullable
    @NonXA
    Credential findById(String credentialId);

    /**
     * Find all by type.
     *
     * @param credentialType the credential type
     * @return the list
     */
    @Nonnull
    @NonXA
    List<Credential> findAllByType(@Nonnull String credentialType);

    /**
     * Find a public credential by credential type name.
     *
     * @param credentialTypeName the credential type name
     * @return the public credential
     */
    PublicCredential findByType(@Nonnull String credentialTypeName);

    /**
     * Gets the claim type by name.
     *
     * @param claimTypeName the claim type name
     * @return the claim type
     */
    @NonXA
    @AccessRestriction(rest = false)
    ClaimType getClaimTypeByName(@Nonnull String claimTypeName);

    /**
     * Create an institution credential for the given claim and credential, or reset an existing
     * one if resetOnDuplicate is set.
     *
     * @param participantId the participant id
     * @param claim the claim
     * @param newCredential the new credential
     * @param resetOnDuplicate the reset on duplicate
     * @return the string
     */
    @AccessRestriction(rest = false)
    @Nonnull String createOrResetCredential(@Nonnull String participantId,
        @Nullable Claim claim,
        @Nonnull Credential newCredential,
        boolean resetOnDuplicate);

    /**
     * Fires an event of type "CREDENTIAL_CREATED".
     *
     * @param claimType the claim type
     * @param claimNonce the claim nonce
     * @param newHash the new hash
     * @param claim the claim
     * @param credentialType the credential type
     */
    @AccessRestriction(rest = false)
    void fireCredentialCreatedEvent(@Nonnull String claimType,
        @Nonnull String claimNonce,
        @Nonnull byte[] newHash,
        @Nonnull String claim,
        @Nonnull String credentialType);

    /**
     * Resets the credential of a user.
     *
     * @param participant the owner of the credential.
     * @param credential the credential that is used for securing the revocation request
     * @return credential id of the reset session key
     */
    @AccessRestriction(rest = false)
    @Nonnull String resetCredentials(Participant participant, Credential credential);

    /**
     * Deletes an existing credential.
     *
     * @param participantId the participant id
     * @param claim the claim
     */
    @AccessRestriction(rest = false)
    void deleteCredential(String participantId, Claim claim);

    /**
     * Gets the credential type by name.
     *
     * @param name the name of the credential type
     * @return the credential type
     */
    @NonXA
    @AccessRestriction(rest = false)
    @Nonnull
    CredentialType getTypeByName(String name);

    /**
     * Disable credential.
     *
     * @param credentialId the credential id
     */
    @NonXA
    void disableCredential(@Nonnull String credentialId);

    /**
     * Disables an credential.
     * 
     * @param credentialId the credential id
     */
    @NonXA
    @AccessRestriction(rest = false)
    void disableCredentialImpl(@Nonnull String credentialId);

    /**
     * Enable credential.
     *
     * @param credentialId the credential id
     */
    @NonXA
    void enableCredential(@Nonnull String credentialId);

    /**
     * Enables an credential. This is an internal implementation that is not published over REST.
     * 
     * @param credentialId the credentialId
     */
    @AccessRestriction(rest = false)
    void enableCredentialImpl(@Nonnull String credentialId);

    /**
     * Revokes credential.
     *
     * @param credentialId the credential id
     */
    @AccessRestriction(rest = false)
    void destroyCredential(@Nonnull String credentialId);

    /**
     * Expires credential.
     *
     * @param credentialId the credential id
     * @param expirationDate the expiration date
     */
    @NonXA
    @AccessRestriction(rest = false)
    void expireCredential(@Nonnull String credentialId, @Nonnull DateTime expirationDate);

    /**
     * Update credential.
     *
     * @param credential the credential
     */
    @AccessRestriction(rest = false)
    void updateCredential(@Nonnull Credential credential);

    /**
     * Gets all credentials of a participant.
     *
     * @param participantId the participant id
     * @return the by participant
     */
    @Nonnull
    @AccessRestriction(rest = false)
    @Deprecated
    Collection<Credential> getByParticipant(@Nonnull String participantId);

    /**
     * Gets all credentials of a participant with an optionally restriction regarding credential
     * type.
     *
     * @param participantId the participant id
     * @param credentialTypes the credential types to restrict the set of credentials to be
     *        retrieved
     * @return the by participant and type
     */
    @Nonnull
    @AccessRestriction(rest = false)
    Collection<Credential> getByParticipantAndType(@Nonnull String participantId,
        @Nullable Collection<String> credentialTypes);

    /**
     * Sets the credential valid/invalid
     *
     * @param credentialId the credential id
     * @param valid true to mark the credential as valid
     */
    @AccessRestriction(rest = false)
    void setValid(String credentialId, boolean valid);

    /**
     * Verify signature.
     *
     * @param signedHash the signed hash
     * @param hash the hash
     * @param credential the credential
     * @return true, if successful
     */
    @AccessRestriction(rest = false)
    @NonXA
    boolean verifySignature(@Nonnull byte[] signedHash,
        @Nonnull byte[] hash,
        @Nonnull Credential credential);

    /**
     * Gets the ca chain.
     *
     * @return the ca chain
     */
    @Nullable
    @NonXA
    List<byte[]> getCaChain();

    /**
     * Gets the expiration date of the credential.
     *
     * @param participantId the participant id
     * @return the expiration date
     */
    @Nullable
    @NonXA
    DateTime getExpirationDate(@Nonnull String participantId);

}
