/*
 * Three gender values. parse needs the exact constant name, and copyValues returns a fresh array.
 */
package com.jalmenex.life.client.util.demographics;

public enum Gender2 {
  FEMALE, MALE, UNKNOWN;

  public static Gender2[] copyValues() {
    return values().clone();
  }

  public static Gender2 parse(String name) {
    return valueOf(Gender2.class, name);
  }
}
