/*
 * Serializable personal data: name parts from salutation to family name, a date of birth, a Gender
 * from the catalogs, an Address, Telecom entries and OptionalInformation. All fields are optional
 * and unchecked, so a Person may hold nothing but a family name and a birth date.
 */
package com.jalmenex.life.shared.cdm;

import com.jalmenex.life.catalogs.dto.Gender;
import org.joda.time.LocalDate;

import java.io.Serializable;
import java.util.Collection;

public class Person implements Serializable
{
  private static final long serialVersionUID = 2363640683L;

  private String salutation;

  /**
   * Separate from salutation; both are free strings.
   */
  private String title;

  private String givenName;

  private String middleName;

  private String familyName;

  /**
   * A Joda LocalDate, a calendar date with no time of day or zone, so 1980-05-17 stays that day
   * wherever the data is read.
   */
  private LocalDate dateOfBirth;

  private Gender gender;

  private Address address;

  /**
   * Held by reference; the getter returns the caller's own collection, so adding to it after
   * setTelecoms changes this person's entries.
   */
  private Collection<Telecom> telecoms;

  private OptionalInformation optionalInformation;

  public String getSalutation()
  {
    return salutation;
  }

  public void setSalutation( String salutation )
  {
    this.salutation = salutation;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle( String title )
  {
    this.title = title;
  }

  public String getGivenName()
  {
    return givenName;
  }

  public void setGivenName( String givenName )
  {
    this.givenName = givenName;
  }

  public String getMiddleName()
  {
    return middleName;
  }

  public void setMiddleName( String middleName )
  {
    this.middleName = middleName;
  }

  public String getFamilyName()
  {
    return familyName;
  }

  public void setFamilyName( String familyName )
  {
    this.familyName = familyName;
  }

  public LocalDate getDateOfBirth()
  {
    return dateOfBirth;
  }

  public void setDateOfBirth( LocalDate dateOfBirth )
  {
    this.dateOfBirth = dateOfBirth;
  }

  public Gender getGender()
  {
    return gender;
  }

  public void setGender( Gender gender )
  {
    this.gender = gender;
  }

  public Address getAddress()
  {
    return address;
  }

  public void setAddress( Address address )
  {
    this.address = address;
  }

  public Collection<Telecom> getTelecoms()
  {
    return telecoms;
  }

  public void setTelecoms( Collection<Telecom> telecoms )
  {
    this.telecoms = telecoms;
  }

  public OptionalInformation getOptionalInformation()
  {
    return optionalInformation;
  }

  public void setOptionalInformation( OptionalInformation optionalInformation )
  {
    this.optionalInformation = optionalInformation;
  }

}
