/*
 * Pairs the MDOs reported as new or updated with a timestamp; both are plain settable fields, and
 * nothing here links one to the other.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.DateTime;

/**
 * MDOs changed since a point in time.
 */
public class MedicalDataSynchronization implements Serializable {

  private static final long serialVersionUID = -2948977467494723103L;

  private Collection<MedicalDataObject> newOrUpdated;
  /**
   * Joda DateTime is immutable, so the stored instance cannot be changed through another
   * reference.
   */
  private DateTime currentTimestamp;

  public Collection<MedicalDataObject> getNewOrUpdated() {
    return newOrUpdated;
  }

  public void setNewOrUpdated(final Collection<MedicalDataObject> newOrUpdated) {
    this.newOrUpdated = newOrUpdated;
  }

  public DateTime getCurrentTimestamp() {
    return currentTimestamp;
  }

  public void setCurrentTimestamp(final DateTime currentTimestamp) {
    this.currentTimestamp = currentTimestamp;
  }
}
