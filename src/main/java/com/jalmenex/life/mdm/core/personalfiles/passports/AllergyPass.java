/*
 * Allergy pass subtype of File with no extra fields; its class and TYPE_NAME path are all it adds.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class AllergyPass extends File
{
    private final static long serialVersionUID = 2125539990L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/AllergyPass";

    public AllergyPass()
    {
        super();
    }
}
