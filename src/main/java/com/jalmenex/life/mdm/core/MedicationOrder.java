/*
 * A Medical subtype that adds only its own serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class MedicationOrder extends Medical {

  private static final long serialVersionUID = 1673390908L;

  public static final String TYPE_NAME = "/core/MedicationOrder";
}
