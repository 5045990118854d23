/*
 * Serialization inclusion policy; parse matches constant names exactly and fails on unknown names.
 */
package com.jalmenex.life.json;

/**
 * Inclusion policy for JSON serialization.
 */
public enum Inclusion {

  ALWAYS,

  NEVER,

  NON_NULL;

  public static Inclusion[] all() {
    return values().clone();
  }


  public static Inclusion parse(final String s) {
    return Enum.valueOf(Inclusion.class, s);
  }

}
