/*
 * Mutable holder for one dose: a BigDecimal quantity and a boxed on-demand flag, both null until
 * set, with setters storing values unchecked, so callers must treat null as unset and not as zero
 * or false.
 */
package com.jalmenex.life.mdm.clickdoc.bmp;

import java.io.Serializable;

public class DosageAmount implements Serializable {
  private static final long serialVersionUID = 1058299454;

  public static final String TYPE_NAME = "/clickdoc/bmp/DosageAmount";

  private java.math.BigDecimal numberOfSingleDose;

  private Boolean onDemand;

  public java.math.BigDecimal getNumberOfSingleDose() {
    return numberOfSingleDose;
  }

  public void setNumberOfSingleDose(final java.math.BigDecimal numberOfSingleDose) {
    this.numberOfSingleDose = numberOfSingleDose;
  }

  public Boolean getOnDemand() {
    return onDemand;
  }

  public void setOnDemand(final Boolean onDemand) {
    this.onDemand = onDemand;
  }
}
