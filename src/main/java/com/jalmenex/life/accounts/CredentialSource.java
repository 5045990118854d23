/*
 * Sources a CredentialClaim can carry, chosen per claim type by its factories; byName uses
 * Enum.valueOf, so an unknown name throws IllegalArgumentException.
 */
package com.jalmenex.life.accounts;

public enum CredentialSource {

    PKI,
    IDM,
    TASK,
    MEDICAL_VIEW,
    PRO_USER;

    public static CredentialSource[] all() {
        return CredentialSource.values().clone();
    }

    public static CredentialSource byName(final String name) {
        return CredentialSource.valueOf(CredentialSource.class, name);
    }

}
