/*
 * Asks the teleconsultation service for a user's connection status to a physician exId, going
 * through the practice client when this client is a child that shares the practice calendar.
 */
package com.jalmenex.clickdoc.client;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.practice.PracticeGroupHelper;
import com.jalmenex.life.appointment.dto.ElViUserInformationState;

import javax.annotation.Nonnull;

public class LegacyElViService implements ElViService {
    private final LifeSdkClient client;

    public LegacyElViService(LifeSdkClient client) {
        this.client = client;
    }

    @Nonnull
    @Override
    public ElViUserInformationState determineUserConnectionStatusByPhysicianExId(@Nonnull String physicianExId) {
        // A null or empty exId is rejected before any service lookup.
        Preconditions.requireNonEmpty(physicianExId, "Physician exId cannot be null or empty.");

        // Children with a shared calendar ask through the practice client.
        if (PracticeGroupHelper.isChildWithSharedCalendar(client)) {
            // Both branches call the same remote method; only the client whose service locator
            // resolves the service differs.
            return client.getPracticeClient().getServiceLocator()
                        .getService("Teleconsultation", com.jalmenex.life.teleconsultation.api.ElViService.class)
                        .checkUserConnectionStatusForPhysicianExId(physicianExId);
        }

        return client.getServiceLocator().getService("Teleconsultation", com.jalmenex.life.teleconsultation.api.ElViService.class)
                .checkUserConnectionStatusForPhysicianExId(physicianExId);
    }

    @Override
    public String getServiceName() {
        return "ElViService";
    }

}
