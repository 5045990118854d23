/*
 * Result of CredentialFactory.createCredential: the private key in clear, the authentication and
 * derivation keys, and the Credential that stores the same private key encrypted together with the
 * salt and iterations. createCredential fills every field except keyFormat, which stays null
 * unless a caller sets it. Arrays and objects are held by reference.
 */
package com.jalmenex.life.accounts;

import com.jalmenex.life.pki.dto.Credential;

import java.security.interfaces.ECPrivateKey;

public class PrivateCredentials {

    private ECPrivateKey privateKey;
    private byte[] authenticationKey;
    private byte[] derivationKey;
    private Credential credential;
    private String keyFormat;

    public PrivateCredentials() {
        super();
    }

    public ECPrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(final ECPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public byte[] getAuthenticationKey() {
        return this.authenticationKey;
    }

    public void setAuthenticationKey(final byte[] authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    public byte[] getDerivationKey() {
        return this.derivationKey;
    }

    public void setDerivationKey(final byte[] derivationKey) {
        this.derivationKey = derivationKey;
    }

    public Credential getCredential() {
        return this.credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public String getKeyFormat() {
        return this.keyFormat;
    }

    public void setKeyFormat(String keyFormat) {
        this.keyFormat = keyFormat;
    }

}
