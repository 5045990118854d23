package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class Bilirubin
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Bilirubin";
    private final static long serialVersionUID = 2788285641L;

}
