package com.jalmenex.life.pki.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SecurityLevel;
import com.jalmenex.life.pki.dto.Claim;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * The Interface ClaimService.
 */
@Remote
public interface ClaimService {

    /**
     * Find claim for a given type and normalized value.
     *
     * @param claimType the claim type
     * @param value the value in normalized representation
     * @return the normalized claim
     */
    @Nullable
    Claim findNormalizedClaim(@Nonnull String claimType, @Nonnull String value);

    /**
     * Find the claim of claim type and given normalized value.
     *
     * @param claimType the claim type
     * @param value the value
     * @return the claim
     */
    @Nullable
    @AccessRestriction(rest = false)
    Claim findFullClaim(@Nonnull String claimType, @Nonnull String value);

    /**
     * Find claim by type. Respects paranoia mode.
     *
     * @param claimType the claim type
     * @param value the value
     * @return the claim
     */
    @AccessRestriction(rest = false)
    @Nullable Claim findClaimByType(@Nonnull String claimType, @Nonnull String value);

    /**
     * Count claims by type/value. Respects paranoia mode.
     *
     * @param claimType the claim type
     * @param value the value
     * @param includeInactiveClaimsFromParanoiaChecking include DELETED,TRANSFERED,NOT_VALIDATED and
     *        USER_ACTION_REQUIRED
     * @return the count
     */
    @AccessRestriction(rest = false)
    int countClaimsByType(@Nonnull String claimType,
        @Nonnull String value,
        boolean includeInactiveClaimsFromParanoiaChecking);

    /**
     * Gets an unmodifiable copy of all claims of a participant. Respects paranoia mode.
     *
     * @param participantId the participant id
     * @return the claims for participant
     */
    @AccessRestriction(rest = false)
    @Nonnull Collection<Claim> getClaimsForParticipant(@Nonnull String participantId);

    /**
     * Gets unmodifiable copy of all active claim types of a participant.
     *
     * @param participantId the participant id
     * @return the active claim types for participant
     */
    @Nonnull Collection<String> getActiveClaimTypesForParticipant(@Nonnull String participantId);

    /**
     * Find username. Returns an unmodifiable username. Ignore participant paranoia.
     *
     * @param participantId the participant id
     * @return the optional username
     */
    @AccessRestriction(rest = false)
    @Nullable String findUsername(@Nonnull String participantId);

    /**
     * Find username. Returns an unmodifiable active username. Respects participant paranoia.
     *
     * @param participantId the participant id
     * @return the username
     */
    @Nullable String findValidUsername(@Nonnull String participantId);

    /**
     * Returns the valid username of a participant for internal use. Ignores the participant's
     * paranoia mode.
     *
     * @param participantId the participant id
     * @return the internally valid username
     */
    @AccessRestriction(rest = false)
    @Nullable String internalFindValidUsername(@Nonnull String participantId);

    /**
     * Delete.
     *
     * @param claim the claim
     */
    @AccessRestriction(rest = false)
    void delete(@Nonnull Claim claim);

    /**
     * Creates a new claim.
     *
     * @param claim the claim to be created
     */
    @AccessRestriction(rest = false)
    void create(@Nonnull Claim claim);

    /**
     * Username exists.
     *
     * @param username the username
     * @return true, if successful
     */
    @NonXA
    @AccessRestriction(dataScrapingProtected = true)
    boolean usernameExists(String username);

    /**
     * Check if a claim of specified type and claim value exists.
     *
     * @param claimType the type of the claim
     * @param value the value of the claim
     * @return true, if successful
     */
    @NonXA
    @AccessRestriction(rest = false)
    boolean claimExists(@Nonnull String claimType, @Nonnull String value);

    /**
     * Normalize the given representation of a user identifier using the specified claim type.
     *
     * @param value the value of the claim
     * @param claimType the type of the claim
     * @return the normalized value
     */
    @NonXA
    @AccessRestriction(rest = false)
    @Nonnull String normalize(@Nonnull byte[] value, @Nonnull String claimType);

    /**
     * Denormalize the given representation of a user identifier for the specified claim type.
     *
     * @param value the value of the claim
     * @param claimType the type of the claim
     * @return the denormalized value
     */
    @NonXA
    @Nonnull byte[] denormalize(@Nonnull String value, @Nonnull String claimType);

    /**
     * Gets the security level.
     *
     * @param claimType the claim type
     * @return the security level
     */
    @NonXA
    @AccessRestriction(rest = false)
    @Nonnull SecurityLevel getSecurityLevel(@Nonnull String claimType);
}
