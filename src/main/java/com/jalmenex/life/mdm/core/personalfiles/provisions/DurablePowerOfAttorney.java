/*
 * Durable power of attorney subtype of the personal File type; it declares no extra fields, only
 * its TYPE_NAME path and serialVersionUID.
 */
package com.jalmenex.life.mdm.core.personalfiles.provisions;

import com.jalmenex.life.mdm.core.personal.File;

public class DurablePowerOfAttorney extends File
{
    private final static long serialVersionUID = 2800334337L;
    public final static String TYPE_NAME = "/core/personalfiles/provisions/DurablePowerOfAttorney";

    public DurablePowerOfAttorney()
    {
        super();
    }

}
