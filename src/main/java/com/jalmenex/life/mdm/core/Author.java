package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.util.List;

/**
 * The author (person or organisation) responsible for an entry.
 */
public class Author implements Serializable {

  private static final long serialVersionUID = 2476377514L;

  public static final String TYPE_NAME = "/core/Author";

  /**
   * The identifiers of the author, e.g. LANR.
   */
  private List<Identifier> identifier;

  /**
   * The name of the author.
   */
  private String name;

  /**
   * The business phone number.
   */
  private String phoneBusiness;

  /**
   * The e-mail address.
   */
  private String email;

  /**
   * The address of the author.
   */
  private Address address;

  public List<Identifier> getIdentifier() {
    return identifier;
  }

  public void setIdentifier(List<Identifier> identifier) {
    this.identifier = identifier;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPhoneBusiness() {
    return phoneBusiness;
  }

  public void setPhoneBusiness(String phoneBusiness) {
    this.phoneBusiness = phoneBusiness;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }
}
