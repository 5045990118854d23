/*
 * Thin client wrapper that checks its argument and forwards patient lookups by id list to the
 * platform practice patient service.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;

public class PracticePatientServiceImpl implements PracticePatientService {

    private final com.jalmenex.life.security.api.PracticePatientService platformPracticePatientService;

    public PracticePatientServiceImpl(final com.jalmenex.life.security.api.PracticePatientService platformPracticePatientService) {
        this.platformPracticePatientService = platformPracticePatientService;
    }

    @Override
    @Nonnull
    public Collection<Patient> getPatientsByIdList(@Nonnull final List<String> vxPatientUIds) {
        // Only null is rejected here; an empty list goes to the platform call unchanged.
        Preconditions.requireNotNull(vxPatientUIds, "vxPatientUIds may not be null!");
        return platformPracticePatientService.getPatientsByIdList(vxPatientUIds);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
