/*
 * Serializable holder for a provider record. It has two string identifiers, a Person with personal
 * data, and lists of lanrs and Specialisation entries, and each accessor reads or writes its field
 * directly without checks.
 */
package com.jalmenex.life.shared.cdm;

import com.jalmenex.life.catalogs.dto.Specialisation;

import java.io.Serializable;
import java.util.List;

public class Hcp implements Serializable
{
  private static final long serialVersionUID = 2119214448489015801L;

  private String cgmId;

  private String cgmNumber;

  private Person personalData;

  private List< String > lanrs;

  private List< Specialisation > specialities;

  public List< String > getLanrs()
  {
    return lanrs;
  }

  /**
   * Keeps the caller's list itself, so later changes to that list show through getLanrs.
   * setSpecialities behaves the same way.
   */
  public void setLanrs( List< String > lanrs )
  {
    this.lanrs = lanrs;
  }

  public List< Specialisation > getSpecialities()
  {
    return specialities;
  }

  public void setSpecialities( List< Specialisation > specialities )
  {
    this.specialities = specialities;
  }

  public String getCgmId()
  {
    return cgmId;
  }

  public void setCgmId( String cgmId )
  {
    this.cgmId = cgmId;
  }

  public String getCgmNumber()
  {
    return cgmNumber;
  }

  public void setCgmNumber( String cgmNumber )
  {
    this.cgmNumber = cgmNumber;
  }

  public Person getPersonalData()
  {
    return personalData;
  }

  public void setPersonalData( Person personalData )
  {
    this.personalData = personalData;
  }
}
