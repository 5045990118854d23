package com.jalmenex.life.mdm.core;

@SuppressWarnings("WeakerAccess")
public class Cholesterol
    extends Measurement
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Cholesterol";
    private final static long serialVersionUID = 3290112695L;

}
