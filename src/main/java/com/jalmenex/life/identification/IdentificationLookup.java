/*
 * Returns the first identification whose type equals the given type, in the collection's iteration
 * order, or null when the collection is null or nothing matches.
 */
package com.jalmenex.life.identification;

import com.jalmenex.life.shared.cdm.OrganizationIdentification;

import java.util.Collection;

public class IdentificationLookup {

  public static OrganizationIdentification findByType(
      Collection<OrganizationIdentification> ids, String type) {

    if(ids == null) {
      return null;
    }

    OrganizationIdentification identification = null;
    for(OrganizationIdentification id : ids) {
      if(id.getType().equals(type)) {
        identification = id;
        break;
      }
    }

    return identification;
  }
}
