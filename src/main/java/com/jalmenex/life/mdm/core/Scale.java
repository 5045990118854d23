package com.jalmenex.life.mdm.core;

public class Scale
  extends Observation
{

  private static final long serialVersionUID = 2512625715L;
  public final static String TYPE_NAME = "/core/Scale";
  private CodedEntry scaleType;
  private String valueText;

  /**
   * @return The scaleType
   */
  public CodedEntry getScaleType() {
    return scaleType;
  }

  /**
   * @param scaleType The scaleType
   */
  public void setScaleType(CodedEntry scaleType) {
    this.scaleType = scaleType;
  }

  /**
   * @return The valueText
   */
  public String getValueText() {
    return valueText;
  }

  /**
   * @param valueText The valueText
   */
  public void setValueText(String valueText) {
    this.valueText = valueText;
  }


}
