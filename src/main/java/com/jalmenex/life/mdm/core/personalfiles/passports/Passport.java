/*
 * Passport subtype of the personal File type; it has no fields of its own besides the TYPE_NAME
 * path constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class Passport extends File
{
    private final static long serialVersionUID = 1842794317L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/Passport";

    public Passport()
    {
        super();
    }
}
