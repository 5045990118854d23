/*
 * A serializable type that holds nothing beyond its serial id and type name.
 */
package com.jalmenex.life.mdm.emergency.nfdm;

import java.io.Serializable;

public class EmergencyData implements Serializable {

  private static final long serialVersionUID = 3035404711L;

  public static final String TYPE_NAME = "/emergency/nfdm/EmergencyData";
}
