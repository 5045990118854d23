/*
 * Remote EJB contract, annotated NonXA as a whole. The by-id getters for patient, Hcp and
 * organization are declared non-null, while lookup of an organization by qualifier, or of patients
 * matching an example Patient, may return null.
 */
package com.jalmenex.life.participant.api;

import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Looks up patients, health care professionals and organizations.
 * 
 *
 */
@NonXA
@Remote
public interface ParticipantLookupService {
    @Nonnull
    Patient getPatient(@Nonnull String id);

    @Nonnull
    Hcp getHcp(@Nonnull String id);

    @Nonnull
    GenericOrganization getOrganization(@Nonnull String id);

    @Nullable
    GenericOrganization findOrganization(@Nonnull String qualifier);

    @Nullable
    List<Patient> findPatient(@Nonnull Patient patient);
}
