package com.jalmenex.life.client.util.demographics;

/**
 * A selection of a single {@link Gender2}.
 */
public class GenderSelection {

  private Gender2 gender;

  public Gender2 getGender() {
    return gender;
  }

  public void setGender(Gender2 gender) {
    this.gender = gender;
  }

}
