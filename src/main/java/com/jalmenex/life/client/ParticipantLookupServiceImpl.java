/*
 * Forwards each participant lookup to the platform ParticipantLookupService after rejecting a null
 * cgmId. The institution methods map onto the platform's organization calls. The get variants are
 * declared non-null and the find variant nullable, as the contract's annotations set out.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Patient;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Implements the {@link ParticipantLookupService}.
 */
public class ParticipantLookupServiceImpl implements ParticipantLookupService {

  private final com.jalmenex.life.participant.api.ParticipantLookupService platformParticipantLookupService;

  /**
   * Package private constructor.
   *
   * @param platformParticipantLookupService the wrapped service that will be used to retrieve the data.
   */
  ParticipantLookupServiceImpl(final com.jalmenex.life.participant.api.ParticipantLookupService platformParticipantLookupService) {
    // Stored without a null check, so a null delegate fails on the first lookup.
    this.platformParticipantLookupService = platformParticipantLookupService;
  }


  @Nonnull
  @Override
  public Patient getPatient(@Nonnull String cgmId) {
    Preconditions.requireNotNull(cgmId, "Submit a cgmId to find a patient");
    return this.platformParticipantLookupService.getPatient(cgmId);
  }

  @Nonnull
  @Override
  public Hcp getHcp(@Nonnull String cgmId) {
    Preconditions.requireNotNull(cgmId, "Submit a cgmId to find a HCP");
    return this.platformParticipantLookupService.getHcp(cgmId);
  }

  @Nonnull
  @Override
  public GenericOrganization getInstitution(@Nonnull String cgmId) {
    Preconditions.requireNotNull(cgmId, "Submit a cgmId to find an institution");
    // Institutions are organizations on the platform side, so getInstitution calls
    // getOrganization.
    return this.platformParticipantLookupService.getOrganization(cgmId);
  }

  @Nullable
  @Override
  public GenericOrganization findInstitution(@Nonnull String cgmId) {
    Preconditions.requireNotNull(cgmId, "Submit a cgmId to find an institution");
    // May return null according to the annotation, unlike getInstitution.
    return this.platformParticipantLookupService.findOrganization(cgmId);
  }

  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }
}
