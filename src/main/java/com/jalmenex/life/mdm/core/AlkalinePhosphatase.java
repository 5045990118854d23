package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class AlkalinePhosphatase
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/AlkalinePhosphatase";
    private final static long serialVersionUID = 3915434688L;

}
