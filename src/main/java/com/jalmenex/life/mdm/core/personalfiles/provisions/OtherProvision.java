/*
 * Provision subtype of File named OtherProvision; it adds no fields, so only its class and
 * TYPE_NAME path distinguish it.
 */
package com.jalmenex.life.mdm.core.personalfiles.provisions;

import com.jalmenex.life.mdm.core.personal.File;

public class OtherProvision extends File
{
    private final static long serialVersionUID = 3662975815L;
    public final static String TYPE_NAME = "/core/personalfiles/provisions/OtherProvision";

    public OtherProvision()
    {
        super();
    }

}
