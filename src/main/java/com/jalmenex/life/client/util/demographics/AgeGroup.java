/*
 * Fixed age buckets, each a number paired with a unit of months or years. Callers get copies of
 * the constant list or look one up by its constant name.
 */
package com.jalmenex.life.client.util.demographics;

/**
 * Age groups, each given as a value and a unit ("M" or "Y").
 */
public enum AgeGroup {

  /**
   * Month groups run from 0 to 23 in steps of one.
   */
  AGE_M_0(0, "M"),

  AGE_M_1(1, "M"),

  AGE_M_2(2, "M"),

  AGE_M_3(3, "M"),

  AGE_M_4(4, "M"),

  AGE_M_5(5, "M"),

  AGE_M_6(6, "M"),

  AGE_M_7(7, "M"),

  AGE_M_8(8, "M"),

  AGE_M_9(9, "M"),

  AGE_M_10(10, "M"),

  AGE_M_11(11, "M"),

  AGE_M_12(12, "M"),

  AGE_M_13(13, "M"),

  AGE_M_14(14, "M"),

  AGE_M_15(15, "M"),

  AGE_M_16(16, "M"),

  AGE_M_17(17, "M"),

  AGE_M_18(18, "M"),

  AGE_M_19(19, "M"),

  AGE_M_20(20, "M"),

  AGE_M_21(21, "M"),

  AGE_M_22(22, "M"),

  AGE_M_23(23, "M"),

  /**
   * Year groups run yearly from 2 to 10, then in steps of five from 15 to 80.
   */
  AGE_Y_2(2, "Y"),

  AGE_Y_3(3, "Y"),

  AGE_Y_4(4, "Y"),

  AGE_Y_5(5, "Y"),

  AGE_Y_6(6, "Y"),

  AGE_Y_7(7, "Y"),

  AGE_Y_8(8, "Y"),

  AGE_Y_9(9, "Y"),

  AGE_Y_10(10, "Y"),

  AGE_Y_15(15, "Y"),

  AGE_Y_20(20, "Y"),

  AGE_Y_25(25, "Y"),

  AGE_Y_30(30, "Y"),

  AGE_Y_35(35, "Y"),

  AGE_Y_40(40, "Y"),

  AGE_Y_45(45, "Y"),

  AGE_Y_50(50, "Y"),

  AGE_Y_55(55, "Y"),

  AGE_Y_60(60, "Y"),

  AGE_Y_65(65, "Y"),

  AGE_Y_70(70, "Y"),

  AGE_Y_75(75, "Y"),

  AGE_Y_80(80, "Y");

  private int value;
  private String unit;

  public static AgeGroup[] copyValues() {
    return values().clone();
  }

  /**
   * Matches the exact constant name, such as AGE_Y_15; an unknown name throws
   * IllegalArgumentException.
   */
  public static AgeGroup parse(String name) {
    return valueOf(AgeGroup.class, name);
  }

  AgeGroup(int value, String unit) {
    this.value = value;
    this.unit = unit;
  }

  public int getValue() {
    return this.value;
  }

  public String getUnit() {
    return this.unit;
  }

}
