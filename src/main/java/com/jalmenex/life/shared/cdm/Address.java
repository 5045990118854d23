/*
 * Serializable postal address made of free-text parts plus a Country from the catalogs; every part
 * is an optional string that stays null until set, and nothing here validates or normalises it.
 */
package com.jalmenex.life.shared.cdm;

import com.jalmenex.life.catalogs.dto.Country;

import java.io.Serializable;

public class Address implements Serializable
{
  private static final long serialVersionUID = 1429331753L;

  private String street;

  /**
   * A string, not a number, so values such as "12a" or "4-6" fit.
   */
  private String houseNumber;

  private String addendum;

  /**
   * Also a string, so leading zeros survive: "01067" keeps all five characters where an int would
   * become 1067.
   */
  private String postalCode;

  private String city;

  private String urbanDistrict;

  private String municipality;

  /**
   * A catalog entry, not a code string; callers build it and then set its code, for example "DE".
   */
  private Country country;

  public String getStreet()
  {
    return street;
  }

  public void setStreet( String street )
  {
    this.street = street;
  }

  public String getHouseNumber()
  {
    return houseNumber;
  }

  public void setHouseNumber( String houseNumber )
  {
    this.houseNumber = houseNumber;
  }

  public String getAddendum()
  {
    return addendum;
  }

  public void setAddendum( String addendum )
  {
    this.addendum = addendum;
  }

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

  public String getUrbanDistrict()
  {
    return urbanDistrict;
  }

  public void setUrbanDistrict( String urbanDistrict )
  {
    this.urbanDistrict = urbanDistrict;
  }

  public String getMunicipality()
  {
    return municipality;
  }

  public void setMunicipality( String municipality )
  {
    this.municipality = municipality;
  }

  public Country getCountry()
  {
    return country;
  }

  public void setCountry( Country country )
  {
    this.country = country;
  }

}
