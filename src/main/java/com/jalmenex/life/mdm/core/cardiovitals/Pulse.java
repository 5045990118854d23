/*
 * Measurement subtype in the cardiovitals package that adds only a serialization id and type name.
 */
package com.jalmenex.life.mdm.core.cardiovitals;

import com.jalmenex.life.mdm.core.Measurement;

public class Pulse extends Measurement {

  private static final long serialVersionUID = 1029249810L;

  public static final String TYPE_NAME = "/core/cardiovitals/Pulse";
}
