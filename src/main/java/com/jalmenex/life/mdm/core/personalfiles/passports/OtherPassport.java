/*
 * Passport-group subtype of File named OtherPassport; it adds no fields beyond its TYPE_NAME path.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class OtherPassport extends File
{
    private final static long serialVersionUID = 2115692775L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/OtherPassport";

    public OtherPassport()
    {
        super();
    }

}
