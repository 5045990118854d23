/*
 * Reads and updates institution configuration through the Participant service. For a practice
 * group child, getInstitutionConfig and updateInstitutionConfig ignore the given id and act on the
 * practice's institution id from the practice client's session.
 * getInstitutionConfigWithSharedCalendar redirects only children that share the practice calendar,
 * so other children read the config of the id they pass.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.practice.PracticeGroupHelper;

import javax.annotation.Nonnull;

public class LegacyInstitutionAdminService implements InstitutionAdminService {

    private final LifeSdkClient client;

    public LegacyInstitutionAdminService(LifeSdkClient client) {
        this.client = client;
    }

    @Override
    public String getServiceName() {
        return InstitutionAdminService.SERVICE_NAME;
    }

    @Override
    @Nonnull
    public InstitutionConfig getInstitutionConfig(@Nonnull String institutionId) {

        // Only null is rejected; an empty id is passed on to the service.
        Preconditions.requireNotNull(institutionId, "The 'institutionId' parameter has to be specified.");

        if(PracticeGroupHelper.isPracticeGroupChild(client)) {
            final LifeSdkClient practiceClient = client.getPracticeClient();
            // The argument is not used here; the practice session's institution id is queried
            // instead.
            return practiceClient.getServiceLocator()
                    .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                    .getInstitutionConfig(practiceClient.getSession().getInstitutionId());
        }
        else {
            return client.getServiceLocator()
                    .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                    .getInstitutionConfig(institutionId);
        }
    }

    @Override
    @Nonnull
    public InstitutionConfig getInstitutionConfigWithSharedCalendar(@Nonnull String institutionId) {

        Preconditions.requireNotNull(institutionId, "The 'institutionId' parameter has to be specified.");

        // This is a narrower test than isPracticeGroupChild: a child without a shared calendar
        // falls through and reads the config of the given id.
        if (PracticeGroupHelper.isChildWithSharedCalendar(client)) {
            // Query the institution config of the practice.
            final LifeSdkClient practiceClient = client.getPracticeClient();
            return practiceClient.getServiceLocator()
                .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                .getInstitutionConfig(practiceClient.getSession().getInstitutionId());
        } else {
            return client.getServiceLocator()
                .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                .getInstitutionConfig(institutionId);
        }
    }

    @Override
    @Nonnull
    public InstitutionConfig updateInstitutionConfig(@Nonnull String institutionId,
                                                     @Nonnull InstitutionConfig institutionConfig) {

        Preconditions.requireNotNull(institutionId, "The 'institutionId' parameter has to be specified.");
        // Both arguments are checked before the branch, so a child's call fails on null the same
        // way.
        Preconditions.requireNotNull(institutionConfig, "The 'institutionConfig' parameter has to be specified.");

        if(PracticeGroupHelper.isPracticeGroupChild(client)) {
            final LifeSdkClient practiceClient = client.getPracticeClient();
            // A child's update writes the practice's config, e.g. a child passing its own id C
            // changes the config of practice P.
            return practiceClient.getServiceLocator()
                    .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                    .updateInstitutionConfig(practiceClient.getSession().getInstitutionId(), institutionConfig);
        }
        else {
            return client.getServiceLocator()
                    .getService("Participant", com.jalmenex.life.participant.api.InstitutionAdminService.class)
                    .updateInstitutionConfig(institutionId, institutionConfig);
        }
    }
}
