/*
 * Serializable search area given by a postal code, a city or both; either string may stay null
 * when only the other one is searched for.
 */
package com.jalmenex.life.shared.cdm;

import java.io.Serializable;

public class SearchLocation implements Serializable
{
  private static final long serialVersionUID = 1877557328L;

  private String postalCode;

  private String city;

  public String getPostalCode()
  {
    return postalCode;
  }

  public void setPostalCode( String postalCode )
  {
    this.postalCode = postalCode;
  }

  public String getCity()
  {
    return city;
  }

  public void setCity( String city )
  {
    this.city = city;
  }
}
