package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class AlanineAminotransferase
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/AlanineAminotransferase";
    private final static long serialVersionUID = 2599014843L;

}
