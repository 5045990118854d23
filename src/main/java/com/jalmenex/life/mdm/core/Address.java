/*
 * Plain serializable postal address made of six string parts, used as a nested value inside Author
 * and Contact. The setters store values unchanged, so no formatting or validation is applied here,
 * not even to the country code.
 */
package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * A postal address.
 */
public class Address implements Serializable {

  private static final long serialVersionUID = 3868633698L;

  /**
   * Follows the same slash-separated path pattern as the other core types, so /core/Address begins
   * with the package segment core.
   */
  public static final String TYPE_NAME = "/core/Address";

  /**
   * The street.
   */
  private String street;

  /**
   * The house number.
   */
  private String houseNumber;

  /**
   * The postal code.
   */
  private String zip;

  /**
   * The city.
   */
  private String city;

  /**
   * The state.
   */
  private String state;

  /**
   * The country code.
   */
  private String country;

  public String getStreet() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public String getHouseNumber() {
    return houseNumber;
  }

  public void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  /**
   * Returned exactly as it was set; because the zip is held as text, a value such as 01067 keeps
   * its leading zero.
   */
  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }
}
