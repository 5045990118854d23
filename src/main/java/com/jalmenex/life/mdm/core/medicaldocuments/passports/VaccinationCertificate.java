/*
 * Marks a Document as a vaccination certificate without adding any fields, so only its TYPE_NAME
 * constant sets it apart.
 */
package com.jalmenex.life.mdm.core.medicaldocuments.passports;

import com.jalmenex.life.mdm.core.Document;

public class VaccinationCertificate
    extends Document
{

    private final static long serialVersionUID = 1351995247L;
    /** The type name. */
    public final static String TYPE_NAME = "/core/medicaldocuments/passports/VaccinationCertificate";

}
