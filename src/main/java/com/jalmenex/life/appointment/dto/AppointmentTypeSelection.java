/*
 * Carries the chosen appointment type in the form AppointmentProposal holds it. That covers the
 * type's own id, ex id and texts, plus the ids, ex ids and display names of the physician,
 * calendar and location it belongs to, an institution id, string properties and a waiting list
 * selection. Every member is a plain getter or setter, so values are stored as given and nothing
 * relates one field to another.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.catalogs.dto.Specialisation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppointmentTypeSelection implements Serializable {

  private static final long serialVersionUID = -2917649121164348514L;

  private String id;
  private String exId;
  private String name;
  private String additionalInfo;
  private String confirmationNote;
  /**
   * Unlike on AppointmentType, both specialization sets start null here, so readers must check for
   * null before iterating.
   */
  private Set<String> specializations;
  private Set<Specialisation> specialisations;
  /**
   * Boxed Boolean, so null is possible alongside true and false; proposalsPerHour is likewise an
   * Integer that can be null.
   */
  private Boolean videoAppointment;
  /**
   * Only an institution id, with no ex id or name, unlike the physician, calendar and location
   * groups.
   */
  private String institutionId;
  private String physicianId;
  /**
   * Physician, calendar and location each appear as an internal id and an ex id, set separately;
   * nothing here keeps a pair in step.
   */
  private String physicianExId;
  private String physicianName;
  private String standardName;
  private String calendarId;
  private String calendarExId;
  private String locationId;
  private String locationExId;
  private String locationName;
  private Integer proposalsPerHour;
  private String chainName;
  /**
   * Starts as an empty HashMap, so getProperties is non-null until setProperties stores another
   * map, or null, in its place; the caller's map is kept, not copied.
   */
  private Map<String, String> properties = new HashMap<>();
  /**
   * Null until setWaitingListSelection is called; no default selection is made.
   */
  private WaitingListSelection waitingListSelection;

  public Map<String, String> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getExId() {
    return exId;
  }

  public void setExId(String exId) {
    this.exId = exId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAdditionalInfo() {
    return additionalInfo;
  }

  public void setAdditionalInfo(String additionalInfo) {
    this.additionalInfo = additionalInfo;
  }

  public String getInstitutionId() {
    return institutionId;
  }

  public void setInstitutionId(String institutionId) {
    this.institutionId = institutionId;
  }

  public String getPhysicianId() {
    return physicianId;
  }

  public void setPhysicianId(String physicianId) {
    this.physicianId = physicianId;
  }

  public String getPhysicianExId() {
    return physicianExId;
  }

  public void setPhysicianExId(String physicianExId) {
    this.physicianExId = physicianExId;
  }

  public String getPhysicianName() {
    return physicianName;
  }

  public void setPhysicianName(String physicianName) {
    this.physicianName = physicianName;
  }

  public String getCalendarId() {
    return calendarId;
  }

  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

  public String getCalendarExId() {
    return calendarExId;
  }

  public void setCalendarExId(String calendarExId) {
    this.calendarExId = calendarExId;
  }

  public String getLocationId() {
    return locationId;
  }

  public void setLocationId(String locationId) {
    this.locationId = locationId;
  }

  public String getLocationExId() {
    return locationExId;
  }

  public void setLocationExId(String locationExId) {
    this.locationExId = locationExId;
  }

  public String getLocationName() {
    return locationName;
  }

  public void setLocationName(String locationName) {
    this.locationName = locationName;
  }

  public Integer getProposalsPerHour() {
    return proposalsPerHour;
  }

  public void setProposalsPerHour(Integer proposalsPerHour) {
    this.proposalsPerHour = proposalsPerHour;
  }

  public Boolean getVideoAppointment() {
    return videoAppointment;
  }

  public void setVideoAppointment(Boolean videoAppointment) {
    this.videoAppointment = videoAppointment;
  }

  public String getChainName() {
    return chainName;
  }

  public void setChainName(String chainName) {
    this.chainName = chainName;
  }

  public String getStandardName() {
    return standardName;
  }

  public void setStandardName(String standardName) {
    this.standardName = standardName;
  }

  public String getConfirmationNote() {
    return confirmationNote;
  }

  public void setConfirmationNote(String confirmationNote) {
    this.confirmationNote = confirmationNote;
  }

  public Set<String> getSpecializations() {
    return specializations;
  }

  /**
   * Keeps the caller's set itself, so changes the caller makes later appear here;
   * setSpecialisations does the same.
   */
  public void setSpecializations(Set<String> specializations) {
    this.specializations = specializations;
  }

  public Set<Specialisation> getSpecialisations() {
    return specialisations;
  }

  public void setSpecialisations(Set<Specialisation> specialisations) {
    this.specialisations = specialisations;
  }

  public WaitingListSelection getWaitingListSelection() {
    return waitingListSelection;
  }

  public void setWaitingListSelection(WaitingListSelection waitingListSelection) {
    this.waitingListSelection = waitingListSelection;
  }

}
