package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class Calcium
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Calcium";
    private final static long serialVersionUID = 3794141941L;

}
