/*
 * Living will subtype of File in the provisions group; it has no fields beyond its TYPE_NAME path.
 */
package com.jalmenex.life.mdm.core.personalfiles.provisions;

import com.jalmenex.life.mdm.core.personal.File;

public class LivingWill extends File
{
    private final static long serialVersionUID = 3812913853L;
    public final static String TYPE_NAME = "/core/personalfiles/provisions/LivingWill";

    public LivingWill()
    {
        super();
    }
}
