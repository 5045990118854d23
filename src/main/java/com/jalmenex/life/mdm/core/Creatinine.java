package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class Creatinine
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Creatinine";
    private final static long serialVersionUID = 3475442793L;

}
