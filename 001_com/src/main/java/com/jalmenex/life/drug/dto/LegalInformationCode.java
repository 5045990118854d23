/*
 * Four legal-information states, each tied to an integer code that fromValue maps back to its
 * constant.
 */
package com.jalmenex.life.drug.dto;

public enum LegalInformationCode {
    FALSE( 0 ),
    TRUE( 1 ),
    CONTINGENT( 2 ),
    MISCELLANEOUS( 99 );

    private final int code;

    LegalInformationCode( final int code ) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static LegalInformationCode fromValue( final int code ) {
        // 3 is accepted as a second code for CONTINGENT, yet getCode returns 2, so
        // fromValue(3).getCode() is 2.
        if ( code == 3 ) {
            return CONTINGENT;
        }
        for ( final LegalInformationCode legalInformationCode : LegalInformationCode.values() ) {
            if ( legalInformationCode.getCode() == code ) {
                return legalInformationCode;
            }
        }
        // Any other number, e.g. 4 or -1, gives null instead of an exception.
        return null;
    }
}
