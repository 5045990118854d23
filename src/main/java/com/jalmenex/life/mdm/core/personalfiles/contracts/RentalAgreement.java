/*
 * Rental agreement subtype of the personal File type; it adds no state of its own, only a
 * TYPE_NAME path constant.
 */
package com.jalmenex.life.mdm.core.personalfiles.contracts;

import com.jalmenex.life.mdm.core.personal.File;

public class RentalAgreement extends File
{
    private final static long serialVersionUID = 3944762539L;
    public final static String TYPE_NAME = "/core/personalfiles/contracts/RentalAgreement";

    public RentalAgreement()
    {
        super();
    }
}
