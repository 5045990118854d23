package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class AntifactorXaActivity
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/AntifactorXaActivity";
    private final static long serialVersionUID = 3731457312L;

}
