package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Encapsulates operations around health professionals seeking information about their own patients.
 *
 */
public interface PracticePatientService extends NamedService {

    String SERVICE_NAME = "LegacyPracticePatientService";

    @Nonnull
    Collection<Patient> getPatientsByIdList(@Nonnull final List<String> vxPatientIds);
}
