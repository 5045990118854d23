package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.shared.cdm.GenericOrganization;

import javax.annotation.Nonnull;

/**
 * Service to update organizations.
 */
public interface OrganizationService extends NamedService {

  /**
   * The well-known name of the {@code Organization Service}.
   */
  String SERVICE_NAME = "OrganizationService";

  /**
   * Updates an {@link GenericOrganization}.
   *
   * @param organization the organization with the updated data
   * @return the updated organization
   */
  @Nonnull
  GenericOrganization update(@Nonnull final GenericOrganization organization);

}
