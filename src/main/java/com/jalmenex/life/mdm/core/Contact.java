package com.jalmenex.life.mdm.core;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * A contact of the participant, e.g. a practice or a pharmacy.
 */
public class Contact implements Serializable {

  private static final long serialVersionUID = 1208548920L;

  public static final String TYPE_NAME = "/core/Contact";

  /**
   * The date of the entry.
   */
  private DateTime date;

  /**
   * The cgm id of the referenced participant.
   */
  private String refParticipant;

  /**
   * The id of the referenced organization.
   */
  private String referenceId;

  /**
   * The type of the referenced organization.
   */
  private ReferenceType referenceType;

  /**
   * The name of the contact.
   */
  private String name;

  /**
   * The address of the contact.
   */
  private Address address;

  /**
   * The business phone number.
   */
  private String phoneBusiness;

  /**
   * The mobile phone number.
   */
  private String phoneMobile;

  /**
   * The private phone number.
   */
  private String phonePrivate;

  /**
   * The fax number.
   */
  private String fax;

  /**
   * The e-mail address.
   */
  private String email;

  public DateTime getDate() {
    return date;
  }

  public void setDate(DateTime date) {
    this.date = date;
  }

  public String getRefParticipant() {
    return refParticipant;
  }

  public void setRefParticipant(String refParticipant) {
    this.refParticipant = refParticipant;
  }

  public String getReferenceId() {
    return referenceId;
  }

  public void setReferenceId(String referenceId) {
    this.referenceId = referenceId;
  }

  public ReferenceType getReferenceType() {
    return referenceType;
  }

  public void setReferenceType(ReferenceType referenceType) {
    this.referenceType = referenceType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }

  public String getPhoneBusiness() {
    return phoneBusiness;
  }

  public void setPhoneBusiness(String phoneBusiness) {
    this.phoneBusiness = phoneBusiness;
  }

  public String getPhoneMobile() {
    return phoneMobile;
  }

  public void setPhoneMobile(String phoneMobile) {
    this.phoneMobile = phoneMobile;
  }

  public String getPhonePrivate() {
    return phonePrivate;
  }

  public void setPhonePrivate(String phonePrivate) {
    this.phonePrivate = phonePrivate;
  }

  public String getFax() {
    return fax;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * The type of the organization a contact references.
   */
  public enum ReferenceType {
    PRACTICE,
    PHARMACY
  }
}
