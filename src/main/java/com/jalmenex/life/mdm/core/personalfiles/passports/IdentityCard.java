/*
 * Identity card subtype of File with no added fields; it is told apart only by its class and
 * TYPE_NAME.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class IdentityCard extends File
{
    private final static long serialVersionUID = 2843475625L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/IdentityCard";

    public IdentityCard()
    {
        super();
    }

}
