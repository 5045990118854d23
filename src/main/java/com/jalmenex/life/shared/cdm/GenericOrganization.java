/*
 * Organization extended by a free-form type string and a collection of OrganizationIdentification
 * entries, each of which carries its own type; the inherited id, name, address and telecoms work
 * as in Organization.
 */
package com.jalmenex.life.shared.cdm;

import java.util.Collection;

public class GenericOrganization extends Organization
{
  private static final long serialVersionUID = 3336336772L;

  private String type;

  private Collection<OrganizationIdentification> organizationIdentifications;

  public String getType()
  {
    return type;
  }

  public void setType( String type )
  {
    this.type = type;
  }

  public Collection<OrganizationIdentification> getOrganizationIdentifications()
  {
    return organizationIdentifications;
  }

  public void setOrganizationIdentifications( Collection<OrganizationIdentification> organizationIdentifications )
  {
    this.organizationIdentifications = organizationIdentifications;
  }

}
