/*
 * An Observation subtype in the behaviour package that adds only a serial id and type name.
 */
package com.jalmenex.life.mdm.core.behaviour;

import com.jalmenex.life.mdm.core.Observation;

public class WanderRisk extends Observation {

  private static final long serialVersionUID = 1419430687L;

  public static final String TYPE_NAME = "/core/behaviour/WanderRisk";
}
