package com.jalmenex.life.client.util.demographics;

/**
 * A selection of a single {@link AgeGroup}.
 */
public class AgeGroupSelection {

  private AgeGroup ageGroup;

  public AgeGroup getAgeGroup() {
    return ageGroup;
  }

  public void setAgeGroup(AgeGroup ageGroup) {
    this.ageGroup = ageGroup;
  }

}
