/*
 * Holds a serializable snapshot of a practice's id, physician id, cgmUid, extended name,
 * discriminator and address. It is filled either field by field through the setters or in one step
 * from an AppointmentPractice.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.shared.cdm.Address;

import java.io.Serializable;

public class AppointmentMapsPractice implements Serializable {

  private static final long serialVersionUID = 4270630188416977563L;

  private String id;
  private String physicianId;
  private String cgmUid;
  private String extendedName;
  private String discriminator;
  private Address address;

  public AppointmentMapsPractice() {
  }

  /**
   * Copies the six values from the given practice through its getters; a null practice throws
   * NullPointerException at the first getter call. Later setter calls on the practice do not
   * change this object's fields, though address is whatever object practice.getAddress() returned.
   */
  public AppointmentMapsPractice(AppointmentPractice practice) {
    this.id = practice.getId();
    this.physicianId = practice.getPhysicianId();
    this.cgmUid = practice.getCgmUid();
    this.extendedName = practice.getExtendedName();
    this.discriminator = practice.getDiscriminator();
    this.address = practice.getAddress();
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPhysicianId() {
    return physicianId;
  }

  public void setPhysicianId(String physicianId) {
    this.physicianId = physicianId;
  }

  public String getCgmUid() {
    return cgmUid;
  }

  public void setCgmUid(String cgmUid) {
    this.cgmUid = cgmUid;
  }

  public String getExtendedName() {
    return extendedName;
  }

  public void setExtendedName(String extendedName) {
    this.extendedName = extendedName;
  }

  public String getDiscriminator() {
    return discriminator;
  }

  public void setDiscriminator(String discriminator) {
    this.discriminator = discriminator;
  }

  public Address getAddress() {
    return address;
  }

  public void setAddress(Address address) {
    this.address = address;
  }
}
