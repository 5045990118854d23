/*
 * Scale subtype for nausea; it declares no fields and carries only its TYPE_NAME path constant.
 */
package com.jalmenex.life.mdm.core.scale;

import com.jalmenex.life.mdm.core.Scale;

public class Nausea extends Scale
{
    private final static long serialVersionUID = 1761572360L;
    public final static String TYPE_NAME = "/core/scale/Nausea";

    public Nausea()
    {
        super();
    }
}
