/*
 * Holds a participant's personal data as a serializable bean: name parts, birth date, gender,
 * address, contact entries, identifiers and insurance data. The exact birth date is a Joda
 * LocalDate, while the estimated one is free text. Both, one or neither of them may be set, and
 * nothing here reconciles them. Every field starts null, and each setter stores the given
 * reference, so collections and nested objects stay shared with the caller. The emergency Profile
 * subclass inherits all of this state.
 */
package com.jalmenex.life.mdm.core.personal;

import com.jalmenex.life.mdm.core.Address;
import com.jalmenex.life.mdm.core.CodedEntry;
import com.jalmenex.life.mdm.core.Identifier;
import com.jalmenex.life.mdm.core.Telecom;
import org.joda.time.LocalDate;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * The personal data of a participant.
 */
public class Profile implements Serializable {

  /**
   * Changing this id breaks deserialization of profiles stored under the old value, including the
   * state inherited by subclasses.
   */
  private static final long serialVersionUID = 1654010996L;

  public static final String TYPE_NAME = "/core/personal/Profile";

  /**
   * The salutation.
   */
  private String salutation;

  /**
   * The title.
   */
  private String title;

  /**
   * The given name.
   */
  private String givenName;

  /**
   * The middle name.
   */
  private String middleName;

  /**
   * The family name.
   */
  private String familyName;

  /**
   * The date of birth.
   */
  private LocalDate dateOfBirth;

  /**
   * The estimated date of birth, if the exact date is not known.
   */
  private String estimatedDateOfBirth;

  /**
   * The gender.
   */
  private CodedEntry gender;

  /**
   * The address.
   */
  private Address address;

  /**
   * The phone numbers and e-mail addresses.
   */
  private Collection<Telecom> telecoms;

  /**
   * The identifiers, e.g. the insurance number.
   */
  private List<Identifier> identifier;

  /**
   * The insurance data.
   */
  private InsuranceData insuranceData;

  public String getSalutation() {
    return salutation;
  }

  /**
   * The name parts are kept as separate strings, and no method here joins them into a full name.
   */
  public void setSalutation(String salutation) {
    this.salutation = salutation;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getGivenName() {
    return givenName;
  }

  public void setGivenName(String givenName) {
    this.givenName = givenName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public String getFamilyName() {
    return familyName;
  }

  public void setFamilyName(String familyName) {
    this.familyName = familyName;
  }

  /**
   * A LocalDate holds no time or zone, so the birth date does not shift when read in another time
   * zone.
   */
  public LocalDate getDateOfBirth() {
    return dateOfBirth;
  }

  public void setDateOfBirth(LocalDate dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  public String getEstimatedDateOfBirth() {
    return estimatedDateOfBirth;
  }

  /**
   * The string is stored in whatever form the caller supplies, and nothing parses it or checks it
   * against the exact date.
   */
  public void setEstimatedDateOfBirth(String estimatedDateOfBirth) {
    this.estimatedDateOfBirth = estimatedDateOfBirth;
  }

  public CodedEntry getGender() {
    return gender;
  }

  /**
   * Gender is a CodedEntry, so its value comes from a code, not free text.
   */
  public void setGender(CodedEntry gender) {
    this.gender = gender;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public Collection<Telecom> getTelecoms() {
    return telecoms;
  }

  /**
   * Typed as a Collection, so the field itself promises no order. The identifiers below use a
   * List, which keeps the order in which they were added.
   */
  public void setTelecoms(Collection<Telecom> telecoms) {
    this.telecoms = telecoms;
  }

  public List<Identifier> getIdentifier() {
    return identifier;
  }

  public void setIdentifier(List<Identifier> identifier) {
    this.identifier = identifier;
  }

  public InsuranceData getInsuranceData() {
    return insuranceData;
  }

  /**
   * InsuranceData is not imported, so it is resolved from this package.
   */
  public void setInsuranceData(InsuranceData insuranceData) {
    this.insuranceData = insuranceData;
  }
}
