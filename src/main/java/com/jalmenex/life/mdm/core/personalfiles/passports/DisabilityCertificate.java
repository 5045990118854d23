/*
 * Disability certificate subtype of the personal File type; it declares no fields of its own, only
 * the TYPE_NAME path and serialVersionUID.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class DisabilityCertificate extends File
{
    private final static long serialVersionUID = 1661339584L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/DisabilityCertificate";

    public DisabilityCertificate()
    {
        super();
    }
}
