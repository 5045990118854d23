/*
 * Contract subtype of File named OtherContract; it adds no fields, so only its class and TYPE_NAME
 * set it apart.
 */
package com.jalmenex.life.mdm.core.personalfiles.contracts;

import com.jalmenex.life.mdm.core.personal.File;

public class OtherContract extends File
{
    private final static long serialVersionUID = 1956661479L;
    public final static String TYPE_NAME = "/core/personalfiles/contracts/OtherContract";

    public OtherContract()
    {
        super();
    }
}
