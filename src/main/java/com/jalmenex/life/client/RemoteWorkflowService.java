/*
 * Declares a named service contract for starting and resuming workflows, and each of its methods
 * returns a non-null String. Most methods take a nullable session id and an optional
 * ResultCallback and declare the checked AuthenticationException. A few add extra identifiers:
 * manage-rights takes a target and organization id, and add-sub-contract takes a mandatory
 * contract id. The account-portal and resume methods take a value map or a business key instead of
 * a session id, and they declare no checked exception.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface RemoteWorkflowService extends NamedService {
   /**
    * The constant is implicitly public static final and shared by all implementations and callers
    * of this contract.
    */
   String SERVICE_NAME = "LegacyRemoteWorkflowService";
   
   @Nonnull
   String initiateDashboardWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                   AuthenticationException;
   
   @Nonnull
   String initiateSecurityOverviewWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                          AuthenticationException;
   
   @Nonnull
   String initiateProfileWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                AuthenticationException;
   
   @Nonnull
   String initiateCreateSuperPinWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                        AuthenticationException;
   
   @Nonnull
   String initiateServicePinWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                    AuthenticationException;
   
   @Nonnull
   String initiateCreateSecurityQuestionWorkflow(@Nullable String sessionId,
                                                 @Nullable ResultCallback callback) throws AuthenticationException;
   
   @Nonnull
   String initiateChangePasswordWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                        AuthenticationException;
   
   @Nonnull
   String initiateConfigureSecondFactorWorkflow(@Nullable String sessionId,
                                                @Nullable ResultCallback callback) throws AuthenticationException;
   
   @Nonnull
   String initiateAuditTrailWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                    AuthenticationException;
   
   /**
    * targetId and organizationId are both nullable, so callers may start this workflow without
    * naming either one.
    */
   @Nonnull
   String initiateManageRightsWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback,
                                       @Nullable String targetId, @Nullable String organizationId) throws
                                                                                                   AuthenticationException;
   
   @Nonnull
   String initiateDataExportWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                    AuthenticationException;
   
   @Nonnull
   String initiateChangeLifeKeyWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                       AuthenticationException;
   
   @Nonnull
   String initiateRequestTerminationWorkflow(@Nullable String sessionId,
                                             @Nullable ResultCallback callback) throws AuthenticationException;
   
   @Nonnull
   String initiateViewServicesAndContractsWorkflow(@Nullable String sessionId,
                                                   @Nullable ResultCallback callback) throws AuthenticationException;
   
   @Nonnull
   String initiateConnectionsWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                     AuthenticationException;
   
   @Nonnull
   String initiateAddSubContractWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback,
                                         @Nonnull String contractId) throws AuthenticationException;
   
   @Nonnull
   String initiateLoginManagedAccountWorkflow(@Nullable String sessionId,
                                              @Nullable ResultCallback callback) throws AuthenticationException;
   
   /**
    * The caller supplies values as a string map in place of a session id. No checked exception is
    * declared, so authentication failures cannot arrive as AuthenticationException.
    */
   @Nonnull
   String requestAccountPortalWorkflow(@Nonnull Map< String, String > callValues,
                                       @Nullable ResultCallback callback);
   
   /**
    * The workflow to continue is identified by a mandatory business key instead of a session id.
    * Like the portal request above, this method declares no checked exception.
    */
   @Nonnull
   String resumeWorkflowAfterBreak(@Nonnull String businessKey, @Nullable ResultCallback callback);
   
   /**
    * This follows the same session-id and callback pattern as the other initiate methods.
    */
   @Nonnull
   String initiateClientTokenWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                     AuthenticationException;
   
   /**
    * This is the last initiate method. It also returns a non-null String and declares
    * AuthenticationException.
    */
   @Nonnull
   String initiateManageAddressWorkflow(@Nullable String sessionId, @Nullable ResultCallback callback) throws
                                                                                                       AuthenticationException;
   
   
}
