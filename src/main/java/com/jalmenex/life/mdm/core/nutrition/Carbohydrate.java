/*
 * Specializes Measurement for carbohydrate records without adding state, so it differs only by its
 * TYPE_NAME path.
 */
package com.jalmenex.life.mdm.core.nutrition;

import com.jalmenex.life.mdm.core.Measurement;

public class Carbohydrate
    extends Measurement
{

    private final static long serialVersionUID = 223664479L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/nutrition/Carbohydrate";

}
