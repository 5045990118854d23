package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class CreatinKinase
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/CreatinKinase";
    private final static long serialVersionUID = 1571481754L;

}
