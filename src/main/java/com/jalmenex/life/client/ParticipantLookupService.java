package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.shared.cdm.GenericOrganization;
import com.jalmenex.life.shared.cdm.Hcp;
import com.jalmenex.life.shared.cdm.Patient;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Service to obtain data about any participant ({@code Patient}, {@code HCP} or {@code Organization}).
 */
public interface ParticipantLookupService extends NamedService {

  /**
   * The well-known name of the {@code Participant Lookup Service}.
   */
  String SERVICE_NAME = "LegacyParticipantLookupService";

  /**
   * Finds a {@link Patient} by cgm id.
   *
   * @param cgmId of the needed {@link Patient}
   * @return a complete {@link Patient}
   */
  @Nonnull
  Patient getPatient(@Nonnull final String cgmId);

  /**
   * Finds a {@link Hcp} by cgm id.
   *
   * @param cgmId of the needed {@link Hcp}
   * @return a complete {@link Hcp}
   */
  @Nonnull
  Hcp getHcp(@Nonnull final String cgmId);

  /**
   * Finds a {@link GenericOrganization} by cgm id.
   *
   * @param cgmId of the needed {@link GenericOrganization}
   * @return a complete {@link GenericOrganization}
   */
  @Nonnull
  GenericOrganization getInstitution(@Nonnull final String cgmId);

  /**
   * Finds a {@link GenericOrganization} by cgm id.
   *
   * @param cgmId of the needed {@link GenericOrganization}
   * @return the {@link GenericOrganization} or {@code null}
   */
  @Nullable
  GenericOrganization findInstitution(@Nonnull final String cgmId);

}
