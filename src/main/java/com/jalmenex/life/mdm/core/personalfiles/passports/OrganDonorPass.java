/*
 * Organ donor pass subtype of the personal File type; it adds no state, only its TYPE_NAME path
 * constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class OrganDonorPass extends File
{
    private final static long serialVersionUID = 3886579585L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/OrganDonorPass";

    public OrganDonorPass()
    {
        super();
    }

}
