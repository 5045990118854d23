/*
 * Records an appointment wish taken for a patient: the institution, practice and physician it
 * targets, its state, and when it was created and last changed. It also holds contact and patient
 * details, an optional third person, the reason and code, and preferred time slots per weekday. It
 * is marked deprecated and holds plain properties only, read and written through getters and
 * setters with no checks.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.Weekday;
import com.jalmenex.life.shared.cdm.Patient;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that id, and data serialized before the change no longer reads back.
 */
@Deprecated
public class AppointmentWishCallcenter implements Serializable {

  private String institutionId;
  private String practiceId;
  private String physicianId;
  private AppointmentWishState state;
  private DateTime createdOn;
  private DateTime modifiedOn;
  /**
   * patient and thirdPerson are two separate Patient references, each null until set.
   */
  private Patient patient;

  private String phoneNumber;
  /**
   * Boxed Boolean, so null is a third state beside true and false; modifyAppointmentWishCompliance
   * is the same.
   */
  private Boolean newPatient;
  private Patient thirdPerson;
  private String appointmentWishReason;
  private String icdCode;
  private Boolean modifyAppointmentWishCompliance;
  /**
   * Maps each weekday to a set of daytimes, so a weekday appears at most once and a daytime at
   * most once within it. The map starts null, and setPreferredTimeslots keeps the caller's map.
   */
  private Map<Weekday, Set<Daytime>> preferredTimeslots;
  private String appointmentType;

  public String getInstitutionId() {
    return institutionId;
  }

  public void setInstitutionId(String institutionId) {
    this.institutionId = institutionId;
  }

  public String getPracticeId() {
    return practiceId;
  }

  public void setPracticeId(String practiceId) {
    this.practiceId = practiceId;
  }

  public AppointmentWishState getState() {
    return state;
  }

  public DateTime getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(DateTime createdOn) {
    this.createdOn = createdOn;
  }

  public DateTime getModifiedOn() {
    return modifiedOn;
  }

  public void setModifiedOn(DateTime modifiedOn) {
    this.modifiedOn = modifiedOn;
  }

  public void setState(AppointmentWishState state) {
    this.state = state;
  }

  public Patient getPatient() {
    return patient;
  }

  public void setPatient(Patient patient) {
    this.patient = patient;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public Boolean getNewPatient() {
    return newPatient;
  }

  public void setNewPatient(Boolean newPatient) {
    this.newPatient = newPatient;
  }

  public Patient getThirdPerson() {
    return thirdPerson;
  }

  public void setThirdPerson(Patient thirdPerson) {
    this.thirdPerson = thirdPerson;
  }

  public String getAppointmentWishReason() {
    return appointmentWishReason;
  }

  public void setAppointmentWishReason(String appointmentWishReason) {
    this.appointmentWishReason = appointmentWishReason;
  }

  public String getIcdCode() {
    return icdCode;
  }

  public void setIcdCode(String icdCode) {
    this.icdCode = icdCode;
  }

  public Boolean getModifyAppointmentWishCompliance() {
    return modifyAppointmentWishCompliance;
  }

  public void setModifyAppointmentWishCompliance(Boolean modifyAppointmentWishCompliance) {
    this.modifyAppointmentWishCompliance = modifyAppointmentWishCompliance;
  }

  public Map<Weekday, Set<Daytime>> getPreferredTimeslots() {
    return preferredTimeslots;
  }

  public void setPreferredTimeslots(Map<Weekday, Set<Daytime>> preferredTimeslots) {
    this.preferredTimeslots = preferredTimeslots;
  }

  public String getAppointmentType() {
    return appointmentType;
  }

  public void setAppointmentType(String appointmentType) {
    this.appointmentType = appointmentType;
  }

  public String getPhysicianId() {
    return physicianId;
  }

  public void setPhysicianId(String physicianId) {
    this.physicianId = physicianId;
  }
}
