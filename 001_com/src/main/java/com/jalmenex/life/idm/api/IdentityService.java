/*
 * Declares the remote EJB contract for a user's session identity, in which every operation except
 * verifySystemUser and the two two-factor toggles is keyed by a userId. Callers can push an
 * anonymous identity, read it back, change its profile, roles, locale, app context and workflow,
 * open app sessions, and log it out or flush it.
 */
package com.jalmenex.life.idm.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.SessionIdentity;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.idm.dto.SystemUser;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@NonXA
@Remote
@AccessRestriction(rest = false)
public interface IdentityService {

    /**
     * The attributes and roles may both be null.
     */
    void pushAnonymousIdentity(@Nonnull String userId,
                               @Nullable Map<String, String> attributes,
                               @Nullable Set<String> roles);

    /**
     * The result is declared nullable, so callers must handle a missing identity.
     */
    @Nullable
    SessionIdentity getIdentity(@Nonnull final String userId);

    /**
     * Neither parameter has a nullness annotation, so the contract leaves null handling unstated.
     */
    void setCustodian(final String userId, final String tenantId);

    /**
     * Only userId is required and every other reference argument may be null; roles are given as
     * separate add and remove sets rather than as a replacement set.
     */
    String updateIdentity(@Nonnull final String userId,
                          final boolean isPublic, @Nullable final UserType userType,
                          @Nullable final String workflowUid,
                          @Nullable final Collection<String> projects,
                          @Nullable final String firstName,
                          @Nullable final String lastName,
                          @Nullable final Map<String, String> attributes,
                          @Nullable final Map<String, Collection<String>> multiValueAttributes,
                          @Nullable final Collection<String> permissions,
                          @Nullable final String locale,
                          @Nullable final Set<String> rolesToAdd,
                          @Nullable final Set<String> rolesToRemove);

    void satisfyDeferringRole(@Nonnull final String userId, @Nonnull final String role);

    String createSessionForApp(@Nonnull final String userId, @Nonnull final String app, @Nonnull final String context);

    void logoutIdentity(@Nonnull String userId);

    void updateLocale(@Nonnull String userId, @Nullable String locale);

    void setContextApp(@Nonnull String userId,
                       @Nullable String context,
                       @Nullable String contextUid,
                       @Nullable String app);

    void setWorkflowId(@Nonnull String userId, @Nullable String workflowId);

    void flushIdentity(@Nonnull final String userId);

    /**
     * The proof is raw bytes checked against the domain, and a null result must be handled by the
     * caller.
     */
    @Nullable
    SystemUser verifySystemUser(@Nonnull String domain, @Nonnull byte[] proof);

    void updateProUserAttributes(@Nonnull String userId,
                                 @Nonnull String userAttribute,
                                 boolean public_);

    void markSSO(@Nonnull String userId,
                 @Nonnull String ssoProvider,
                 boolean successful);

    /**
     * This repeats the interface-level rest = false restriction and takes no userId, unlike most
     * operations here.
     */
    @AccessRestriction(rest = false)
    void setTwoFactorAuthRequired();

    @AccessRestriction(rest = false)
    void unsetTwoFactorAuthRequired();
}
