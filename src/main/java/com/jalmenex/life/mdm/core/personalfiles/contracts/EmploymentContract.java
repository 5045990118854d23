/*
 * Personal File subtype for employment contracts; it adds no fields and carries only its TYPE_NAME
 * path and serialVersionUID.
 */
package com.jalmenex.life.mdm.core.personalfiles.contracts;

import com.jalmenex.life.mdm.core.personal.File;

public class EmploymentContract extends File
{
    private final static long serialVersionUID = 2380408729L;
    public final static String TYPE_NAME = "/core/personalfiles/contracts/EmploymentContract";

    public EmploymentContract()
    {
        super();
    }
}
