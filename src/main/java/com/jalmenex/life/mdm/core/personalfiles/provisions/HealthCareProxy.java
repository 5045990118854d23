/*
 * Health care proxy subtype of the personal File type; it adds no state beyond its TYPE_NAME path
 * constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.provisions;

import com.jalmenex.life.mdm.core.personal.File;

public class HealthCareProxy extends File
{
    private final static long serialVersionUID = 3170579327L;
    public final static String TYPE_NAME = "/core/personalfiles/provisions/HealthCareProxy";

    public HealthCareProxy()
    {
        super();
    }
}
