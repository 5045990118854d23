/*
 * A Medical subtype; Treatment and NonPharmaceuticalIntervention extend it.
 */
package com.jalmenex.life.mdm.core;

public class Procedure extends Medical {

  private static final long serialVersionUID = 1119883275L;

  public static final String TYPE_NAME = "/core/Procedure";
}
