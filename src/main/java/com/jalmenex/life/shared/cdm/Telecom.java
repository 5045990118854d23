/*
 * Serializable holder for one communication entry: a telecomData string, its CommunicationType and
 * a userCodes string. No accessor validates or normalises input, so any field may be null and
 * strings are kept exactly as given.
 */
package com.jalmenex.life.shared.cdm;

import com.jalmenex.life.catalogs.dto.CommunicationType;

import java.io.Serializable;

public class Telecom implements Serializable
{
  private static final long serialVersionUID = -8065880554093947528L;

  private String telecomData;

  private CommunicationType type;

  private String userCodes;

  public String getTelecomData()
  {
    return telecomData;
  }

  public void setTelecomData( final String telecomData )
  {
    this.telecomData = telecomData;
  }

  public CommunicationType getType()
  {
    return type;
  }

  public void setType( final CommunicationType type )
  {
    this.type = type;
  }

  public String getUserCodes()
  {
    return userCodes;
  }

  public void setUserCodes( final String userCodes )
  {
    this.userCodes = userCodes;
  }

}
