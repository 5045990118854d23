/*
 * Loan agreement subtype of the personal File type; it adds no state beyond its TYPE_NAME path
 * constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.contracts;

import com.jalmenex.life.mdm.core.personal.File;

public class LoanAgreement extends File
{
    private final static long serialVersionUID = 3490029471L;
    public final static String TYPE_NAME = "/core/personalfiles/contracts/LoanAgreement";

    public LoanAgreement()
    {
        super();
    }

}
