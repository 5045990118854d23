package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class CRP
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/CRP";
    private final static long serialVersionUID = 1763490570L;

}
