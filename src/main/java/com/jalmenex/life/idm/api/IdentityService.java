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

/**
 * This service provides functionality for managing users on a session basis.<br>
 * All methods need "session" as user role.
 */
@Remote
@NonXA
@AccessRestriction(rest = false)
public interface IdentityService {

    /**
     * Passes the identity of a logged in anonymous user to the server. The
     * passed userId is used to identify the user which is a e.g. the sap user
     * id.
     *
     * @param userId
     *            This is the user id of this user
     * @param identityProperties
     *            this map contains optional identity properties that will be
     *            stored with the session.
     * @param roles
     *            a list of prediefined roles that the user is assigned to.
     */
    void pushAnonymousIdentity(@Nonnull String userId, @Nullable Map<String, String> identityProperties,
            @Nullable Set<String> roles);


    /**
     * Read identity information for a specific session.
     *
     * @param sessionId
     *            The sessions id
     *
     * @return the session identity or <code>null</code> if there are no values stored yet
     */
    @Nullable
    SessionIdentity getIdentity(@Nonnull String sessionId);

    void setCustodian(String requestedSessionId, String custodianSessionId);

    /**
     * Updates first level user attributes and roles and optionally replaces the attributes alltogether.<br>
     * If <code>replaceAll</code> is <b>true</b> then all new values are inserted and existing values deleted.
     *
     * @param replaceAll
     *            <b>true</b> if all attributes and profiles must be replaced, <b>false</b> if new values must be added and existing values must be deleted
     * @param rolesToAdd
     *            added roles
     * @param rolesToRemove
     *            removed roles
     *
     * @return the generated session id
     */
    String updateIdentity(
            @Nonnull String userId, boolean replaceAll,
            @Nullable UserType userType, @Nullable String authProvider, @Nullable Collection<String> profiles,
            @Nullable String defaultRole, @Nullable String locale,
            @Nullable String displayName,
            @Nullable Map<String, Collection<String>> attributes,
            @Nullable Collection<String> locations,
            @Nullable String user_id,
            @Nullable Set<String> rolesToAdd,
            @Nullable Set<String> rolesToRemove);


    /**
     * Satisfy a deferring role of a user. If it's the last deferring role of this user it will be replaced by the default role.
     *
     * @param userId
     *            the user to process
     * @param role
     *            the deferring role
     */
    void satisfyDeferringRole(@Nonnull String userId, @Nonnull String role);

    /**
     * Invite a user and a session id to a join a web socket that is bound to a client app.<br>
     * The inviting session must be established through a previous call to {@link #createSessionForApp(String, String, String)}.
     *
     * @param userId
     *            the user to invite
     * @param custodianId
     *            the inviting session id
     *
     * @return the generated session id
     */
    String createSessionForApp(@Nonnull String userId, @Nonnull String custodianId,
            @Nonnull String appId);

    /**
     * Invalidates a user session and logs out.
     */
    void logoutIdentity(@Nonnull String sessionToken);


    /**
     * Update the locale of an authenticated user so that the system can use it when sending e.g. emails.
     */
    void updateLocale(@Nonnull String sessionId, @Nullable String locale);


    /**
     * Update the context for the current session.
     */
    void setContextApp(@Nonnull String sessionId, @Nullable String appId, @Nullable String context,
            @Nullable String activeTab);


    /**
     * Update the workflow id of the current session.
     */
    void setWorkflowId(@Nonnull String sessionId, @Nullable String newWorkflowId);


    /**
     * Flush persistent storage of session identity. This is called periodically
     * but also during session invalidation.
     */
    void flushIdentity(@Nonnull String sessionId);

    /**
     * Verify the credentials of a system user. In case of success a dedicated system user object is returned.
     *
     * @param username
     *            the name of the user
     * @param password
     *            the password, must be SHA-256 encrypted
     *
     * @return the system user or <b>null</b> if invalid credentials were presented
     *
     */
    @Nullable
    SystemUser verifySystemUser(@Nonnull String username, @Nonnull byte[] password);


    /**
     * Update a session identity attribute with info from RCD.
     */
    void updateProUserId(@Nonnull String sessionId, @Nonnull String rcdId);


    /**
     * Mark a session as sso enabled.
     */
    void markSSO(@Nonnull String sessionId, @Nonnull String ssoProvider, boolean active);


    @AccessRestriction(rest = false)
    void setTwoFactorAuthRequired();

    @AccessRestriction(rest = false)
    void unsetTwoFactorAuthRequired();


}
