package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class BloodGlucose
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/BloodGlucose";
    private final static long serialVersionUID = 1001926027L;

}
