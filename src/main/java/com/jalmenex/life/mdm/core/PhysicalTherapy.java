/*
 * Procedure subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class PhysicalTherapy
  extends Procedure
{

  private static final long serialVersionUID = 3839925051L;
  public final static String TYPE_NAME = "/core/PhysicalTherapy";

}
