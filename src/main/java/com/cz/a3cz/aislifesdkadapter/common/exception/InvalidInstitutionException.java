package com.cz.a3cz.aislifesdkadapter.common.exception;

/**
 * Thrown when an Institution does not exist (any more) or its activation has ended.
 */
public class InvalidInstitutionException extends AisLifeSdkAdapterException {

    private static final long serialVersionUID = -2260315694254826519L;

    public InvalidInstitutionException(String institutionId) {
        super("Institution with ID %s is invalid", institutionId);
    }
}
