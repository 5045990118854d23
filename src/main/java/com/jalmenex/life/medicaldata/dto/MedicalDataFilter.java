/*
 * Carries the criteria for selecting MDOs: a date range, a submission, creators, an owner, ids
 * with optional versions, classifications, a permissions token, a privacy-filter flag and a
 * medical view id. The class only stores these values and applies none of them. It sets no
 * defaults, so every reference field starts null and the flag starts false.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Filter for MDOs.
 */
public class MedicalDataFilter implements Serializable {

  private static final long serialVersionUID = -5042063747143680798L;

  /**
   * Joda LocalDate carries no time of day or zone.
   */
  private LocalDate from;
  private LocalDate until;
  private String submissionId;
  private Collection<String> creators;
  private String owner;
  /**
   * A Boolean rather than a boolean, so null (not set) is a third value distinct from false;
   * unboxing it into a boolean while it is null throws a NullPointerException.
   */
  private Boolean transitive;
  private Collection<String> mdoIds;
  private Map<String, Integer> mdoIdToVersion;
  /**
   * byte[] has identity equals and hashCode, so contains on this collection matches only the same
   * array object, not another array holding the same bytes.
   */
  private Collection<byte[]> classifications;
  private byte[] permissionsToken;
  /**
   * Primitive, so it cannot be null and is false when never set.
   */
  private boolean applyPrivacyFilter;
  private String medicalViewId;

  public LocalDate getFrom() {
    return from;
  }

  public void setFrom(final LocalDate from) {
    this.from = from;
  }

  public LocalDate getUntil() {
    return until;
  }

  public void setUntil(final LocalDate until) {
    this.until = until;
  }

  public String getSubmissionId() {
    return submissionId;
  }

  public void setSubmissionId(final String submissionId) {
    this.submissionId = submissionId;
  }

  public Collection<String> getCreators() {
    return creators;
  }

  public void setCreators(final Collection<String> creators) {
    this.creators = creators;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    this.owner = owner;
  }

  public Boolean getTransitive() {
    return transitive;
  }

  public void setTransitive(final Boolean transitive) {
    this.transitive = transitive;
  }

  public Collection<String> getMdoIds() {
    return mdoIds;
  }

  public void setMdoIds(final Collection<String> mdoIds) {
    this.mdoIds = mdoIds;
  }

  public Map<String, Integer> getMdoIdToVersion() {
    return mdoIdToVersion;
  }

  public void setMdoIdToVersion(final Map<String, Integer> mdoIdToVersion) {
    this.mdoIdToVersion = mdoIdToVersion;
  }

  public Collection<byte[]> getClassifications() {
    return classifications;
  }

  public void setClassifications(final Collection<byte[]> classifications) {
    this.classifications = classifications;
  }

  public byte[] getPermissionsToken() {
    return permissionsToken;
  }

  public void setPermissionsToken(final byte[] permissionsToken) {
    this.permissionsToken = permissionsToken;
  }

  public boolean isApplyPrivacyFilter() {
    return applyPrivacyFilter;
  }

  public void setApplyPrivacyFilter(final boolean applyPrivacyFilter) {
    this.applyPrivacyFilter = applyPrivacyFilter;
  }

  public String getMedicalViewId() {
    return medicalViewId;
  }

  public void setMedicalViewId(final String medicalViewId) {
    this.medicalViewId = medicalViewId;
  }
}
