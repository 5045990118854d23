/*
 * A Procedure subtype that adds only its own serial id and type name.
 */
package com.jalmenex.life.mdm.core;

public class NonPharmaceuticalIntervention extends Procedure {

  private static final long serialVersionUID = 1979390216L;

  public static final String TYPE_NAME = "/core/NonPharmaceuticalIntervention";
}
