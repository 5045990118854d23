/*
 * File subtype for documents for pain patients; it adds no fields, and only its class and
 * TYPE_NAME tell it apart.
 */
package com.jalmenex.life.mdm.core.personalfiles.passports;

import com.jalmenex.life.mdm.core.personal.File;

public class DocumentForPainPatients extends File
{
    private final static long serialVersionUID = 2193731383L;
    public final static String TYPE_NAME = "/core/personalfiles/passports/DocumentForPainPatients";

    public DocumentForPainPatients()
    {
        super();
    }
}
