/*
 * Names a Measurement kind for intraocular pressure and adds no fields of its own beyond the
 * TYPE_NAME path string.
 */
package com.jalmenex.life.mdm.core.ophthalmology;

import com.jalmenex.life.mdm.core.Measurement;

public class IntraocularPressure
    extends Measurement
{

    private final static long serialVersionUID = 3168985015L;
  /** The type name. */
  public final static String TYPE_NAME = "/core/ophthalmology/IntraocularPressure";

}
