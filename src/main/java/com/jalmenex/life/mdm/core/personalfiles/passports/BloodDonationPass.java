/*
 * Blood donation pass subtype of the personal File type; it has no extra state beyond its
 * TYPE_NAME path constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class BloodDonationPass extends File
{
    private final static long serialVersionUID = 3174000898L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/BloodDonationPass";

    public BloodDonationPass()
    {
        super();
    }
}
