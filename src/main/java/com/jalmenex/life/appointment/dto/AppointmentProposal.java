/*
 * Carries one appointment offer: a date, weekday and time, the selected appointment type, booking
 * bounds, chain membership and flags, as plain properties read and written through getters and
 * setters. Nothing checks that weekday matches date or that the earliest and latest bookable
 * bounds are in order, so callers set each value themselves. toString renders a fixed subset of
 * the fields for logs.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.Weekday;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class AppointmentProposal implements Serializable {

  private static final long serialVersionUID = -5260950584044832877L;

  private String proposalExId;
  private LocalDate date;
  private Weekday weekday;
  private LocalTime time;
  private AppointmentTypeSelection type;
  /**
   * Primitive int, so an unset offset reads as 0 rather than null; duration behaves the same.
   */
  private int timeOffset;
  private boolean patientBookable;
  /**
   * Starts null, unlike flags, so readers must handle a null collection here.
   */
  private Collection<String> contactsGroupIds;
  /**
   * Starts as an empty HashSet, so getFlags returns an empty set, not null, until setFlags
   * replaces it. A HashSet drops duplicate flags and keeps no order, but setFlags accepts any
   * Collection, including a List with duplicates or null.
   */
  private Collection<String> flags = new HashSet<>();
  private String recallId;
  private int duration;
  private String chainLinkId;
  private String chainId;
  private String chainExId;
  private String chainLinkOrder;
  private String owningSystem;
  private LocalDateTime latestBookableDateTime;
  private LocalDate earliestBookableDate;
  /**
   * Boxed Boolean, so besides true and false it is null when never set; unboxing it directly then
   * throws NullPointerException.
   */
  private Boolean pooled;
  private String locumDoctorName;

  public String getProposalExId() {
    return proposalExId;
  }

  public void setProposalExId(String proposalExId) {
    this.proposalExId = proposalExId;
  }

  public LocalDate getDate() {
    return date;
  }

  public void setDate(LocalDate date) {
    this.date = date;
  }

  public LocalTime getTime() {
    return time;
  }

  public void setTime(LocalTime time) {
    this.time = time;
  }

  public AppointmentTypeSelection getType() {
    return type;
  }

  public void setType(AppointmentTypeSelection type) {
    this.type = type;
  }

  public int getTimeOffset() {
    return timeOffset;
  }

  public void setTimeOffset(int timeOffset) {
    this.timeOffset = timeOffset;
  }

  public boolean isPatientBookable() {
    return patientBookable;
  }

  public void setPatientBookable(boolean patientBookable) {
    this.patientBookable = patientBookable;
  }

  /**
   * Writes proposalExId through chainLinkOrder and wraps the String ids in single quotes, so a
   * null id prints as recallId='null'. owningSystem, latestBookableDateTime, earliestBookableDate,
   * pooled and locumDoctorName do not appear in the text.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("AppointmentProposal{");
    sb.append("proposalExId='").append(proposalExId).append('\'');
    sb.append(", date=").append(date);
    sb.append(", weekday=").append(weekday);
    sb.append(", time=").append(time);
    sb.append(", type=").append(type);
    sb.append(", timeOffset=").append(timeOffset);
    sb.append(", patientBookable=").append(patientBookable);
    sb.append(", contactsGroupIds=").append(contactsGroupIds);
    sb.append(", flags=").append(flags);
    sb.append(", recallId='").append(recallId).append('\'');
    sb.append(", duration=").append(duration);
    sb.append(", chainLinkId='").append(chainLinkId).append('\'');
    sb.append(", chainId='").append(chainId).append('\'');
    sb.append(", chainExId='").append(chainExId).append('\'');
    sb.append(", chainLinkOrder='").append(chainLinkOrder).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * Static accessor for the serialization id, the same value for every instance.
   */
  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public Weekday getWeekday() {
    return weekday;
  }

  public void setWeekday(Weekday weekday) {
    this.weekday = weekday;
  }

  public void setContactsGroupIds(Collection<String> contactsGroupIds) {
    this.contactsGroupIds = contactsGroupIds;
  }

  public Collection<String> getContactsGroupIds() {
    return contactsGroupIds;
  }

  /**
   * Stores the caller's collection itself, so changes the caller makes to it later show through
   * getFlags; setContactsGroupIds behaves the same.
   */
  public void setFlags(Collection<String> flags) {
    this.flags = flags;
  }

  public Collection<String> getFlags() {
    return flags;
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public String getRecallId() {
    return recallId;
  }

  public void setRecallId(String recallId) {
    this.recallId = recallId;
  }

  public String getChainLinkId() {
    return chainLinkId;
  }

  public void setChainLinkId(String chainLinkId) {
    this.chainLinkId = chainLinkId;
  }

  public String getChainId() {
    return chainId;
  }

  public void setChainId(String chainId) {
    this.chainId = chainId;
  }

  public String getChainExId() {
    return chainExId;
  }

  public void setChainExId(String chainExId) {
    this.chainExId = chainExId;
  }

  public String getChainLinkOrder() {
    return chainLinkOrder;
  }

  public void setChainLinkOrder(String chainLinkOrder) {
    this.chainLinkOrder = chainLinkOrder;
  }

  public String getOwningSystem() {
    return owningSystem;
  }

  public void setOwningSystem(String owningSystem) {
    this.owningSystem = owningSystem;
  }

  public LocalDateTime getLatestBookableDateTime() {
    return latestBookableDateTime;
  }

  public void setLatestBookableDateTime(LocalDateTime latestBookableDateTime) {
    this.latestBookableDateTime = latestBookableDateTime;
  }

  public LocalDate getEarliestBookableDate() {
    return earliestBookableDate;
  }

  public void setEarliestBookableDate(LocalDate earliestBookableDate) {
    this.earliestBookableDate = earliestBookableDate;
  }

  public Boolean getPooled() {
    return pooled;
  }

  public void setPooled(Boolean pooled) {
    this.pooled = pooled;
  }

  public String getLocumDoctorName() {
    return locumDoctorName;
  }

  public void setLocumDoctorName(String locumDoctorName) {
    this.locumDoctorName = locumDoctorName;
  }

}
