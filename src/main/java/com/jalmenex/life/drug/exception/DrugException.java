/*
 * Checked exception for drug operations, built from a message alone or from a message plus the
 * exception that caused it.
 */
package com.jalmenex.life.drug.exception;

public class DrugException extends Exception {

    private static final long serialVersionUID = 8641954872255325323L;

    public DrugException( final String message, final Exception e ) {
        super( message, e );
    }

    public DrugException( final String message ) {
        super( message );
    }

}
