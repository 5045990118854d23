package com.jalmenex.life.security.api;

import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.security.dto.StepStatus;
import com.jalmenex.life.security.dto.WorkflowInstance;
import com.jalmenex.life.security.dto.WorkflowStepInstance;
import com.jalmenex.life.serviceinformation.dto.StepType;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service to manage steps in onboarding process.
 */
@Keywords(values = "account_workflow")
@Remote
public interface WorkflowInstanceService {

    /**
     * Creates and saves a workflow instance.
     *
     * @param workflowInstanceId cgm identifier of workflow to be loaded
     * @param participantId username
     * @param invitationId user needs an invitation, that is written into the invitation map
     * @param prettyUsername to set in participant if present
     * @param firstLoginHash to check later if password reset pending
     * @param mailToken
     */
    @Nonnull
    WorkflowInstance createInstance(@Nonnull String workflowInstanceId, @Nonnull String participantId,
												 @Nonnull String invitationId, @Nullable String prettyUsername,
											   @Nullable String firstLoginHash, @Nullable String mailToken);

	/**
	 * checks the login workflow of the given token for the given operation
	 *
	 * @param workflowToken
	 * @param workflowOperation
	 */
	boolean checkLoginWorkflow(@Nonnull String workflowToken, @Nonnull final String workflowOperation);

	/**
     * will load onboarding instance, to ensure that the newest data is used
     *
     * @param token
     */
    @Nonnull
    WorkflowInstance refreshInstance(@Nonnull String token);

    /**
     * Retrieves the workflow instance for the given token.
     *
     * @param token cgm identifier of workflow to be loaded
     */
    @Nonnull
    WorkflowInstance getInstance(@Nonnull String token);

    /**
     * changes the participant of the workflow instance
     * @param token
     * @param newParticipantId
     */
    @AccessRestriction(rest = false)
    void setParticipantIdOfInstance(@Nonnull String token, @Nonnull String newParticipantId);

    /**
     * get all needed data for responding an invitation
     *
     * @param token
     * @param cgmId pro user replying
     * @param registerGenericPrescriptionToken
     * @param status
     */
    @Nonnull
    Map<String, String> getInvitationProperties(@Nonnull String token, @Nullable String cgmId,
																 @Nullable Boolean registerGenericPrescriptionToken, @Nullable String status);

    /**
     * abort workflow and delete all data
     *
     * @param token
     * @param reason
     */
    void abortWorkflow(@Nonnull String token, @Nullable String reason);

    /**
     * pause workflow
     *
     * @param token
     * @param reason
     */
	void pauseWorkflow(@Nonnull String token, @Nonnull String reason);

	/**
	 * @param token
	 * @return current workflow instance instead of exception
	 */
	@Deprecated
	@Nonnull
	WorkflowInstance resetWorkflow(@Nonnull String token);

	/**
	 * @param workflowToken
	 * @return current workflow instance instead of exception after reset
	 */
	@Nonnull
	List<WorkflowStepInstance> resetWorkflowToStep(@Nonnull String workflowToken);
	/**
     * update the step reference in workflow token instance, with given status
     *
     * @param token
     * @param stepIdentifier
     * @param status
     */
	@Nonnull
	WorkflowInstance updateStep(@Nonnull String token, @Nonnull String stepIdentifier, @Nonnull StepStatus status);

    /**
     * update and finish the onboarding step
	 *
	 * @param workflowToken workflow token
	 * @param remoteDeviceId installed device
	 */
	void finishOnboardingStep(@Nonnull final String remoteDeviceId, @Nonnull final String workflowToken);

	/**
	 * updating Step and setting/overwriting key/value pairs to workflowtoken properties map
	 *
	 * @param token
	 * @param stepId
	 * @param keyValuePairs
	 * @param status
	 */
	@Nonnull
	WorkflowInstance updateStepWithValue(@Nonnull String token, @Nullable String stepId,
														   @Nonnull Map<String, String> keyValuePairs, @Nonnull StepStatus status);

    /**
	 * finishes step
	 *
	 * @param workflowToken
	 * @param stepType
	 */
	@AccessRestriction(rest = false)
	void finishStep(@Nonnull String workflowToken, @Nonnull StepType stepType);

    /**
	 * Starts step.
	 *
	 * @param workflowToken
	 * @param stepType
	 */
	@AccessRestriction(rest = false)
	void startStep(@Nonnull String workflowToken, @Nonnull StepType stepType);

    /**
     * Is token valid
     */
	@Nonnull
	@AccessRestriction(rest = false)
    boolean workflowInstanceExists(@Nullable String token);

    /**
     * gets the workflow token for the given mail token
     *
     * @param tempToken
     */
	@Nonnull
	@AccessRestriction(rest = false)
	String getWorkflowTokenByMailToken(String tempToken);

	/**
	 * delete all pat temp data of the workflow
	 * @param token
	 */
	void deletePatTempDataByToken(@Nonnull String token);
}
