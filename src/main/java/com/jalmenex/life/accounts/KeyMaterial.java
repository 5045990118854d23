/*
 * Mutable holder for the three secrets of a login: an EC private key, plus authentication and
 * derivation keys as byte arrays held by reference. CredentialFactory.deriveKeyMaterial fills the
 * byte keys, while unlockKeyMaterial and signChallenge set the private key later, once it has been
 * decrypted.
 */
package com.jalmenex.life.accounts;

import java.security.interfaces.ECPrivateKey;

public class KeyMaterial {

    private ECPrivateKey privateKey;
    private byte[] authenticationKey;
    private byte[] derivationKey;

    public KeyMaterial() {
        super();
    }

    public KeyMaterial(ECPrivateKey privateKey, byte[] authenticationKey, byte[] derivationKey) {
        super();
        this.privateKey = privateKey;
        this.authenticationKey = authenticationKey;
        this.derivationKey = derivationKey;
    }

    public ECPrivateKey getPrivateKey() {
        return this.privateKey;
    }

    public void setPrivateKey(ECPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public byte[] getAuthenticationKey() {
        return this.authenticationKey;
    }

    public void setAuthenticationKey(byte[] authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    public byte[] getDerivationKey() {
        return this.derivationKey;
    }

    public void setDerivationKey(byte[] derivationKey) {
        this.derivationKey = derivationKey;
    }

}
