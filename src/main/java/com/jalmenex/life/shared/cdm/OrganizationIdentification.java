/*
 * Serializable identification entry holding only a type string, which is null until set.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class OrganizationIdentification implements Serializable
{
  private static final long serialVersionUID = 2402264551L;

  private String type;

  public String getType()
  {
    return type;
  }

  public void setType( String type )
  {
    this.type = type;
  }

}
