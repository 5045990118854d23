package com.jalmenex.life.mdm.core;

import java.io.Serializable;

/**
 * An ingredient to a drug.
 */
public class Ingredient implements Serializable {

  private static final long serialVersionUID = 1895351432L;

  public static final String TYPE_NAME = "/core/Ingredient";

  /**
   * Coded entry of an ingredient to a drug.
   */
  private CodedEntry substance;

  /**
   * Represents the strength of active or inactive medical substances.
   */
  private UnitValue substanceStrength;

  /**
   * Indicates whether the substance is active in the drug.
   */
  private Boolean active;

  public CodedEntry getSubstance() {
    return substance;
  }

  public void setSubstance(CodedEntry substance) {
    this.substance = substance;
  }

  public UnitValue getSubstanceStrength() {
    return substanceStrength;
  }

  public void setSubstanceStrength(UnitValue substanceStrength) {
    this.substanceStrength = substanceStrength;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }
}
