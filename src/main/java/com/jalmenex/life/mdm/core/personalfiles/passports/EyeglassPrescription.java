/*
 * Eyeglass prescription subtype of the personal File type; it holds no extra data beyond its
 * TYPE_NAME path constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class EyeglassPrescription extends File
{
    private final static long serialVersionUID = 2162419296L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/EyeglassPrescription";

    public EyeglassPrescription()
    {
        super();
    }
}
