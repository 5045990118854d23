package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class BoneDensity
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/BoneDensity";
    private final static long serialVersionUID = 2280395181L;

}
