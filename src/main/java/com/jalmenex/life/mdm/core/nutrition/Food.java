/*
 * Tags a Measurement as a food record, adding no fields beyond its TYPE_NAME path.
 */
package com.jalmenex.life.mdm.core.nutrition;

import com.jalmenex.life.mdm.core.Measurement;

public class Food
    extends Measurement
{

    private final static long serialVersionUID = 3083735083L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/nutrition/Food";

}
