/*
 * Criteria for selecting medical views by owning id, type and a set of ids; clone gives a copy
 * whose id set can change on its own.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Filter for medical views.
 */
public class MedicalViewFilter implements Serializable, Cloneable {

  private static final long serialVersionUID = 6688187856273077109L;

  private String cgmId;
  private MedicalViewType type;
  private Set<String> ids;

  public String getCgmId() {
    return cgmId;
  }

  public void setCgmId(final String cgmId) {
    this.cgmId = cgmId;
  }

  public MedicalViewType getType() {
    return type;
  }

  public void setType(final MedicalViewType type) {
    this.type = type;
  }

  public Set<String> getIds() {
    return ids;
  }

  public void setIds(final Set<String> ids) {
    this.ids = ids;
  }

  /**
   * Returns a copy of this filter, so that the copy can be changed without changing this filter.
   */
  @Override
  public MedicalViewFilter clone() {
    try {
      final MedicalViewFilter copy = (MedicalViewFilter) super.clone();
      // super.clone copies fields shallowly, so without this line both filters would share one
      // set. The new LinkedHashSet keeps the original iteration order, and a null set stays null.
      // For example, adding "v2" to the copy's ids leaves this filter's ids unchanged.
      copy.ids = ids == null ? null : new LinkedHashSet<>(ids);
      return copy;
    } catch (final CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
