/*
 * Scale subtype for mood that adds nothing beyond its TYPE_NAME path and serialVersionUID.
 */
package com.jalmenex.life.mdm.core.scale;

import com.jalmenex.life.mdm.core.Scale;

public class Mood extends Scale
{
    private final static long serialVersionUID = 1986171858L;
    public final static String TYPE_NAME = "/core/scale/Mood";

    public Mood()
    {
        super();
    }
}
