package com.jalmenex.life.security.api;

import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.annotations.Marker;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.serviceinformation.dto.WorkflowPropertiesKeys;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This service provides the management of onboarding workflows.
 * The onboarding workfloes are called via a websocket connection.
 */
@Remote
@Keywords(values = "account_workflow")
public interface WorkflowWebsocketService {

	/**
	 * Initializes a remote account portal workflow.
	 *
	 * @return properties of initialized workflow instance.
	 */
	@Marker
	@Nonnull
	Map<String, String> initRemoteAccountPortalWorkflow(@Nonnull Map<String, String> newData);

	/**
	 * Creates the internal login workflow.
	 *
	 * @return workflow instance token
	 */
	@AccessRestriction(rest = false)
	@Nonnull
	String initInternalLoginWorkflow();

	/**
	 * With this method a websocket based workflow can be picked up again after a pause.
	 *
	 * @param token user invitation token
	 * @param stepId previous step identifier
	 * @param cgmId managed pro user identifier
	 *
	 * @return response workflow properties map
	 */
	@Marker
	@Nonnull
	Map<String, String> resumeWorkflowAfterBreak(@Nonnull String token, @Nonnull String stepId, @Nonnull String cgmId);

	/**
	 * Aborts given onboarding process.
	 *
	 * @param token Id of the onboarding token.
	 * @param reason Text reason for abort.
	 */
	@AccessRestriction(rest = false)
	void abortAccountPortalWorkflow(@Nonnull String token, @Nullable String reason);

	/**
	 * resets all user properties
	 *
	 * @param instanceId
	 * @return all user properties before reset
	 */
	@AccessRestriction(rest = false)
	Map<String, String> resetWorkflowProperties(@Nonnull String instanceId);

	/**
	 * should be used to read all properties from a specific user
	 *
	 * @param oId
	 */
	@Nonnull
	Map<String, String> getWorkflowProperties(@Nonnull String oId);

	/**
	 * Updates the workflow properties for given workflow instance.
	 *
	 * @param instanceId Id of the workflow instance.
	 * @param workflowProperties new properties for this workflow instance.
	 */
	void updateWorkflowProperties(@Nonnull String instanceId, @Nonnull Map<String, String> workflowProperties);

	/**
	 * should be used to delete something from a specific workflow user
	 *
	 * @param instanceId
	 * @param keys
	 */
	void removeWorkflowProperties(@Nonnull String instanceId, @Nonnull Set<WorkflowPropertiesKeys> keys);

	/**
	 * this method is used to send a String message to the client
	 *
	 * @param token Id of the onboarding token.
	 * @param message payload.
	 */
	void sendMessage(@Nonnull String token, @Nonnull String message);

	/**
	 * @param instanceId
	 */
	@AccessRestriction(rest = false)
	void removeSession(@Nonnull String instanceId);
}
