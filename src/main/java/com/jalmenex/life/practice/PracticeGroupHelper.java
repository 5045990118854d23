package com.jalmenex.life.practice;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.security.exceptions.AuthenticationException;

public class PracticeGroupHelper {

    private PracticeGroupHelper() {
    }

    /**
     * Creates a new shell and logs it in as the practice group parent of the current participant.
     *
     * @param sdkClient the current sdk client
     * @return the shell logged in as practice group parent
     */
    public static LifeSdkClient loginAsPracticeGroupParent(final LifeSdkClient sdkClient) {
        final String parentId = sdkClient.getParticipant().getParentId();
        if (parentId == null) {
            throw new IllegalStateException("This participant is not part of a practice group.");
        }

        if (parentId.equals(sdkClient.getParticipant().getId())) {
            throw new IllegalStateException("This shell is already logged in as practice group parent.");
        }

        final byte[] parentSecret = sdkClient.getCachedParticipantSecretService().findParticipantSecret("SoftwareKey", parentId);
        if (parentSecret == null) {
            // this should never ever happen if parentId is set
            throw new NotAuthorizedException("This participant is not part of a practice group.");
        }

        final LifeSdkClient adoptedShell = sdkClient.createCopyWithClient();
        try {
            adoptedShell.getCachedLoginService().institutionLogin(parentId, parentSecret, "SoftwareKey");
        } catch (final AuthenticationException e) {
            throw new NotAuthorizedException(e.getMessage());
        }

        return adoptedShell;
    }

    /**
     * check if current user is practice group child
     *
     * @param sdkClient the current sdk client
     * @return true if current user is a practice group child
     */
    public static boolean isPracticeGroupChild(final LifeSdkClient sdkClient) {
        final boolean parentIdIsGiven = sdkClient.getParticipant().getParentId() != null;
        final boolean isChild = sdkClient.getParticipant().getClaimTypes().contains("practiceGroupChild");
        return parentIdIsGiven && isChild;
    }

    /**
     * check if current user is practice group parent
     *
     * @param sdkClient the current sdk client
     * @return true if current user is a practice group parent
     */
    public static boolean isPracticeGroupParent(final LifeSdkClient sdkClient) {
        final boolean parentIdIsGiven = sdkClient.getParticipant().getParentId() != null;
        final boolean isParent = sdkClient.getParticipant().getClaimTypes().contains("practiceGroupParent");
        return parentIdIsGiven && isParent;
    }

    /**
     * check if user is member of a practice group
     *
     * @param sdkClient the current sdk client
     * @return true if user is member of a practice group
     */
    public static boolean isPracticeGroupMember(final LifeSdkClient sdkClient) {
        return isPracticeGroupParent(sdkClient) || isPracticeGroupChild(sdkClient);
    }

    /**
     * Check if children in the practice group should have a shared calendar.
     *
     * @param sdkClient the current sdk client
     * @return true if the user is child and shared calendar is set in practice group config
     */
    public static boolean isChildWithSharedCalendar(final LifeSdkClient sdkClient) {
        // Only a practice group child can have a shared calendar
        return isPracticeGroupChild(sdkClient) && hasSharedCalendarConfig(sdkClient);
    }

    private static boolean hasSharedCalendarConfig(LifeSdkClient sdkClient) {
        final String parent = sdkClient.getParticipant().getParentId();
        return Boolean.parseBoolean(sdkClient.getServiceLocator().getService("Participant", InstitutionAdminService.class)
                .getInstitutionConfig(parent).getProperties().get(InstitutionConfigOption.sharedCalendarConfig.name()));
    }

}
