package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class AspartateAminotransferase
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/AspartateAminotransferase";
    private final static long serialVersionUID = 718647168L;

}
