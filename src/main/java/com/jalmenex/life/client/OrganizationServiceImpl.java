/*
 * Checks an organization update and passes it to the account service's updateInstitution. The
 * checks require a cgm uid and forbid the update from carrying a type or a cgmNr identification,
 * which keeps those fields out of any update.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.identification.IdentificationLookup;
import com.jalmenex.life.shared.cdm.GenericOrganization;

import javax.annotation.Nonnull;

/**
 * Implementation of the {@link OrganizationService}.
 */
public class OrganizationServiceImpl implements OrganizationService {

  /**
   * The identification type that must not appear in an update's identification list.
   */
  public static final String ORG_IDENTIFICATION_CGM_NUMBER = "cgmNr";

  private final com.jalmenex.life.security.api.AccountService accountService;

  /**
   * Creates the service.
   *
   * @param accountService The underlying service to obtain data from the platform.
   */
  public OrganizationServiceImpl(final com.jalmenex.life.security.api.AccountService accountService) {
    this.accountService = accountService;
  }

  @Nonnull
  @Override
  public GenericOrganization update(@Nonnull final GenericOrganization organization) {
    Preconditions.requireNotNull(organization, "Submit an organization to update it.");
    Preconditions.requireNotNull(organization.getCgmUid(), "The organization must contain a cgm id.");
    // The type must be absent, so even a type equal to the current one is rejected.
    Preconditions.requireNull(organization.getType(), "The type of an existing organization can't be changed.");
    // The update fails if the identification list yields any entry for the cgmNr type.
    Preconditions.requireNull(IdentificationLookup.findByType(organization.getOrganizationIdentifications(), ORG_IDENTIFICATION_CGM_NUMBER),
        "The cgm number of an existing organization can't be changed.");

    return this.accountService.updateInstitution(organization);
  }

  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }
}
