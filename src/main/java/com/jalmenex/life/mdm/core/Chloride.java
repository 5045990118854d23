package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class Chloride
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Chloride";
    private final static long serialVersionUID = 3583180311L;

}
