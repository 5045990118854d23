/*
 * Describes one configurable appointment type: its identity and version, duration, naming,
 * bookable time rules, links to a physician, calendar, location and template, price,
 * questionnaires, specialisations, waiting list and free-form string properties. It is a
 * serializable property bag in which each getter returns the stored value and each setter replaces
 * it, with no checks between fields. Its collections fall into two groups: specializations,
 * specialisations and properties start empty, while bookableTimeGroups and
 * questionnaireTemplateIds start null.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.appointment.dto.waitinglist.WaitingList;
import com.jalmenex.life.catalogs.dto.Specialisation;
import com.jalmenex.life.catalogs.dto.StandardAppointmentType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppointmentType implements Serializable {

  /**
   * This id is fixed, so instances serialized before a field is added still read back, with the
   * new field left at its default. Changing a field's type still breaks reading older data.
   */
  private static final long serialVersionUID = 9058513610432510442L;

  private String id;
  /**
   * Boxed, so null when never set; the same holds for timeDuration, proposalsPerHour, sortOrder,
   * videoAppointment and disabled, and unboxing any of them unchecked throws NullPointerException.
   */
  private Integer objVersion;
  private String exId;
  private Integer timeDuration;
  private String name;
  private StandardAppointmentType standardAppointmentType;
  /**
   * No initial list, so getBookableTimeGroups returns null until it is set;
   * questionnaireTemplateIds behaves the same.
   */
  private List<BookableTimeGroup> bookableTimeGroups;
  private ComplexBookableTimesRules complexBookableTimesRules;
  private String color;
  private Integer proposalsPerHour;
  private String additionalInfo;
  private String confirmationNote;
  private String physicianId;
  private String calendarId;
  private String locationId;
  private String templateId;
  private Boolean videoAppointment;
  private Price price;
  private Set<String> questionnaireTemplateIds;
  private Boolean disabled;
  /**
   * Two parallel sets: specializations holds plain Strings and specialisations holds
   * Specialisation objects. Both start empty and nothing here keeps them in step, so code that
   * updates one must update the other itself.
   */
  private Set<String> specializations = new HashSet<>();
  private Set<Specialisation> specialisations = new HashSet<>();
  /**
   * Free-form String settings, starting as an empty HashMap; each key holds one entry, so putting
   * a key twice keeps only the last value.
   */
  private Map<String, String> properties = new HashMap<>();
  private Integer sortOrder;
  private String institutionCgUid;
  private String chainName;
  private String displayName;
  /**
   * Null until set; no default waiting list is created.
   */
  private WaitingList waitingList;

  public Integer getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(Integer sortOrder) {
    this.sortOrder = sortOrder;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getObjVersion() {
    return objVersion;
  }

  public void setObjVersion(Integer objVersion) {
    this.objVersion = objVersion;
  }

  public String getExId() {
    return exId;
  }

  public void setExId(String exId) {
    this.exId = exId;
  }

  public Integer getTimeDuration() {
    return timeDuration;
  }

  public void setTimeDuration(Integer timeDuration) {
    this.timeDuration = timeDuration;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public StandardAppointmentType getStandardAppointmentType() {
    return standardAppointmentType;
  }

  public void setStandardAppointmentType(StandardAppointmentType standardAppointmentType) {
    this.standardAppointmentType = standardAppointmentType;
  }

  public List<BookableTimeGroup> getBookableTimeGroups() {
    return bookableTimeGroups;
  }

  public void setBookableTimeGroups(List<BookableTimeGroup> bookableTimeGroups) {
    this.bookableTimeGroups = bookableTimeGroups;
  }

  public ComplexBookableTimesRules getComplexBookableTimesRules() {
    return complexBookableTimesRules;
  }

  public void setComplexBookableTimesRules(ComplexBookableTimesRules complexBookableTimesRules) {
    this.complexBookableTimesRules = complexBookableTimesRules;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public Integer getProposalsPerHour() {
    return proposalsPerHour;
  }

  public void setProposalsPerHour(Integer proposalsPerHour) {
    this.proposalsPerHour = proposalsPerHour;
  }

  public String getAdditionalInfo() {
    return additionalInfo;
  }

  public void setAdditionalInfo(String additionalInfo) {
    this.additionalInfo = additionalInfo;
  }

  public String getPhysicianId() {
    return physicianId;
  }

  public void setPhysicianId(String physicianId) {
    this.physicianId = physicianId;
  }

  public String getCalendarId() {
    return calendarId;
  }

  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

  public String getLocationId() {
    return locationId;
  }

  public void setLocationId(String locationId) {
    this.locationId = locationId;
  }

  public String getTemplateId() {
    return templateId;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public Boolean getVideoAppointment() {
    return videoAppointment;
  }

  public void setVideoAppointment(Boolean videoAppointment) {
    this.videoAppointment = videoAppointment;
  }

  public Price getPrice() {
    return price;
  }

  public void setPrice(Price price) {
    this.price = price;
  }

  public Set<String> getQuestionnaireTemplateIds() {
    return questionnaireTemplateIds;
  }

  public void setQuestionnaireTemplateIds(Set<String> questionnaireTemplateIds) {
    this.questionnaireTemplateIds = questionnaireTemplateIds;
  }

  public Boolean getDisabled() {
    return disabled;
  }

  public void setDisabled(Boolean disabled) {
    this.disabled = disabled;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  /**
   * Stores the caller's own map, not a copy, so the caller's later changes show here; passing null
   * makes getProperties return null.
   */
  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }

  public String getInstitutionCgUid() {
    return institutionCgUid;
  }

  public void setInstitutionCgUid(String institutionCgUid) {
    this.institutionCgUid = institutionCgUid;
  }

  public String getChainName() {
    return chainName;
  }

  public void setChainName(String chainName) {
    this.chainName = chainName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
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

  public void setSpecializations(Set<String> specializations) {
    this.specializations = specializations;
  }

  public Set<Specialisation> getSpecialisations() {
    return specialisations;
  }

  /**
   * Like the other collection setters, keeps the given set as it is, so changes the caller makes
   * later show here.
   */
  public void setSpecialisations(Set<Specialisation> specialisations) {
    this.specialisations = specialisations;
  }

  public WaitingList getWaitingList() {
    return waitingList;
  }

  public void setWaitingList(WaitingList waitingList) {
    this.waitingList = waitingList;
  }
}
