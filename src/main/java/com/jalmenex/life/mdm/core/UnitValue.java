package com.jalmenex.life.mdm.core;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A numerical value with its unit.
 */
public class UnitValue implements Serializable {

  private static final long serialVersionUID = 3105906556L;

  public static final String TYPE_NAME = "/core/UnitValue";

  /**
   * The numerical value.
   */
  private BigDecimal value;

  /**
   * The unit of the value.
   */
  private String unit;

  /**
   * The value with unit as text.
   */
  private String valueText;

  /**
   * The unit as coded entry.
   */
  private CodedEntry unitCoding;

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal value) {
    this.value = value;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getValueText() {
    return valueText;
  }

  public void setValueText(String valueText) {
    this.valueText = valueText;
  }

  public CodedEntry getUnitCoding() {
    return unitCoding;
  }

  public void setUnitCoding(CodedEntry unitCoding) {
    this.unitCoding = unitCoding;
  }
}
