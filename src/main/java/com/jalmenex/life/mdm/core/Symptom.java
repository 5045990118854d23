/*
 * Observation subtype that adds no state beyond its serialVersionUID and TYPE_NAME.
 */
package com.jalmenex.life.mdm.core;

public class Symptom
  extends Observation
{

  private static final long serialVersionUID = 1502752466L;
  public final static String TYPE_NAME = "/core/Symptom";

}
